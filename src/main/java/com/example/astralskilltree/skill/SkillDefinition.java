/*
 * Describes one skill tree node, built either from a data-pack JSON object by fromJson or from a
 * compound tag by fromNBT; toNBT writes the tag that fromNBT reads back. Both builders end in the
 * private constructor. It clamps cost, maxRank and level to at least 1, and minimumPlayerLevel and
 * cooldownTicks to at least 0. It also wraps the lists and the values map in unmodifiable views.
 * The static JSON helpers supply a default whenever a key is absent, so a near-empty JSON object
 * still yields a usable node.
 */
package com.example.astralskilltree.skill;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.nbt.StringNBT;
import net.minecraft.util.ResourceLocation;

public final class SkillDefinition {
    public final ResourceLocation id; public final String branch; public final String type; public final double x; public final double y; public final int cost; public final int maxRank; public final int level;
    public final List<ResourceLocation> requires; public final List<ResourceLocation> requiresAny; public final List<ResourceLocation> conflicts; public final List<ResourceLocation> dimensions;
    public final List<String> bosses; public final ResourceLocation advancement; public final int minimumPlayerLevel; public final ResourceLocation icon; public final String effectType; public final Map<String, Double> values;
    public final int cooldownTicks; public final ResourceLocation activationSound; public final String visualEffect; public final boolean major;

    /**
     * The lists and map passed in are wrapped, not copied, so the fields are read-only views of
     * them. The JSON and NBT readers each pass freshly built collections that nothing else keeps.
     */
    private SkillDefinition(ResourceLocation id, String branch, String type, double x, double y, int cost, int maxRank, int level, List<ResourceLocation> requires, List<ResourceLocation> requiresAny, List<ResourceLocation> conflicts, List<ResourceLocation> dimensions, List<String> bosses, ResourceLocation advancement, int minimumPlayerLevel, ResourceLocation icon, String effectType, Map<String, Double> values, int cooldownTicks, ResourceLocation activationSound, String visualEffect, boolean major) {
        this.id = id; this.branch = branch; this.type = type; this.x = x; this.y = y; this.cost = Math.max(1, cost); this.maxRank = Math.max(1, maxRank); this.level = Math.max(1, level);
        this.requires = Collections.unmodifiableList(requires); this.requiresAny = Collections.unmodifiableList(requiresAny); this.conflicts = Collections.unmodifiableList(conflicts); this.dimensions = Collections.unmodifiableList(dimensions); this.bosses = Collections.unmodifiableList(bosses); this.advancement = advancement; this.minimumPlayerLevel = Math.max(0, minimumPlayerLevel); this.icon = icon; this.effectType = effectType; this.values = Collections.unmodifiableMap(values); this.cooldownTicks = Math.max(0, cooldownTicks); this.activationSound = activationSound; this.visualEffect = visualEffect; this.major = major;
    }

    public static SkillDefinition fromJson(ResourceLocation fileId, JsonObject root) {
        // The node id comes from the object's own id key and falls back to fileId. position,
        // requirements and effect are replaced by empty objects when missing or not objects, so
        // every key read from them falls back to its default.
        ResourceLocation id = id(root, "id", fileId); JsonObject position = object(root, "position"); JsonObject requirements = object(root, "requirements"); JsonObject effect = object(root, "effect");
        Map<String, Double> values = new HashMap<>();
        // Every numeric entry of effect except type and cooldown_ticks becomes a tunable value.
        // For example, {"type":"heal","amount":4,"cooldown_ticks":200,"label":"x"} yields values
        // {amount=4.0} and cooldownTicks 200, while label is dropped because it is not a number.
        for (Map.Entry<String, JsonElement> entry : effect.entrySet()) {
            if (!"type".equals(entry.getKey()) && !"cooldown_ticks".equals(entry.getKey()) && entry.getValue().isJsonPrimitive() && entry.getValue().getAsJsonPrimitive().isNumber()) values.put(entry.getKey(), entry.getValue().getAsDouble());
        }
        // requires and requires_any are read from the root object, while conflicts, dimensions,
        // bosses, advancement and the minimum level come from requirements. A JSON cost of 0
        // becomes 1 once the constructor applies its clamp.
        return new SkillDefinition(id, string(root, "branch", "legendary"), string(root, "type", "passive"), number(position, "x", 0.0), number(position, "y", 0.0), integer(root, "cost", 1), integer(root, "max_rank", 1), integer(root, "level", 1), ids(root, "requires"), ids(root, "requires_any"), ids(requirements, "conflicting_skills"), ids(requirements, "visited_dimensions"), strings(requirements, "defeated_bosses"), optionalId(requirements, "advancement"), integer(requirements, "min_player_level", 0), id(root, "icon", new ResourceLocation("astral_skill_tree", "textures/gui/skills/unknown.png")), string(effect, "type", "passive"), values, integer(effect, "cooldown_ticks", 0), id(root, "activation_sound", new ResourceLocation("minecraft", "block.enchantment_table.use")), string(root, "visual_effect", "spark"), bool(root, "major", false));
    }

