/*
 * Turns a skill definition and the player's current rank into the translated tooltip lines shown
 * for that skill. describe picks one main line from the skill's effect type and fills in values
 * computed from the rank and the skill's numeric values. For skills with a cooldown it then adds
 * an optional active-ability line from activeSupplement, followed by a cooldown line. Every line
 * is built through effect, which prefixes the key with effect.astral_skill_tree., and numeric
 * arguments go through percent and number so they print as short strings.
 */
package com.example.astralskilltree.client;

import com.example.astralskilltree.player.PlayerSkillData;
import com.example.astralskilltree.skill.SkillDefinition;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;

public final class SkillEffectFormatter {
    private SkillEffectFormatter() { }

    /**
     * Always returns at least one line, the main effect line, which falls back to world_perk when
     * no type matches.
     */
    public static List<ITextComponent> describe(SkillDefinition skill, PlayerSkillData data) {
        // Clamping to 1 lets a skill the player has not learned (rank 0) preview its first-rank
        // values instead of zeros.
        int rank = Math.max(1, data.rank(skill.id));
        String type = skill.effectType;
        // Defaults to 0 when the skill defines no amount, so percent-based lines then read "0%".
        double amount = skill.value("amount", 0.0D);
        List<ITextComponent> result = new ArrayList<>();
        // Exact type matches are checked before the "_mechanic_" substring test near the end, so a
        // type counts as a unique mechanic only when no named case fits. Worked values:
        // reactive_armor at rank 2 gives (3+4)/2 = "3.5". last_stand caps at 3, so rank 1 gives 2
        // and rank 4 gives 3. shockwave with the default damage 6 and radius 4 at rank 2 gives
        // "12" and "6". ascension with the default 200 ticks gives "10". colossus with amount 0.2
        // gives "20%" and "9%".
        if ("melee_damage".equals(type)) result.add(effect("damage_combo", percent(amount)));
        else if ("astral_power".equals(type)) result.add(effect("astral_power", percent(amount)));
        else if ("colossus".equals(type)) result.add(effect("colossus", percent(amount), percent(amount * 0.45D)));
        else if ("max_health".equals(type)) result.add(effect("health_guard", percent(amount)));
        else if ("dragon_heart".equals(type)) result.add(effect("dragon_heart", percent(amount)));
        else if ("movement_speed".equals(type) || "sprint_momentum".equals(type)) result.add(effect("speed_wind", percent(amount)));
        else if ("kill_haste".equals(type)) result.add(effect("blood_momentum"));
        else if ("mining_speed".equals(type)) result.add(effect("mining_resonance", percent(amount)));
        else if ("executioner".equals(type)) result.add(effect("executioner"));
        else if ("physical_resistance".equals(type)) result.add(effect("physical_resistance"));
        else if ("fall_resistance".equals(type)) result.add(effect("fall_resistance"));
        else if ("nether_adaptation".equals(type)) result.add(effect("fire_resistance"));
        else if ("blast_protection".equals(type)) result.add(effect("blast_resistance"));
        else if ("nature_shield".equals(type)) result.add(effect("forest_resistance"));
        else if ("reactive_armor".equals(type)) result.add(effect("reactive_armor", number((3D + 2D * rank) / 2D)));
        else if ("last_stand".equals(type)) result.add(effect("last_stand", Math.min(3, rank + 1)));
        else if ("thorns".equals(type)) result.add(effect("thorns"));
        else if ("cheat_death".equals(type)) result.add(effect("cheat_death"));
        else if ("campfire_regeneration".equals(type)) result.add(effect("campfire", number(0.25D * rank)));
        else if ("deep_mining".equals(type)) result.add(effect("deep_mining"));
        else if ("depth_mastery".equals(type)) result.add(effect("depth_mastery"));
        else if ("forager".equals(type)) result.add(effect("forager"));
        else if ("green_hand".equals(type)) result.add(effect("green_hand"));
        else if ("beast_friend".equals(type)) result.add(effect("beast_friend"));
        else if ("harvest_chain".equals(type)) result.add(effect("harvest_chain"));
        else if ("nomad".equals(type)) result.add(effect("nomad"));
        else if ("death_compass".equals(type)) result.add(effect("death_compass"));
        else if ("emergency_crafting".equals(type) || "portable_workshop".equals(type)) result.add(effect("portable_workshop"));
        else if ("brewing_duration".equals(type)) result.add(effect("brewing_duration"));
        else if ("toxicologist".equals(type)) result.add(effect("toxicologist"));
        else if ("emergency_potion".equals(type)) result.add(effect("emergency_potion"));
        else if ("transmutation".equals(type)) result.add(effect("transmutation"));
        else if ("ingredient_refund".equals(type)) result.add(effect("ingredient_refund"));
        else if ("potion_mastery".equals(type)) result.add(effect("potion_mastery"));
        else if ("regeneration".equals(type)) result.add(effect("nature".equals(skill.branch) ? "nature_network" : "survival_rhythm"));
        else if ("soul_collector".equals(type)) result.add(effect("soul_collector"));
        else if ("mana_capacity".equals(type)) result.add(effect("arcane_reservoir".equals(skill.id.func_110623_a()) ? "mana_capacity" : "mana_network"));
        else if ("spell_echo".equals(type)) result.add(effect("spell_echo"));
        else if ("wisp_companion".equals(type)) result.add(effect("wisp_companion"));
        else if ("bone_servant".equals(type)) result.add(effect("bone_servant"));
        else if ("shared_pain".equals(type)) result.add(effect("shared_pain"));
        else if ("army_of_one".equals(type)) result.add(effect("army_of_one"));
        else if ("summon_mastery".equals(type)) result.add(effect("summon_mastery"));
        else if ("end_walker".equals(type)) result.add(effect("end_walker"));
        else if ("dimensional_anchor".equals(type)) result.add(effect("dimensional_anchor"));
        else if ("dimensional_resistance".equals(type)) result.add(effect("dimensional_resistance"));
        else if ("auto_smelt".equals(type)) result.add(effect("auto_smelt"));
        else if ("item_compression".equals(type)) result.add(effect("item_compression"));
        else if ("tactical_hud".equals(type)) result.add(effect("tactical_hud"));
        else if ("void_survivor".equals(type)) result.add(effect("void_survivor"));
        else if ("inventory_magnet".equals(type)) result.add(effect("inventory_magnet".equals(skill.id.func_110623_a()) ? "magnet_passive" : "technology_network", number(3.5D + rank)));
        else if ("dash".equals(type) || "afterimage".equals(type)) result.add(effect("dash"));
        else if ("phase_step".equals(type)) result.add(effect("phase_step"));
        else if ("blink".equals(type)) result.add(effect("teleport", number(7D + rank)));
        else if ("portal_memory".equals(type)) result.add(effect("portal_memory"));
        else if ("rift_travel".equals(type)) result.add(effect("teleport", "12"));
        else if ("shockwave".equals(type) || "reality_fracture".equals(type)) result.add(effect("area_damage", number(skill.value("damage", 6D) * rank), number(skill.value("radius", 4D) + rank)));
        else if ("world_root".equals(type)) result.add(effect("world_root", number(skill.value("damage", 6D) * rank), number(skill.value("radius", 4D) + rank), number(2D * rank)));
        else if ("arcane_bolt".equals(type)) result.add(effect("arcane_bolt", number(skill.value("damage", 7D) * rank)));
        else if ("vein_sense".equals(type) || "ore_echo".equals(type)) result.add(effect("ore_scan"));
        else if ("time_fracture".equals(type)) result.add(effect("time_fracture"));
        else if ("ascension".equals(type)) result.add(effect("ascension", number(skill.value("duration", 200D) / 20D)));
        else if ("world_shaper".equals(type)) result.add(effect("world_shaper"));
        else if (type.contains("_mechanic_")) result.add(effect("unique_mechanic", rank));
        else result.add(effect("world_perk"));
        // Only skills with a positive cooldown get these extra lines, and the active line, when
        // there is one, is placed before the cooldown line.
        if (skill.cooldownTicks > 0) {
            ITextComponent supplement = activeSupplement(skill);
            if (supplement != null) result.add(supplement);
            // Ticks are divided by 20 to give seconds, so 100 ticks prints "5" and 30 ticks prints
            // "1.5".
            result.add(effect("cooldown", number(skill.cooldownTicks / 20D)));
        }
        return result;
    }

