/*
 * Checks the description lines SkillEffectFormatter builds for single effects. Each skill is built
 * from a small lenient JSON object, and every line is flattened to its key and arguments.
 */
package com.example.astralskilltree.client;

import static org.junit.jupiter.api.Assertions.*;

import com.example.astralskilltree.player.PlayerSkillData;
import com.example.astralskilltree.skill.SkillDefinition;
import com.google.gson.JsonParser;
import java.util.*;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.*;
import org.junit.jupiter.api.Test;

class SkillEffectFormatterTest {
    /** The lines of skill {@code path} with effect {@code effect} (lenient JSON) at {@code rank}, as "key arg arg". */
    static List<String> lines(String path, String effect, int rank) {
        ResourceLocation id = new ResourceLocation("astral_skill_tree", path);
        PlayerSkillData data = new PlayerSkillData(); data.setRank(id, rank);
        List<String> out = new ArrayList<>();
        // Gson's parseString is lenient, so the unquoted keys and values in the effect strings are
        // accepted.
        for (ITextComponent c : SkillEffectFormatter.describe(SkillDefinition.fromJson(id, JsonParser.parseString("{effect:" + effect + "}").getAsJsonObject()), data)) {
            TranslationTextComponent t = (TranslationTextComponent) c;
            StringBuilder b = new StringBuilder(t.func_150268_i().replace("effect.astral_skill_tree.", ""));
            // String arguments stay as text and every other argument is tagged int:, so the
            // asserts can tell preformatted numbers from raw ones.
            for (Object a : t.func_200142_k()) b.append(' ').append(a instanceof String ? a : "int:" + a);
            out.add(b.toString());
        }
        return out;
    }

    @Test void describe() {
        assertEquals(List.of("reactive_armor 3.5"), lines("x", "{type:reactive_armor}", 2));
        assertEquals(List.of("last_stand int:3"), lines("x", "{type:last_stand}", 2));
        assertEquals(List.of("teleport 9"), lines("x", "{type:blink}", 2));
        // Blink gives 9 at rank 2 and still gives 8 at rank 0.
        assertEquals(List.of("teleport 8"), lines("x", "{type:blink}", 0));
        assertEquals(List.of("magnet_passive 5.5"), lines("inventory_magnet", "{type:inventory_magnet}", 2));
        assertEquals(List.of("area_damage 12 6"), lines("x", "{type:shockwave}", 2));
        assertEquals(List.of("colossus 20% 9%"), lines("x", "{type:colossus,amount:0.2}", 2));
        // An unknown type falls back to world_perk. cooldown_ticks 100 shows as 5 and 30 as 1.5,
        // that is seconds at 20 ticks each. Here only the cases that set cooldown_ticks get a
        // cooldown line.
        assertEquals(List.of("world_perk", "cooldown 5"), lines("x", "{type:mystery,cooldown_ticks:100}", 1));
        assertEquals(List.of("damage_combo 12.5%", "active_strength", "cooldown 1.5"), lines("x", "{type:melee_damage,amount:0.125,cooldown_ticks:30}", 1));
        assertEquals(List.of("unique_mechanic int:2"), lines("x", "{type:storm_mechanic_core}", 2));
    }
}