    /**
     * With the example above, value("amount", 2.0) gives 4.0, while a skill without that key gives
     * 2.0.
     */
    public double value(String key, double fallback) { Double value = values.get(key); return value == null ? fallback : value; }
    /**
     * The translation key is built from two parts of the id; descriptionKey uses the same pattern
     * with a different suffix.
     */
    public String nameKey() { return "skill." + id.func_110624_b() + "." + id.func_110623_a() + ".name"; }
    public String descriptionKey() { return "skill." + id.func_110624_b() + "." + id.func_110623_a() + ".description"; }
    /**
     * A skill is active only when its cooldown is positive and its effect type is neither
     * cheat_death nor void_survivor. So effect heal with cooldownTicks 200 is active, cheat_death
     * with 200 stays passive, and any skill with cooldown 0 is never active.
     */
    public boolean active() { return cooldownTicks > 0 && !"cheat_death".equals(effectType) && !"void_survivor".equals(effectType); }

    /**
     * The tag names used here (max, any, playerLevel, effect, cooldown, sound, visual) must match
     * the ones fromNBT reads, or fields would silently reset on the way back.
     */
    public CompoundNBT toNBT() {
        CompoundNBT nbt = new CompoundNBT(); nbt.func_74778_a("id", id.toString()); nbt.func_74778_a("branch", branch); nbt.func_74778_a("type", type); nbt.func_74780_a("x", x); nbt.func_74780_a("y", y);
        nbt.func_74768_a("cost", cost); nbt.func_74768_a("max", maxRank); nbt.func_74768_a("level", level); putIds(nbt, "requires", requires); putIds(nbt, "any", requiresAny); putIds(nbt, "conflicts", conflicts); putIds(nbt, "dimensions", dimensions);
        ListNBT bossList = new ListNBT(); for (String boss : bosses) bossList.add(StringNBT.func_229705_a_(boss)); nbt.func_218657_a("bosses", bossList);
        // advancement is written only when set, and fromNBT turns its absence back into null.
        if (advancement != null) nbt.func_74778_a("advancement", advancement.toString()); nbt.func_74768_a("playerLevel", minimumPlayerLevel); nbt.func_74778_a("icon", icon.toString()); nbt.func_74778_a("effect", effectType); nbt.func_74768_a("cooldown", cooldownTicks);
        // Effect values go into a nested compound keyed by their JSON names.
        CompoundNBT valueTag = new CompoundNBT(); for (Map.Entry<String, Double> entry : values.entrySet()) valueTag.func_74780_a(entry.getKey(), entry.getValue()); nbt.func_218657_a("values", valueTag);
        nbt.func_74778_a("sound", activationSound.toString()); nbt.func_74778_a("visual", visualEffect); nbt.func_74757_a("major", major); return nbt;
    }

