/*
 * Forge event handlers that keep each player's skill data across clones, logins and dimension
 * changes, and turn experience, ticks, damage and kills into point, mana, streak and achievement
 * updates. They also remove expired summoned wolves and register the admin reset command. Each
 * handler reaches the data through PlayerSkillProvider.get and does nothing when the player has
 * none. BACKUPS is the only state held here: backup writes it and carryOver reads it, so a clone
 * can still be filled after the original player's capability is gone. Handlers that need a server
 * player check the type first and return otherwise.
 */
package com.example.astralskilltree.event;

import com.example.astralskilltree.AstralConfig;
import com.example.astralskilltree.network.AstralNetwork;
import com.example.astralskilltree.player.PlayerSkillData;
import com.example.astralskilltree.player.PlayerSkillProvider;
import com.example.astralskilltree.skill.SkillLogic;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.command.CommandSource;
import net.minecraft.command.Commands;
import net.minecraft.command.arguments.EntityArgument;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerXpEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Server-side game hooks. Every change ends in AstralNetwork.sync, which also refreshes the backup.
 */
public final class GameEvents {
    // Last synced state per player UUID, read by Clone when the old capability is gone
    private static final Map<UUID, CompoundNBT> BACKUPS = new HashMap<>();
    private GameEvents() {}

    /**
     * Serializes the current data under the player's UUID and replaces any earlier snapshot, so
     * carryOver sees the state from the latest backup call.
     */
    public static void backup(ServerPlayerEntity player) { PlayerSkillProvider.get(player).ifPresent(data -> BACKUPS.put(player.func_110124_au(), data.serialize())); }

