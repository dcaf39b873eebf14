// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraft.advancements;

import com.google.gson.*;
import java.util.*;
import net.minecraft.client.resources.JsonReloadListener;
import net.minecraft.profiler.IProfiler;
import net.minecraft.resources.IResourceManager;
import net.minecraft.util.ResourceLocation;
import org.apache.logging.log4j.*;

public class AdvancementManager extends JsonReloadListener {
    private static final Logger LOGGER = LogManager.getLogger();
    private Map<ResourceLocation, Advancement> advancements = new HashMap<>();
    public AdvancementManager() { super(new Gson(), "advancements"); }
    @Override protected void apply(Map<ResourceLocation, JsonElement> objects, IResourceManager manager, IProfiler profiler) {
        Map<ResourceLocation, Advancement> loaded = new HashMap<>();
        objects.forEach((id, json) -> {
            JsonElement criteria = json.isJsonObject() ? json.getAsJsonObject().get("criteria") : null;
            // Only criteria names are kept; the parent, display, rewards and requirements that
            // Minecraft reads are ignored.
            if (criteria != null && criteria.isJsonObject() && criteria.getAsJsonObject().size() > 0) loaded.put(id, new Advancement(id, new LinkedHashSet<>(criteria.getAsJsonObject().keySet())));
            else LOGGER.error("Parsing error loading custom advancement {}: Advancement criteria cannot be empty", id);
        });
        advancements = loaded; LOGGER.info("Loaded {} advancements", loaded.size());
    }
    public Advancement func_192778_a(ResourceLocation id) { return advancements.get(id); }
}
