/*
 * Checks the mod's server-side handling of respawn, login, dimension travel, experience, mana,
 * kills, expiring summons and the reset command, on one shared client and integrated server. Most
 * tests check both TestHost.data and CLIENT, so a pass also proves the change was synced. No
 * config is written, so defaults apply.
 */
package com.example.astralskilltree.event;

import static org.junit.jupiter.api.Assertions.*;

import com.example.astralskilltree.TestHost;
import com.example.astralskilltree.client.ClientRuntime;
import com.example.astralskilltree.player.PlayerSkillData;
import com.example.astralskilltree.skill.SkillRegistry;
import java.nio.file.Path;
import java.util.Map;
import java.util.Set;
import net.minecraft.client.Minecraft;
import net.minecraft.command.CommandSource;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.passive.WolfEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.DamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class GameEventsTest {
    /**
     * Captured once, so the client checks rely on each sync updating this same object rather than
     * replacing it.
     */
    @TempDir static Path dir; static Minecraft mc; static MinecraftServer server; static final PlayerSkillData CLIENT = ClientRuntime.DATA;

    @BeforeAll static void start() { mc = TestHost.start(dir); server = mc.server(); }
    /**
     * True when the player's progress on the mod advancement at path is complete, which the stub
     * grants only once every criterion is.
     */
    static boolean done(ServerPlayerEntity p, String path) { return p.func_192039_O().func_192747_a(server.func_191949_aK().func_192778_a(TestHost.id(path))).func_192105_a(); }
    /**
     * Builds a fresh entity of the registry type in the player's world and deals it 1000 damage
     * from a source made from the player.
     */
    static void kill(ServerPlayerEntity p, String type) { ((LivingEntity) ForgeRegistries.ENTITIES.getValue(new ResourceLocation(type)).func_200721_a(p.field_70170_p)).func_70097_a(DamageSource.func_76365_a(p), 1000); }

    @Test void respawnKeepsSkillsAndSyncs() {
        ServerPlayerEntity p = TestHost.join("Clone");
        p.func_195068_e(200); TestHost.data(p).addPoints(3);
        p = server.respawn(p, true);
        // 2 points from 200 experience plus the 3 added give 5, and respawn with true keeps all 5
        // on both sides.
        assertEquals(5, TestHost.data(p).points()); assertEquals(5, CLIENT.points());
        for (int i = 0; i < 4; i++) kill(p, "minecraft:wolf");
        p.func_70097_a(DamageSource.field_76377_j, 1000); // the killing blow ends the flawless streak
        PlayerSkillData d = TestHost.data(server.respawn(p, false));
        // With default config the death respawn keeps the 5 points, but it clears the streak of
        // four kills and records the death tick as lastHurt.
        assertEquals(5, d.points()); assertEquals(0, d.flawlessKills()); assertEquals(p.field_70170_p.func_82737_E(), d.lastHurt());
    }

    @Test void loginVisitsReconcilesAndSendsCatalog() {
        ResourceLocation blink = TestHost.id("blink");
        PlayerSkillData d = TestHost.data(TestHost.join("Login"));
        assertTrue(d.dimensions().contains(new ResourceLocation("minecraft:overworld")));
        d.setRank(blink, 1); d.assign(3, TestHost.id("soul_collector")); mc.leave();
        Object catalog = SkillRegistry.all(); // the view of the map a received catalog replaces
        TestHost.join("Login");
        // soul_collector was assigned without being learned and blink learned without being
        // assigned. On rejoin the client loadout holds only blink, in slot 0, and the registry map
        // is a new object.
        assertEquals(Map.of(0, blink), CLIENT.loadout()); assertTrue(catalog != SkillRegistry.all());
    }

    @Test void dimensionVisitRecordedAndSynced() {
        ServerPlayerEntity p = TestHost.join("Traveller"); ResourceLocation nether = new ResourceLocation("minecraft:the_nether");
        p.travel(server.func_71218_a(World.field_234919_h_));
        assertTrue(TestHost.data(p).dimensions().contains(nether)); assertTrue(CLIENT.dimensions().contains(nether));
    }

    @Test void experienceGivesPointsAndFirstPointAdvancements() {
        ServerPlayerEntity p = TestHost.join("Learner");
        p.func_195068_e(40); assertFalse(done(p, "first_point"));
        p.func_195068_e(160);
        // 40 experience is not yet a point; 200 in all gives exactly 2 points with 0 experience
        // left over.
        assertEquals(2, CLIENT.points()); assertEquals(0, CLIENT.skillExperience());
        assertTrue(done(p, "first_point")); assertTrue(done(p, "root"));
    }

    @Test void manaRegeneratesOncePerSecond() {
        TestHost.data(TestHost.join("Caster")).useMana(30);
        for (int i = 0; i < 20; i++) mc.runTick();
        assertEquals(75, CLIENT.mana());
    }

    @Test void killsRecordStreakSoulsAndBosses() {
        ServerPlayerEntity p = TestHost.join("Hunter"); PlayerSkillData d = TestHost.data(p);
        for (int i = 0; i < 9; i++) kill(p, "minecraft:wolf");
        // The tenth kill without taking damage completes flawless_hunter, and the ninth does not.
        assertFalse(done(p, "flawless_hunter")); kill(p, "minecraft:wolf"); assertTrue(done(p, "flawless_hunter"));
        p.func_70097_a(DamageSource.field_76377_j, 1); assertEquals(0, d.flawlessKills());
        d.setRank(TestHost.id("soul_collector"), 2); kill(p, "minecraft:wolf"); assertEquals(2, CLIENT.souls());
        // The wither is recorded in bosses without granting boss_ability, which comes only after
        // an activation is set at the dragon kill's tick.
        kill(p, "minecraft:wither"); assertEquals(Set.of("minecraft:wither"), CLIENT.bosses()); assertFalse(done(p, "boss_ability"));
        d.setLastActivation(p.field_70170_p.func_82737_E()); kill(p, "minecraft:ender_dragon");
        assertTrue(done(p, "boss_ability")); assertEquals(2, CLIENT.bosses().size());
    }

    static WolfEntity wolf(ServerWorld w, Long expires) {
        WolfEntity e = EntityType.field_200724_aC.func_200721_a(w); if (expires != null) e.getPersistentData().func_74772_a("AstralExpires", expires);
        w.func_217376_c(e); return e;
    }
    @Test void expiredSummonsAreRemoved() {
        ServerWorld w = server.func_241755_D_(); long now = w.func_82737_E();
        WolfEntity old = wolf(w, now), fresh = wolf(w, now + 1), plain = wolf(w, null);
        mc.runTick();
        // After one tick the wolf tagged with the tick read before it is gone, while the one
        // tagged a tick later and the untagged one remain.
        assertFalse(w.entities().contains(old)); assertTrue(fresh.func_70089_S()); assertTrue(plain.func_70089_S());
    }

    @Test void adminResetCommandNeedsPermissionTwo() {
        PlayerSkillData d = TestHost.data(TestHost.join("Target")); d.addPoints(10); d.spend(8);
        CommandSource user = new CommandSource(server, null, 1), admin = new CommandSource(server, null, 2);
        // Level 1 is refused with 0 and leaves the 2 points (10 added minus 8 spent); level 2
        // succeeds even with a leading slash, and the client then sees 5.
        assertEquals(0, server.runCommand(user, "astral_skill_tree reset Target")); assertEquals(2, d.points());
        assertEquals(1, server.runCommand(admin, "/astral_skill_tree reset Target"));
        assertEquals(5, CLIENT.points());
        assertEquals("message.astral_skill_tree.admin_reset", ((TranslationTextComponent) admin.messages.get(0)).func_150268_i());
    }
}