    /**
     * Unlike fromJson, this method supplies no defaults of its own, and only the constructor's
     * clamps apply. The tag is therefore expected to come from toNBT.
     */
    public static SkillDefinition fromNBT(CompoundNBT nbt) {
        List<ResourceLocation> requires = getIds(nbt, "requires"); List<ResourceLocation> any = getIds(nbt, "any"); List<ResourceLocation> conflicts = getIds(nbt, "conflicts"); List<ResourceLocation> dimensions = getIds(nbt, "dimensions");
        List<String> bosses = new ArrayList<>(); ListNBT bossList = nbt.func_150295_c("bosses", 8); for (int i = 0; i < bossList.size(); i++) bosses.add(bossList.func_150307_f(i));
        Map<String, Double> values = new HashMap<>(); CompoundNBT valueTag = nbt.func_74775_l("values"); for (String key : valueTag.func_150296_c()) values.put(key, valueTag.func_74769_h(key));
        return new SkillDefinition(new ResourceLocation(nbt.func_74779_i("id")), nbt.func_74779_i("branch"), nbt.func_74779_i("type"), nbt.func_74769_h("x"), nbt.func_74769_h("y"), nbt.func_74762_e("cost"), nbt.func_74762_e("max"), nbt.func_74762_e("level"), requires, any, conflicts, dimensions, bosses, nbt.func_74764_b("advancement") ? new ResourceLocation(nbt.func_74779_i("advancement")) : null, nbt.func_74762_e("playerLevel"), new ResourceLocation(nbt.func_74779_i("icon")), nbt.func_74779_i("effect"), values, nbt.func_74762_e("cooldown"), new ResourceLocation(nbt.func_74779_i("sound")), nbt.func_74779_i("visual"), nbt.func_74767_n("major"));
    }

    /**
     * Any value that is not an object counts as absent, so a malformed section degrades to
     * defaults instead of failing.
     */
    private static JsonObject object(JsonObject root, String key) { return root.has(key) && root.get(key).isJsonObject() ? root.getAsJsonObject(key) : new JsonObject(); }
    /**
     * The scalar helpers only check that the key exists. A present value of the wrong kind goes to
     * the Gson getter, which may throw, and SkillRegistry's loader catches and logs that
     * exception.
     */
    private static String string(JsonObject root, String key, String fallback) { return root.has(key) ? root.get(key).getAsString() : fallback; }
    private static int integer(JsonObject root, String key, int fallback) { return root.has(key) ? root.get(key).getAsInt() : fallback; }
    private static double number(JsonObject root, String key, double fallback) { return root.has(key) ? root.get(key).getAsDouble() : fallback; }
    private static boolean bool(JsonObject root, String key, boolean fallback) { return root.has(key) ? root.get(key).getAsBoolean() : fallback; }
    private static ResourceLocation id(JsonObject root, String key, ResourceLocation fallback) { return root.has(key) ? new ResourceLocation(root.get(key).getAsString()) : fallback; }
    private static ResourceLocation optionalId(JsonObject root, String key) { return root.has(key) ? new ResourceLocation(root.get(key).getAsString()) : null; }
    /**
     * A value that is not an array gives an empty list. Each element is read as a string and
     * turned into a ResourceLocation in file order.
     */
    private static List<ResourceLocation> ids(JsonObject root, String key) { List<ResourceLocation> out = new ArrayList<>(); if (root.has(key) && root.get(key).isJsonArray()) for (JsonElement e : root.getAsJsonArray(key)) out.add(new ResourceLocation(e.getAsString())); return out; }
    private static List<String> strings(JsonObject root, String key) { List<String> out = new ArrayList<>(); if (root.has(key) && root.get(key).isJsonArray()) for (JsonElement e : root.getAsJsonArray(key)) out.add(e.getAsString()); return out; }
    private static void putIds(CompoundNBT nbt, String key, List<ResourceLocation> ids) { ListNBT list = new ListNBT(); for (ResourceLocation id : ids) list.add(StringNBT.func_229705_a_(id.toString())); nbt.func_218657_a(key, list); }
    private static List<ResourceLocation> getIds(CompoundNBT nbt, String key) { List<ResourceLocation> out = new ArrayList<>(); ListNBT list = nbt.func_150295_c(key, 8); for (int i = 0; i < list.size(); i++) out.add(new ResourceLocation(list.func_150307_f(i))); return out; }
}
