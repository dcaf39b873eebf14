/*
 * Holds the current catalog of skill definitions in one map that is swapped whole and never
 * edited. The map is filled in two ways. The Loader, added on AddReloadListenerEvent, parses each
 * JSON under the skills data folder. acceptCatalog rebuilds the map from the compound that
 * catalogNBT produces. Both feed replace, which sorts by id string, so iteration order is the same
 * wherever the catalog is built.
 */
package com.example.astralskilltree.skill;

import com.example.astralskilltree.AstralSkillTreeMod;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.resources.JsonReloadListener;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.profiler.IProfiler;
import net.minecraft.resources.IResourceManager;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class SkillRegistry {
    private static final Gson GSON = new GsonBuilder().create();
    /**
     * replace publishes a new unmodifiable map in a single write, so readers never see a
     * half-built catalog. all() returns the values of whichever map was current at the time of the
     * call.
     */
    private static volatile Map<ResourceLocation, SkillDefinition> skills = Collections.emptyMap();
    private SkillRegistry() {}

    /**
     * An unknown id returns null.
     */
    public static SkillDefinition get(ResourceLocation id) { return skills.get(id); }
    public static Collection<SkillDefinition> all() { return skills.values(); }
    public static int size() { return skills.size(); }

    public static CompoundNBT catalogNBT() {
        CompoundNBT root = new CompoundNBT(); ListNBT list = new ListNBT(); for (SkillDefinition definition : skills.values()) list.add(definition.toNBT()); root.func_218657_a("skills", list); return root;
    }

    public static void acceptCatalog(CompoundNBT root) {
        Map<ResourceLocation, SkillDefinition> loaded = new LinkedHashMap<>(); ListNBT list = root.func_150295_c("skills", 10);
        // If two entries share an id, the later one wins because put overwrites.
        for (int i = 0; i < list.size(); i++) { SkillDefinition definition = SkillDefinition.fromNBT(list.func_150305_b(i)); loaded.put(definition.id, definition); }
        replace(loaded);
    }

    private static void replace(Map<ResourceLocation, SkillDefinition> loaded) {
        // Ids are compared as full strings including the namespace. For example,
        // astral_skill_tree:zap sorts before minecraft:aura because 'a' comes before 'm'.
        List<SkillDefinition> ordered = new ArrayList<>(loaded.values()); Collections.sort(ordered, new Comparator<SkillDefinition>() { @Override public int compare(SkillDefinition first, SkillDefinition second) { return first.id.toString().compareTo(second.id.toString()); } });
        Map<ResourceLocation, SkillDefinition> sorted = new LinkedHashMap<>(); for (SkillDefinition definition : ordered) sorted.put(definition.id, definition); skills = Collections.unmodifiableMap(sorted);
    }

    @SubscribeEvent public static void reload(AddReloadListenerEvent event) { event.addListener(new Loader()); }

    private static final class Loader extends JsonReloadListener {
        private Loader() { super(GSON, "skills"); }
        @Override protected void apply(Map<ResourceLocation, JsonElement> objects, IResourceManager manager, IProfiler profiler) {
            Map<ResourceLocation, SkillDefinition> loaded = new LinkedHashMap<>();
            for (Map.Entry<ResourceLocation, JsonElement> entry : objects.entrySet()) {
                // A broken file is logged and skipped, so one bad skill does not abort the reload.
                // A top-level value that is not an object throws in getAsJsonObject and lands in
                // the same catch.
                try { SkillDefinition definition = SkillDefinition.fromJson(entry.getKey(), entry.getValue().getAsJsonObject()); loaded.put(definition.id, definition); }
                catch (RuntimeException exception) { AstralSkillTreeMod.LOGGER.error("Invalid Astral skill {}", entry.getKey(), exception); }
            }
            // The logged count is of distinct ids, so a duplicate id from a second file replaces
            // the first and is counted once.
            replace(loaded); AstralSkillTreeMod.LOGGER.info("Loaded {} Astral Skill Tree nodes for Minecraft 1.16.5", loaded.size());
        }
    }
}
