// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraft.client.resources;

import com.google.gson.*;
import com.google.gson.stream.JsonReader;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import net.minecraft.profiler.IProfiler;
import net.minecraft.resources.*;
import net.minecraft.util.ResourceLocation;
import org.apache.logging.log4j.LogManager;

/**
 * Reads every .json file under the folder, keyed by its path without folder and extension, and
 * applies them at once on the calling thread with the empty profiler, instead of the real split
 * across asynchronous reload stages.
 */
public abstract class JsonReloadListener implements IFutureReloadListener {
    private final Gson gson;
    private final String folder;

    public JsonReloadListener(Gson gson, String folder) { this.gson = gson; this.folder = folder; }

    @Override public void onReload(IResourceManager manager) {
        Map<ResourceLocation, JsonElement> objects = new LinkedHashMap<>();
        for (ResourceLocation file : manager.func_199003_a(folder, name -> name.endsWith(".json"))) {
            String path = file.func_110623_a();
            ResourceLocation id = new ResourceLocation(file.func_110624_b(), path.substring(folder.length() + 1, path.length() - 5));
            try (JsonReader reader = new JsonReader(new InputStreamReader(manager.open(file), StandardCharsets.UTF_8))) {
                JsonElement json = gson.getAdapter(JsonElement.class).read(reader);
                if (json == null || json.isJsonNull()) throw new JsonParseException("null or empty");
                objects.put(id, json);
            } catch (IOException | RuntimeException e) { LogManager.getLogger().error("Couldn't parse data file {} from {}", id, file, e); }
        }
        apply(objects, manager, IProfiler.EMPTY);
    }
    protected abstract void apply(Map<ResourceLocation, JsonElement> objects, IResourceManager manager, IProfiler profiler);
}