    // Extra description line for skills that also have an active part, or null
    private static ITextComponent activeSupplement(SkillDefinition skill) {
        // Only ten effect types map to an active line. regeneration splits by branch in the same
        // way as its main line in describe.
        String type = skill.effectType;
        if ("melee_damage".equals(type)) return effect("active_strength");
        if ("max_health".equals(type)) return effect("active_defense");
        if ("movement_speed".equals(type)) return effect("active_speed");
        if ("regeneration".equals(type)) return effect("nature".equals(skill.branch) ? "active_nature" : "active_survival");
        if ("mining_speed".equals(type)) return effect("active_mining");
        if ("potion_mastery".equals(type)) return effect("active_alchemy");
        if ("mana_capacity".equals(type)) return effect("active_magic");
        if ("summon_mastery".equals(type)) return effect("active_summoning");
        if ("dimensional_resistance".equals(type)) return effect("active_dimensions");
        if ("astral_power".equals(type)) return effect("active_legendary");
        return null;
    }

    /**
     * Arguments are passed through as given, so both Strings from percent or number and plain
     * Integers, as for last_stand and unique_mechanic, fill the translation's placeholders.
     */
    private static ITextComponent effect(String key, Object... arguments) {
        return new TranslationTextComponent("effect.astral_skill_tree." + key, arguments);
    }

    private static String percent(double value) {
        // Scales the fraction to a percentage before rounding, so 0.15 gives "15%" and 0.125 gives
        // "12.5%".
        return number(value * 100D) + "%";
    }

    private static String number(double value) {
        // Values within 0.001 of an integer print with no decimals, so 2.9996 prints "3" and 3.0
        // prints "3", not "3.0".
        boolean whole = Math.abs(value - Math.rint(value)) < 0.001D;
        // Any other value keeps one decimal, so 0.333 gives "0.3". Locale.ROOT keeps the decimal
        // separator a dot whatever language the player uses.
        return whole ? Long.toString(Math.round(value)) : String.format(Locale.ROOT, "%.1f", value);
    }
}
