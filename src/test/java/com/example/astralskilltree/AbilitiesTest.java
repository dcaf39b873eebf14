/*
 * Tests that activating an ability on the server spends mana, starts cooldowns and mirrors both to
 * the client copy, and that every ability family changes the world or the player as intended. One
 * shared host starts in a temp directory. at puts a fresh player far along x so the two tests stay
 * apart, and stores that player in p for the helpers. cast grants and readies a skill, sends the
 * activation and returns the last message. wolf spawns a target relative to p.
 */
package com.example.astralskilltree;

import static com.example.astralskilltree.TestHost.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.astralskilltree.client.ClientRuntime;
import com.example.astralskilltree.network.AstralNetwork.Action;
import com.example.astralskilltree.player.PlayerSkillData;
import java.nio.file.Path;
import net.minecraft.block.Blocks;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.passive.WolfEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.container.WorkbenchContainer;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.potion.Effects;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.server.ServerWorld;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class AbilitiesTest {
    @TempDir static Path dir;
    @BeforeAll static void boot() { start(dir); }
    static final String M = "message.astral_skill_tree.";
    static ServerPlayerEntity p;

    /**
     * Overwrites p, so wolf and cast always act on the player from the latest call.
     */
    static PlayerSkillData at(String name, double x) { p = join(name); p.func_70634_a(x, 64, 0.5); return data(p); }
    static String cast(String s) {
        // The four ticks let the short wait after a previous activation pass. activate shows a
        // second ability refused right after one cast and accepted four ticks later.
        for (int i = 0; i < 4; i++) Minecraft.func_71410_x().runTick();
        // Rank, cooldown and mana are set per cast, so each cast starts ready whatever earlier
        // casts in the same test left behind.
        data(p).setRank(id(s), 1); data(p).setCooldown(id(s), 0); data(p).addMana(100, 100); send(Action.activate(id(s))); return last(p);
    }
    static WolfEntity wolf(double dx, double dz) {
        ServerWorld w = p.func_71121_q(); WolfEntity e = EntityType.field_200724_aC.func_200721_a(w);
        e.func_70107_b(p.func_226277_ct_() + dx, 64, p.func_226281_cx_() + dz); w.func_217376_c(e); return e;
    }

    @Test void activate() {
        PlayerSkillData d = at("caster", -500); ResourceLocation sw = id("shockwave");
        d.setRank(sw, 1); d.setRank(id("dash"), 1); d.setRank(id("arcane_bolt"), 1);
        // now is read before sending, so the cooldown below is measured from the tick of
        // activation.
        long now = p.field_70170_p.func_82737_E(); send(Action.activate(sw));
        // The server value and the client copy agree, showing the activation was synced.
        assertEquals(94, d.mana()); assertEquals(94, ClientRuntime.DATA.mana());
        assertEquals(160, d.cooldownRemaining(sw, now)); assertEquals(160, ClientRuntime.DATA.cooldownRemaining(sw, now));
        // The refusal leaves mana at 94, so a refused activation costs nothing.
        send(Action.activate(id("dash"))); assertEquals(M + "cooldown", last(p)); assertEquals(94, d.mana());
        for (int i = 0; i < 4; i++) Minecraft.func_71410_x().runTick();
        // 160 ticks have not passed, so shockwave is still refused after four ticks.
        int mana = d.mana(); send(Action.activate(sw)); assertEquals(M + "cooldown", last(p));
        // arcane_bolt passes the wait but finds no target, and the checks below show a failed cast
        // spends no mana and starts no cooldown.
        send(Action.activate(id("arcane_bolt"))); assertEquals(M + "no_valid_target", last(p));
        assertEquals(mana, d.mana()); assertFalse(d.isOnCooldown(id("arcane_bolt"), now + 4));
    }

    @Test void families() {
        at("families", 500); ServerWorld w = p.func_71121_q();
        WolfEntity mob = wolf(2, 0); cast("shockwave");
        // The wolf sits 2 blocks along +x, so knockback shows as positive x motion along with the
        // damage.
        assertTrue(mob.func_110143_aJ() < 8); assertTrue(mob.func_213322_ci().field_72450_a > 0);
        cast("dash"); assertTrue(p.func_213322_ci().field_72449_c > 1);
        // A block at z 7 limits the blink; from z 0.5 the player stops at 6.5, just before it.
        w.func_175656_a(new BlockPos(500, 64, 7), Blocks.field_150348_b.func_176223_P());
        cast("blink"); assertEquals(6.5, p.func_226281_cx_(), 1e-6);
        cast("bone_servant");
        // Exactly one wolf matching the predicate with an AstralExpires tag, the tag that
        // GameEvents.expire later reads.
        assertEquals(1, w.func_175647_a(WolfEntity.class, p.func_174813_aQ().func_186662_g(3), e -> e.func_70909_n() && e.getPersistentData().func_74764_b("AstralExpires")).size());
        cast("world_shaper"); assertEquals(Blocks.field_196696_di, w.func_180495_p(p.func_233580_cy_().func_177982_a(0, -1, 6)).func_177230_c());
        ItemEntity item = new ItemEntity(w, p.func_226277_ct_() + 4, 64, p.func_226281_cx_(), new ItemStack(Items.field_151042_j)); w.func_217376_c(item);
        // The item starts 4 blocks along +x, so a pull toward the player shows as negative x
        // motion.
        cast("inventory_magnet"); assertTrue(item.func_213322_ci().field_72450_a < 0);
        p.field_71071_by.func_70441_a(new ItemStack(Items.field_151042_j, 4));
        cast("transmutation"); assertEquals(Items.field_151043_k, p.field_71071_by.field_70462_a.get(0).func_77973_b());
        // With a full inventory the gold that does not fit is dropped, not lost
        for (int i = 0; i < 36; i++) p.field_71071_by.field_70462_a.set(i, new ItemStack(Items.field_151042_j, 8));
        // Items are counted before the cast so that exactly one extra dropped entity is expected
        // afterwards.
        int drops = w.func_175647_a(ItemEntity.class, p.func_174813_aQ().func_186662_g(8), null).size();
        cast("transmutation"); assertEquals(drops + 1, w.func_175647_a(ItemEntity.class, p.func_174813_aQ().func_186662_g(8), null).size());
        // The workshop stays open with no crafting table at the player's feet
        cast("portable_workshop"); Minecraft.func_71410_x().runTick(); assertTrue(p.field_71070_bA instanceof WorkbenchContainer);
        // Three blocks are placed two below the feet at x offsets 0, 1 and 2.
        for (int i = 0; i < 3; i++) w.func_175656_a(p.func_233580_cy_().func_177982_a(i, -2, 2), Blocks.field_150482_ag.func_176223_P());
        assertEquals(M + "ore_detected", cast("vein_sense"));
        // The message's first format argument is the count found, 3 for the blocks placed above.
        assertEquals(3, ((TranslationTextComponent) p.messages.get(p.messages.size() - 1)).func_200142_k()[0]);
        cast("emergency_potion"); assertTrue(p.func_70644_a(Effects.field_76428_l));
        cast("last_stand"); assertTrue(p.func_70644_a(Effects.field_76444_x));
        // Health is set to 10 first, so any heal from second_wind shows as a value above 10.
        p.func_70606_j(10); cast("second_wind"); assertTrue(p.func_110143_aJ() > 10);
        cast("ascension"); assertTrue(p.func_70644_a(Effects.field_76430_j));
        // The echo lands inside the first hit's hurt cooldown: 7.25 then 3.26 finish an 8-health wolf
        data(p).setRank(id("spell_echo"), 1); WolfEntity target = wolf(0, 5); cast("arcane_bolt"); assertFalse(target.func_70089_S());
    }
}
