// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraft.util.text;

import com.google.gson.*;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import net.minecraftforge.fml.loading.FMLLoader;
import org.apache.logging.log4j.LogManager;

/**
 * Loads on first use from en_us, then the requested language, reading each lang JSON under every
 * assets namespace on the classpath or mod root; later files override earlier keys, and unknown
 * keys map to themselves.
 */
public class LanguageMap {
    private static volatile LanguageMap instance;
    private final Map<String, String> translations = new HashMap<>();

    public static LanguageMap func_74808_a() { if (instance == null) load("en_us"); return instance; }
    public String func_230503_a_(String key) { return translations.getOrDefault(key, key); }

    public static void load(String lang) {
        LanguageMap map = new LanguageMap();
        try {
            ClassLoader loader = LanguageMap.class.getClassLoader();
            List<Path> assets = new ArrayList<>();
            for (URL url : Collections.list(loader.getResources("assets"))) if ("file".equals(url.getProtocol())) assets.add(Paths.get(url.toURI()));
            if (FMLLoader.modRoot() != null) assets.add(FMLLoader.modRoot().resolve("assets"));
            Set<String> namespaces = new LinkedHashSet<>();
            for (Path dir : assets) if (Files.isDirectory(dir)) try (Stream<Path> s = Files.list(dir)) { s.forEach(p -> namespaces.add(p.getFileName().toString().replace("/", ""))); }
            for (String file : new LinkedHashSet<>(List.of("en_us", lang))) for (String ns : namespaces)
                for (URL url : Collections.list(loader.getResources("assets/" + ns + "/lang/" + file + ".json"))) map.read(url);
        } catch (IOException | URISyntaxException e) { LogManager.getLogger().error("Failed to load language {}", lang, e); }
        instance = map;
    }
    private void read(URL url) {
        try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            new Gson().fromJson(reader, JsonObject.class).entrySet().forEach(e -> translations.put(e.getKey(), e.getValue().getAsString().replaceAll("%(\\d+\\$)?[\\d.]*[df]", "%$1s")));
        } catch (IOException | RuntimeException e) { LogManager.getLogger().error("Skipped language file {}", url, e); }
    }
}
