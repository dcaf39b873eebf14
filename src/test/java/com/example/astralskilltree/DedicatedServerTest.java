/*
 * Boots a dedicated server with no client and checks that the mod loads there without client
 * parts. It also checks that shipped data holds together: one registered skill per skill JSON,
 * every skill reference resolves, and every translation key used by skills, advancements or Java
 * source exists in en_us.json.
 */
package com.example.astralskilltree;

import static org.junit.jupiter.api.Assertions.*;

import com.example.astralskilltree.skill.*;
import com.google.gson.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLLoader;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class DedicatedServerTest {
    @TempDir static Path dir;
    static MinecraftServer server;
    static final Path RES = Path.of("src/main/resources/data/astral_skill_tree");

    @BeforeAll static void start() {
        FMLLoader.load(Dist.DEDICATED_SERVER, dir);
        (server = new MinecraftServer(dir, List.of())).start();
    }

    /**
     * Walks recursively and keeps paths ending in ext; try-with-resources closes the walk stream.
     */
    static List<Path> files(Path root, String ext) throws Exception { try (Stream<Path> s = Files.walk(root)) { return s.filter(p -> p.toString().endsWith(ext)).collect(Collectors.toList()); } }

    @Test void noClientOnServer() {
        assertNotNull(ForgeRegistries.ITEMS.getValue(TestHost.id("skill_point_fragment")));
        assertNotNull(TestHost.data(server.join("Remote", false)));
        assertTrue(SkillRegistry.size() > 0);
        // No key bindings are registered and no client instance exists on this side.
        assertTrue(KeyBinding.field_74516_a.isEmpty());
        assertNull(Minecraft.func_71410_x());
    }

    @Test void shippedResources() throws Exception {
        assertEquals(files(RES.resolve("skills"), ".json").size(), SkillRegistry.size());
        Set<String> keys = new TreeSet<>();
        for (SkillDefinition s : SkillRegistry.all()) {
            // requires, requiresAny and conflicts must each resolve; a failure message names both
            // the referring skill and the missing id.
            for (List<ResourceLocation> l : List.of(s.requires, s.requiresAny, s.conflicts)) for (ResourceLocation r : l) assertNotNull(SkillRegistry.get(r), s.id + " -> " + r);
            keys.add(s.nameKey()); keys.add(s.descriptionKey());
        }
        for (Path a : files(RES.resolve("advancements"), ".json")) {
            JsonObject d = JsonParser.parseString(Files.readString(a)).getAsJsonObject().getAsJsonObject("display");
            for (String t : List.of("title", "description")) keys.add(d.getAsJsonObject(t).get("translate").getAsString());
        }
        // literal takes whole quoted keys with a listed prefix. prefix finds a quoted prefix
        // followed by concatenation. part takes short quoted words after effect(, text( or either
        // branch of a ternary, skipping words followed by a dot. In SkillTreeScreen,
        // text("loadout") plus its "screen.astral_skill_tree." + key yields
        // screen.astral_skill_tree.loadout.
        Pattern literal = Pattern.compile("\"((?:message|effect|key|hud|chat|screen|item)\\.astral_skill_tree\\.[a-z_0-9]+)\""), prefix = Pattern.compile("\"(\\w+\\.astral_skill_tree\\.)\" \\+"), part = Pattern.compile("(?:effect\\(|text\\(|\\? |: )\"([a-z_]+)\"(?!\\.)");
        for (Path f : files(Path.of("src/main/java"), ".java")) {
            String src = Files.readString(f);
            literal.matcher(src).results().forEach(m -> keys.add(m.group(1)));
            Matcher p = prefix.matcher(src);
            // Only the first prefix in a file is used, paired with every part match in that same
            // file.
            if (p.find()) part.matcher(src).results().forEach(m -> keys.add(p.group(1) + m.group(1)));
        }
        // Removing the defined keys leaves only the missing ones, and the assertion below prints
        // them.
        keys.removeAll(JsonParser.parseString(Files.readString(RES.resolve("../../assets/astral_skill_tree/lang/en_us.json"))).getAsJsonObject().keySet());
        assertEquals(Set.of(), keys);
    }
}
