/*
 * Tests the server's answers to client actions: using a skill point fragment, learning with each
 * refusal reason, upgrading, resetting, loadout and archetype changes, and advancement grants.
 * Each test joins its own player and reads results from both the server data and
 * ClientRuntime.DATA. learn sends a plain learn without the upgrade flag, refuse checks both the
 * message key and unchanged points, and done asks the player's advancement progress whether one is
 * complete.
 */
package com.example.astralskilltree;

import static com.example.astralskilltree.TestHost.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.astralskilltree.client.ClientRuntime;
import com.example.astralskilltree.network.AstralNetwork.Action;
import com.example.astralskilltree.player.PlayerSkillData;
import java.nio.file.Path;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundEvents;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class ServerActionsTest {
    @TempDir static Path dir;
    @BeforeAll static void boot() { start(dir); }
    static final String M = "message.astral_skill_tree.";
    static void learn(String s) { send(Action.learn(id(s), false)); }
    /**
     * Points are read before the learn, so a refusal that still charged would fail the second
     * assertion.
     */
    static void refuse(ServerPlayerEntity p, String s, String key) { int n = data(p).points(); learn(s); assertEquals(M + key, last(p)); assertEquals(n, data(p).points()); }
    static boolean done(ServerPlayerEntity p, String a) { return p.func_192039_O().func_192747_a(p.func_184102_h().func_191949_aK().func_192778_a(id(a))).func_192105_a(); }

    @Test void fragment() {
        ServerPlayerEntity p = join("frag");
        p.func_184611_a(Hand.MAIN_HAND, new ItemStack(AstralSkillTreeMod.SKILL_POINT_FRAGMENT.get(), 3));
        int sounds = p.field_70170_p.sounds.size();
        p.useItem(Hand.MAIN_HAND);
        // One of three fragments is used up and one point is gained, with the client copy synced
        // and first_point granted.
        assertEquals(1, data(p).points()); assertEquals(2, p.func_184614_ca().func_190916_E());
        assertEquals(M + "fragment_used", last(p)); assertEquals(1, ClientRuntime.DATA.points()); assertTrue(done(p, "first_point"));
        assertEquals(sounds + 1, p.field_70170_p.sounds.size()); assertEquals(SoundEvents.field_187802_ec, p.field_70170_p.sounds.get(sounds));
        // With the abilities flag set, the next use still adds a point, but the stack stays at 2.
        p.field_71075_bZ.field_75098_d = true; p.useItem(Hand.MAIN_HAND);
        assertEquals(2, ClientRuntime.DATA.points()); assertEquals(2, p.func_184614_ca().func_190916_E());
    }

    @Test void learnAndRefusals() {
        ServerPlayerEntity p = join("learner"); PlayerSkillData d = data(p);
        d.addPoints(10); learn("might");
        // might costs 1 here: 10 points become 9.
        assertEquals(M + "learned", last(p)); assertEquals(9, d.points()); assertEquals(1, d.rank(id("might"))); assertEquals(1, ClientRuntime.DATA.rank(id("might")));
        refuse(p, "nope", "unknown_skill");
        d.setRank(id("might"), 3); refuse(p, "might", "max_rank");
        refuse(p, "hardy", "missing_prerequisite");
        // With endurance learned, hardy's refusal moves from missing_prerequisite to
        // min_level_required, so each learned piece exposes the next check in order.
        d.setRank(id("endurance"), 1); refuse(p, "hardy", "min_level_required");
        d.setRank(id("iron_bulwark"), 1); refuse(p, "berserker", "conflicting_skill");
        d.setRank(id("blink"), 1); refuse(p, "phase_step", "dimension_required");
        refuse(p, "astral_awakening", "advancement_required");
        d.setRank(id("astral_awakening"), 1); refuse(p, "ascension", "boss_required");
        refuse(p, "time_fracture", "missing_prerequisite");
        // Points are 10 − 1 = 9 after might; spend(6) leaves 3, which is too few for
        // time_fracture.
        d.setRank(id("magic_node_6"), 1); d.spend(6); refuse(p, "time_fracture", "not_enough_points");
    }

    @Test void upgrade() {
        ServerPlayerEntity p = join("upgrader"); PlayerSkillData d = data(p); d.addPoints(5);
        // The upgrade flag on an unlearned skill is refused and leaves the rank at 0.
        send(Action.learn(id("might"), true)); assertEquals(M + "learn_first", last(p)); assertEquals(0, d.rank(id("might")));
        learn("might"); send(Action.learn(id("might"), true));
        // A learn and an upgrade take 5 points to 3 and reach rank 2.
        assertEquals(M + "upgraded", last(p)); assertEquals(2, ClientRuntime.DATA.rank(id("might"))); assertEquals(3, d.points());
    }

    @Test void reset() {
        ServerPlayerEntity p = join("resetter"); PlayerSkillData d = data(p); d.addPoints(4);
        // With 4 points the reset is refused and nothing is charged.
        send(Action.reset()); assertEquals(M + "reset_cost_unavailable", last(p)); assertEquals(4, d.points());
        d.addPoints(6); for (int i = 0; i < 3; i++) learn("might");
        send(Action.reset()); assertEquals(M + "reset_complete", last(p));
        assertEquals(5, d.points()); assertTrue(d.ranks().isEmpty()); assertEquals(5, ClientRuntime.DATA.points());
    }

    @Test void loadout() {
        ServerPlayerEntity p = join("loadout"); PlayerSkillData d = data(p);
        for (String s : new String[] {"might", "shockwave", "dash"}) d.setRank(id(s), 1);
        // slot 1 stays empty because might and blink are both rejected for it, while valid assigns
        // land in slots 0 and 2.
        send(Action.assign(id("shockwave"), 0)); send(Action.assign(id("dash"), 2));
        send(Action.assign(id("might"), 1)); send(Action.assign(id("blink"), 1));
        assertEquals(id("dash"), ClientRuntime.DATA.ability(2)); assertNull(d.ability(1));
        // A swap with an empty slot moves the ability and leaves its old slot empty.
        send(Action.swap(0, 1)); assertNull(d.ability(0)); assertEquals(id("shockwave"), d.ability(1));
        send(Action.swap(1, 2)); assertEquals(id("dash"), d.ability(1)); assertEquals(id("shockwave"), ClientRuntime.DATA.ability(2));
        send(new Action(Action.ARCHETYPE, null, 0, 0, "mage")); assertEquals("mage", ClientRuntime.DATA.archetype());
        // An unknown archetype name is rejected and the previous one is kept.
        send(new Action(Action.ARCHETYPE, null, 0, 0, "wizard")); assertEquals("mage", d.archetype());
    }

    @Test void advancements() {
        ServerPlayerEntity p = join("achiever"); PlayerSkillData d = data(p);
        assertFalse(done(p, "root"));
        // Gaining 500 experience grants both root and first_point through the experience event.
        p.func_195068_e(500); assertTrue(done(p, "root")); assertTrue(done(p, "first_point"));
        learn("astral_awakening"); assertTrue(done(p, "legendary_skill")); assertFalse(done(p, "complete_branch"));
        d.addPoints(20); d.setRank(id("swiftness"), 1); d.setRank(id("dash"), 1);
        learn("afterimage"); assertTrue(done(p, "complete_branch"));
        // One skill from a second branch alone does not yet grant hybrid_build; the brewer learn
        // below does.
        learn("might"); assertFalse(done(p, "hybrid_build"));
        learn("brewer"); assertTrue(done(p, "hybrid_build"));
        // Uses are recorded directly so that only the last few real activations are needed to
        // cross the mastery threshold.
        for (int i = 0; i < 18; i++) d.recordAbility();
        send(Action.activate(id("dash"))); assertFalse(done(p, "ability_mastery"));
        // The four ticks let the wait after the dash activation pass, so the afterimage activation
        // is accepted and counted.
        for (int i = 0; i < 4; i++) Minecraft.func_71410_x().runTick();
        send(Action.activate(id("afterimage"))); assertTrue(done(p, "ability_mastery"));
    }
}