    // Returning from the End always keeps the skills; a death only with keepSkillsAfterDeath.
    @SubscribeEvent public static void carryOver(PlayerEvent.Clone event) {
        // Returning here copies nothing onto the new player.
        if (event.isWasDeath() && !AstralConfig.KEEP_AFTER_DEATH.get()) return;
        // The original's live capability wins; the UUID backup is used only when that is absent,
        // and with neither the new player's data is left untouched.
        PlayerSkillData old = PlayerSkillProvider.get(event.getOriginal()).orElse(null);
        CompoundNBT saved = BACKUPS.get(event.getOriginal().func_110124_au());
        PlayerSkillProvider.get(event.getPlayer()).ifPresent(data -> { if (old != null) data.copyFrom(old); else if (saved != null) data.deserialize(saved); });
    }
    /**
     * Sends the data the clone produced to the client once the new player exists.
     */
    @SubscribeEvent public static void respawn(PlayerEvent.PlayerRespawnEvent event) { sync(event.getPlayer()); }
    @SubscribeEvent public static void login(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getPlayer() instanceof ServerPlayerEntity)) return; ServerPlayerEntity player = (ServerPlayerEntity) event.getPlayer();
        // Visit and loadout reconciliation run before the first sync, so the client's first copy
        // already reflects both.
        PlayerSkillProvider.get(player).ifPresent(data -> { data.visit(player.func_71121_q().func_234923_W_().func_240901_a_()); SkillLogic.reconcileAbilityLoadout(data); });
        AstralNetwork.sync(player); AstralNetwork.catalog(player);
    }
    /**
     * The destination is recorded before the sync, so the client receives it already marked as
     * visited.
     */
    @SubscribeEvent public static void changeDimension(PlayerEvent.PlayerChangedDimensionEvent event) { PlayerSkillProvider.get(event.getPlayer()).ifPresent(data -> data.visit(event.getTo().func_240901_a_())); sync(event.getPlayer()); }

    // Scaled by pointGainRate and rounded: 3 at rate 0.5 gives 2.
    @SubscribeEvent public static void experience(PlayerXpEvent.XpChange event) {
        // Zero and negative changes return early, so spending experience never reduces points.
        if (event.getAmount() <= 0 || !(event.getPlayer() instanceof ServerPlayerEntity)) return; ServerPlayerEntity player = (ServerPlayerEntity) event.getPlayer();
        PlayerSkillProvider.get(player).ifPresent(data -> {
            // totalEarned is read before the gain so that firstPoint fires only on the change that
            // lifts it from 0 to above 0. A gain of 1 at rate 0.4 rounds to 0 and passes 0 to
            // addExperience.
            int before = data.totalEarned();
            data.addExperience((int) Math.round(event.getAmount() * AstralConfig.POINT_GAIN_RATE.get()), AstralConfig.EXPERIENCE_PER_POINT.get());
            if (before == 0 && data.totalEarned() > 0) AstralAchievements.firstPoint(player);
            // Sent after every positive experience change, even when the rounded amount was 0.
            AstralNetwork.sync(player);
        });
    }

    // Once a second; a player already at full mana gets no sync.
    @SubscribeEvent public static void tick(TickEvent.PlayerTickEvent event) {
        // The event fires for both phases and both sides; these checks keep only the server END
        // pass for server players, and the modulo keeps one tick in 20.
        if (event.phase != TickEvent.Phase.END || event.side != LogicalSide.SERVER || !(event.player instanceof ServerPlayerEntity) || event.player.field_70173_aa % 20 != 0) return;
        ServerPlayerEntity player = (ServerPlayerEntity) event.player;
        // Mana is compared before and after restoreMana, so the network cost is paid only when the
        // restore changed something.
        PlayerSkillProvider.get(player).ifPresent(data -> { int before = data.mana(); SkillLogic.restoreMana(player, 5); if (data.mana() != before) AstralNetwork.sync(player); });
    }
    // setLastHurt also ends the flawless kill streak; the sync keeps a death from restoring it.
    @SubscribeEvent public static void hurt(LivingHurtEvent event) {
        if (!(event.getEntityLiving() instanceof ServerPlayerEntity)) return; ServerPlayerEntity player = (ServerPlayerEntity) event.getEntityLiving();
        // The hurt time uses the same world clock that death later compares lastActivation
        // against.
        PlayerSkillProvider.get(player).ifPresent(data -> { data.setLastHurt(player.field_70170_p.func_82737_E()); AstralNetwork.sync(player); });
    }

    @SubscribeEvent public static void death(LivingDeathEvent event) {
        // Credit goes to the player behind the damage source, not to the dying entity, and only
        // when that player is a server player.
        if (!(event.getSource().func_76346_g() instanceof ServerPlayerEntity)) return;
        ServerPlayerEntity player = (ServerPlayerEntity) event.getSource().func_76346_g();
        PlayerSkillProvider.get(player).ifPresent(data -> {
            // The achievement call repeats on every later kill while the returned count stays at
            // 10 or more.
            if (data.recordFlawlessKill() >= 10) AstralAchievements.flawless(player);
            // Each kill adds as many souls as the soul_collector rank, for example 2 per kill at
            // rank 2; rank 0 adds none.
            int souls = SkillLogic.rank(data, "soul_collector"); if (souls > 0) data.addSouls(souls);
            // String.valueOf turns a missing registry key into the text "null", which matches
            // neither boss name.
            String boss = String.valueOf(ForgeRegistries.ENTITIES.getKey(event.getEntityLiving().func_200600_R()));
            if ("minecraft:wither".equals(boss) || "minecraft:ender_dragon".equals(boss)) {
                data.boss(boss);
                // lastActivation starts at Long.MIN_VALUE; > 0 keeps the subtraction from overflowing.
                if (data.lastActivation() > 0 && player.field_70170_p.func_82737_E() - data.lastActivation() <= 100) AstralAchievements.bossWithAbility(player);
            }
            // Sent after every credited kill, boss or not.
            AstralNetwork.sync(player);
        });
    }
    // Summoned wolves go once the game time passes the tick SkillLogic.summon stored.
    @SubscribeEvent public static void expire(LivingEvent.LivingUpdateEvent event) {
        LivingEntity entity = event.getEntityLiving(); World world = entity.field_70170_p;
        // The comparison is strict, so a wolf stored with expiry tick T is removed on its first
        // server update after T. Entities without the tag are never touched.
        if (!world.field_72995_K && entity.getPersistentData().func_74764_b("AstralExpires") && world.func_82737_E() > entity.getPersistentData().func_74763_f("AstralExpires")) entity.func_70106_y();
    }

    @SubscribeEvent public static void commands(RegisterCommandsEvent event) {
        // The requires check with level 2 gates the whole astral_skill_tree literal, so the reset
        // subcommand inherits it.
        event.getDispatcher().register(Commands.func_197057_a("astral_skill_tree").requires(source -> source.func_197034_c(2))
                .then(Commands.func_197057_a("reset").then(Commands.func_197056_a("targets", EntityArgument.func_197094_d()).executes(GameEvents::reset))));
    }
    // With allowAdministratorReset off nothing changes and 0 is returned.
    private static int reset(CommandContext<CommandSource> context) throws CommandSyntaxException {
        // The refusal is reported through the source's failure output before any target is
        // resolved.
        CommandSource source = context.getSource(); if (!AstralConfig.ALLOW_ADMIN_RESET.get()) { source.func_197021_a(new TranslationTextComponent("message.astral_skill_tree.reset_disabled")); return 0; }
        Collection<ServerPlayerEntity> targets = EntityArgument.func_197090_e(context, "targets");
        // Each target is reset through SkillLogic.reset with true and gets its own feedback line.
        // The count returned is the number of players reset; three targets give 3.
        for (ServerPlayerEntity target : targets) { SkillLogic.reset(target, true); source.func_197030_a(new TranslationTextComponent("message.astral_skill_tree.admin_reset", target.func_200200_C_()), true); }
        return targets.size();
    }
    /**
     * Bridges events typed with PlayerEntity; a non-server player is skipped silently.
     */
    private static void sync(PlayerEntity player) { if (player instanceof ServerPlayerEntity) AstralNetwork.sync((ServerPlayerEntity) player); }
}
