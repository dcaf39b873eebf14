/*
 * Runs the server side of a skill tree: learning and upgrading skills, resetting them for a
 * configured cost, and activating learned active skills. Every entry point reads and changes the
 * PlayerSkillData that PlayerSkillProvider supplies for the player, and it calls
 * AstralNetwork.sync only after a change succeeds. Activation checks a throttle, the skill's
 * cooldown and its mana, then passes the skill's effectType through execute to one of many effect
 * routines; when that routine returns false, the mana is given back. The effect routines share
 * helpers for nearby or aimed-at entities and for checking learned skills, and they give particle
 * and sound feedback only when AstralConfig enables it.
 */
package com.example.astralskilltree.skill;

import com.example.astralskilltree.AstralConfig;
import com.example.astralskilltree.event.AstralAchievements;
import com.example.astralskilltree.network.AstralNetwork;
import com.example.astralskilltree.player.PlayerSkillData;
import com.example.astralskilltree.player.PlayerSkillProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.advancements.Advancement;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.passive.WolfEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.container.SimpleNamedContainerProvider;
import net.minecraft.inventory.container.WorkbenchContainer;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.Effects;
import net.minecraft.util.DamageSource;
import net.minecraft.util.IWorldPosCallable;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.fml.network.NetworkHooks;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * A stateless holder of static methods; the private constructor keeps it from being instantiated.
 */
public final class SkillLogic {
    private SkillLogic() {}

    /**
     * The upgrade flag only decides whether rank 0 is refused. Both paths add exactly one rank. No
     * check before the spend call changes the data, so a refused request leaves points and ranks
     * as they were.
     */
    public static void learn(ServerPlayerEntity player, ResourceLocation id, boolean upgrade) {
        // When the player has no skill data, nothing happens and no message is sent.
        PlayerSkillProvider.get(player).ifPresent(data -> {
            SkillDefinition skill = SkillRegistry.get(id);
            if (skill == null) { message(player, "message.astral_skill_tree.unknown_skill"); return; }
            if (!player.func_70089_S()) { message(player, "message.astral_skill_tree.player_unavailable"); return; }
            int rank = data.rank(id);
            if (upgrade && rank == 0) { message(player, "message.astral_skill_tree.learn_first"); return; }
            // Also refuses a first learn when maxRank is 0. For example, with maxRank 3 a skill at
            // rank 3 is refused.
            if (rank >= skill.maxRank) { message(player, "message.astral_skill_tree.max_rank"); return; }
            if (!prerequisites(data, skill)) { message(player, "message.astral_skill_tree.missing_prerequisite"); return; }
            String failure = requirementFailure(player, data, skill);
            if (failure != null) { message(player, failure); return; }
            // Points are spent only after every eligibility check has passed.
            if (!data.spend(skill.cost)) { message(player, "message.astral_skill_tree.not_enough_points"); return; }
            data.setRank(id, rank + 1);
            // Run after the rank changes, so a newly learned active skill can be given a loadout
            // slot straight away.
            reconcileAbilityLoadout(data);
            AstralAchievements.learned(player, data, skill);
            // rank still holds the value from before the increment, so 0 here means this was the
            // first learn.
            message(player, rank == 0 ? "message.astral_skill_tree.learned" : "message.astral_skill_tree.upgraded");
            sparkle(player, skill, 20);
            AstralNetwork.sync(player);
        });
    }

    /**
     * An unconfirmed request returns without any message.
     */
    public static void reset(ServerPlayerEntity player, boolean confirmed) {
        if (!confirmed) return;
        PlayerSkillProvider.get(player).ifPresent(data -> {
            int cost = AstralConfig.RESET_COST.get();
            // The sum is widened to long so that adding points and spent cannot overflow int. For
            // example, 2 points plus 3 spent with a cost of 10 gives 5, which is below 10, so the
            // reset is refused.
            if ((long) data.points() + data.spent() < cost) {
                message(player, "message.astral_skill_tree.reset_cost_unavailable");
                return;
            }
            data.refundAll(cost);
            // Clears the five effects listed in removeTemporaryEffects.
            removeTemporaryEffects(player);
            message(player, "message.astral_skill_tree.reset_complete");
            AstralNetwork.sync(player);
        });
    }

    public static void activate(ServerPlayerEntity player, ResourceLocation id) {
        PlayerSkillProvider.get(player).ifPresent(data -> {
            SkillDefinition skill = SkillRegistry.get(id);
            if (skill == null) { message(player, "message.astral_skill_tree.unknown_skill"); return; }
            int rank = data.rank(id);
            if (rank <= 0) { message(player, "message.astral_skill_tree.not_learned"); return; }
            if (!skill.active()) { message(player, "message.astral_skill_tree.not_active"); return; }
            ServerWorld level = player.func_71121_q();
            long now = level.func_82737_E();
            // Short global throttle between any two activations, plus the per-skill cooldown
            if ((data.lastActivation() > 0 && now - data.lastActivation() < 4) || data.isOnCooldown(id, now)) {
                message(player, "message.astral_skill_tree.cooldown"); return;
            }
            int manaCost = manaCost(skill, rank);
            // Mana is taken before the effect runs, so the effect only happens once it is paid
            // for.
            if (!data.useMana(manaCost)) { message(player, "message.astral_skill_tree.not_enough_mana"); return; }
            if (!execute(player, data, skill, rank)) {
                // The refund is capped at the current maxMana, just like a normal regain.
                data.addMana(manaCost, maxMana(data));
                message(player, "message.astral_skill_tree.no_valid_target");
                return;
            }
            data.setLastActivation(now);
            data.recordAbility();
            AstralAchievements.activated(player, data);
            // The cooldown is scaled by the config multiplier, rounded, and never less than 5
            // ticks. For example, 100 ticks at a multiplier of 0.5 gives 50, and 100 ticks at 0.01
            // rounds to 1 and is raised to 5.
            int cooldown = (int) Math.max(5L, Math.round(skill.cooldownTicks * AstralConfig.COOLDOWN_MULTIPLIER.get()));
            data.setCooldown(id, now + cooldown);
            play(player, skill);
            // The particle count grows by 10 per rank and is capped at 90. Rank 1 gives 34; rank 7
            // would give 94 and is capped.
            sparkle(player, skill, Math.min(90, 24 + rank * 10));
            AstralNetwork.sync(player);
        });
    }

    /**
     * The base is 100 plus 25 for each combined rank of the two named skills. Ranks 2 and 1 give
     * 175.
     */
    public static int maxMana(PlayerSkillData data) { return 100 + (rank(data, "arcane_reservoir") + rank(data,"magic_node_6")) * 25; }
    /**
     * The amount is capped by maxMana through the second argument of addMana. Players without data
     * are ignored.
     */
    public static void restoreMana(ServerPlayerEntity player, int amount) { PlayerSkillProvider.get(player).ifPresent(data -> data.addMana(amount, maxMana(data))); }
    /**
     * Looks up a skill by its path inside the astral_skill_tree namespace.
     */
    public static int rank(PlayerSkillData data, String path) { return data.rank(id(path)); }
    /**
     * Brings the loadout in line with what the player actually knows. It clears slots that hold
     * unknown, passive or unlearned skills, then makes sure every learned active skill is
     * assigned.
     */
    public static void reconcileAbilityLoadout(PlayerSkillData data) {
        List<Integer> invalidSlots = new ArrayList<>();
        for (Map.Entry<Integer, ResourceLocation> entry : data.loadout().entrySet()) {
            SkillDefinition definition = SkillRegistry.get(entry.getValue());
            if (definition == null || !definition.active() || !data.has(entry.getValue())) {
                invalidSlots.add(entry.getKey());
            }
        }
        // Slots are gathered first and cleared after the loop, so assign is never called while the
        // loadout entries are being iterated.
        for (Integer slot : invalidSlots) data.assign(slot, null);
        // Goes through the whole registry in its own order, so the order in which ensureAssigned
        // places skills follows that order.
        for (SkillDefinition definition : SkillRegistry.all()) {
            if (definition.active() && data.has(definition.id)) data.ensureAssigned(definition.id);
        }
    }

    /**
     * Every entry in requires must be learned. If requiresAny is empty, it adds no condition;
     * otherwise at least one of its entries must be learned.
     */
    private static boolean prerequisites(PlayerSkillData data, SkillDefinition skill) {
        for (ResourceLocation id : skill.requires) if (!data.has(id)) return false;
        if (!skill.requiresAny.isEmpty()) {
            boolean any = false;
            // Plain OR over every entry, with no early exit; the result is only read once the loop
            // ends.
            for (ResourceLocation id : skill.requiresAny) any |= data.has(id);
            if (!any) return false;
        }
        return true;
    }

    /**
     * Returns the message key of the first requirement that fails, or null when all pass. The
     * order of the checks therefore decides which message the player sees.
     */
    private static String requirementFailure(ServerPlayerEntity player, PlayerSkillData data, SkillDefinition skill) {
        if (player.field_71068_ca < skill.minimumPlayerLevel) return "message.astral_skill_tree.min_level_required";
        for (ResourceLocation conflict : skill.conflicts) if (data.has(conflict)) return "message.astral_skill_tree.conflicting_skill";
        for (ResourceLocation dimension : skill.dimensions) if (!data.dimensions().contains(dimension)) return "message.astral_skill_tree.dimension_required";
        for (String boss : skill.bosses) if (!data.bosses().contains(boss)) return "message.astral_skill_tree.boss_required";
        // The advancement is checked only when the config requires it and the skill names one. An
        // advancement the server cannot find counts as not earned.
        if (AstralConfig.REQUIRE_ADVANCEMENTS.get() && skill.advancement != null) {
            Advancement advancement = player.func_184102_h().func_191949_aK().func_192778_a(skill.advancement);
            if (advancement == null || !player.func_192039_O().func_192747_a(advancement).func_192105_a()) return "message.astral_skill_tree.advancement_required";
        }
        return null;
    }

    /**
     * type is checked before branch, so a transformation skill in the magic branch costs 28 + 4
     * per rank. Examples: transformation at rank 2 costs 36, magic at rank 3 costs 19, summoning
     * at rank 1 costs 10, and any other active skill at rank 4 costs 9.
     */
    private static int manaCost(SkillDefinition skill, int rank) {
        if ("transformation".equals(skill.type)) return 28 + rank * 4;
        if ("magic".equals(skill.branch)) return 10 + rank * 3;
        if ("summoning".equals(skill.branch)) return 8 + rank * 2;
        return skill.active() ? 5 + rank : 0;
    }

    /**
     * The first matching test wins, so the order of these lines matters. The returned value tells
     * activate whether to keep the mana (true) or refund it (false). Effects that match nothing
     * fall through to generic, which picks an effect by branch.
     */
    private static boolean execute(ServerPlayerEntity player, PlayerSkillData data, SkillDefinition skill, int rank) {
        String effect = skill.effectType;
        if ("shockwave".equals(effect)) return shockwave(player, skill, rank);
        if ("dash".equals(effect) || "afterimage".equals(effect)) return dash(player, rank, effect.equals("afterimage"));
        if ("blink".equals(effect) || "phase_step".equals(effect) || "rift_travel".equals(effect)) return blink(player, skill, rank);
        if ("arcane_bolt".equals(effect)) return arcaneBolt(player, rank);
        if ("time_fracture".equals(effect) || "reality_fracture".equals(effect)) return timeFracture(player, rank);
        // army_of_one summons 3 + rank. The others summon 1 + rank / 2 with integer division, so
        // rank 3 summons 2.
        if ("bone_servant".equals(effect) || "army_of_one".equals(effect) || effect.startsWith("summoning_mechanic_")) return summon(player, effect.equals("army_of_one") ? 3 + rank : 1 + rank / 2, rank);
        if ("portable_workshop".equals(effect) || "emergency_crafting".equals(effect)) { openWorkshop(player); return true; }
        // technology_mechanic_8 is caught here with radius 8 + 2 per rank, before the broader
        // technology_mechanic_ prefix further down, which uses 6 + 2 per rank.
        if ("inventory_magnet".equals(effect) || "technology_mechanic_8".equals(effect)) { magnet(player, 8 + rank * 2); return true; }
        if ("world_shaper".equals(effect)) return worldShaper(player, rank);
        if ("world_root".equals(effect) || effect.startsWith("nature_mechanic_")) return nature(player, rank);
        if ("vein_sense".equals(effect) || "ore_echo".equals(effect)) return miningPulse(player, rank);
        if (effect.startsWith("mining_mechanic_")) return miningAbility(player, skill.level, rank);
        // Blinks as if the rank were at least 2, so rank 1 travels the same distance as rank 2.
        if ("portal_memory".equals(effect)) return blink(player, skill, Math.max(rank, 2));
        if ("item_compression".equals(effect) || "transmutation".equals(effect)) return transmute(player);
        if ("emergency_potion".equals(effect) || effect.startsWith("alchemy_mechanic_")) return alchemy(player, rank);
        if (effect.startsWith("strength_mechanic_")) return shockwave(player, skill, rank + 1);
        if (effect.startsWith("defense_mechanic_")) return defense(player, rank);
        if (effect.startsWith("speed_mechanic_")) return dash(player, rank, true);
        if (effect.startsWith("survival_mechanic_")) return survival(player, rank);
        if (effect.startsWith("magic_mechanic_")) return arcaneBolt(player, rank + 1);
        if (effect.startsWith("dimensions_mechanic_")) return blink(player, skill, rank + 1);
        if (effect.startsWith("technology_mechanic_")) { magnet(player, 6 + rank * 2); return true; }
        if (effect.startsWith("legendary_mechanic_") || "ascension".equals(effect)) return ascension(player, rank);
        if ("last_stand".equals(effect) || "reactive_armor".equals(effect)) return defense(player, rank);
        if ("harvest_chain".equals(effect)) return nature(player, rank);
        return generic(player, skill.branch, rank);
    }

    private static boolean shockwave(ServerPlayerEntity player, SkillDefinition skill, int rank) {
        // The default radius of 3.5 grows by 0.75 per rank, plus 2.25 when colossus is learned. At
        // rank 2 with no skill value and no colossus, the radius is 5.0.
        double radius = skill.value("radius", 3.5) + rank * 0.75 + (has(player, "colossus") ? 2.25 : 0);
        // The default of 4 plus 2 per rank, scaled by the config power. Rank 2 at a multiplier of
        // 1 deals 8.
        float damage = (float) ((skill.value("damage", 4) + rank * 2) * AstralConfig.POWER_MULTIPLIER.get());
        for (LivingEntity target : living(player, radius)) {
            target.func_70097_a(DamageSource.func_76365_a(player), damage);
            // Knockback points from the player to the target, normalised and scaled by 0.7 + 0.15
            // per rank. The upward part is set separately on the next line.
            Vector3d away = target.func_213303_ch().func_178788_d(player.func_213303_ch()).func_72432_b().func_186678_a(0.7 + rank * 0.15);
            target.func_70024_g(away.field_72450_a, 0.25 + rank * 0.05, away.field_72449_c);
        }
        // Returns true even when nothing was in range, so the mana is not refunded.
        return true;
    }

    private static boolean dash(ServerPlayerEntity player, int rank, boolean afterimage) {
        Vector3d look = player.func_70040_Z().func_72432_b();
        // Horizontal speed is the look direction times 1.25 + 0.18 per rank, so rank 3 gives 1.79.
        // The vertical part is never below 0.12, even when looking down.
        player.func_213293_j(look.field_72450_a * (1.25 + rank * 0.18), Math.max(0.12, look.field_72448_b * 0.45), look.field_72449_c * (1.25 + rank * 0.18));
        player.field_70133_I = true;
        if (afterimage) player.func_71121_q().func_195598_a(ParticleTypes.field_197613_f, player.func_226277_ct_(), player.func_226278_cu_() + 1, player.func_226281_cx_(), 28, 0.4, 0.8, 0.4, 0.03);
        return true;
    }

    private static boolean blink(ServerPlayerEntity player, SkillDefinition skill, int rank) {
        Vector3d look = player.func_70040_Z().func_72432_b();
        Vector3d origin = player.func_213303_ch();
        // The default of 5 plus 1.5 per rank, capped at 18. Rank 2 reaches 8.
        double distance = Math.min(18, skill.value("distance", 5) + rank * 1.5);
        ServerWorld level = player.func_71121_q();
        // Walk back from the farthest point until both feet and head positions are free
        for (double d = distance; d >= 1.0; d -= 0.5) {
            // Points are tried in steps of 0.5 from the full distance down to 1.0. A distance of 8
            // tries 15 points, farthest first.
            double x = player.func_226277_ct_() + look.field_72450_a * d, y = player.func_226278_cu_() + look.field_72448_b * d, z = player.func_226281_cx_() + look.field_72449_c * d;
            BlockPos feet = new BlockPos(x,y,z);
            if (level.func_180495_p(feet).func_196952_d(level, feet).func_197766_b() && level.func_180495_p(feet.func_177984_a()).func_196952_d(level, feet.func_177984_a()).func_197766_b()) {
                player.func_70634_a(x,y,z);
                // With afterimage learned, entities in a box around the starting point are hit for
                // 3 + rank. The box reaches 2 blocks out on each side, from 1 below to 3 above.
                if (has(player, "afterimage")) {
                    level.func_195598_a(ParticleTypes.field_197624_q, origin.field_72450_a, origin.field_72448_b + 1, origin.field_72449_c, 30, 0.4,0.8,0.4,0.03);
                    for (LivingEntity target : level.func_175647_a(LivingEntity.class, new AxisAlignedBB(origin.func_178786_a(2.0, 1.0, 2.0), origin.func_72441_c(2.0, 3.0, 2.0)), e -> e != player && e.func_70089_S())) {
                        target.func_70097_a(DamageSource.func_76354_b(player, player), 3 + rank);
                    }
                }
                return true;
            }
        }
        // No free spot was found along the line, so activate gives the mana back.
        return false;
    }

    private static boolean arcaneBolt(ServerPlayerEntity player, int rank) {
        LivingEntity target = lookTarget(player, 24);
        // With no target in sight, the bolt fails and the mana is refunded.
        if (target == null) return false;
        // Rank 2 at a multiplier of 1 deals 9.5.
        float damage = (float) ((5 + rank * 2.25) * AstralConfig.POWER_MULTIPLIER.get());
        target.func_70097_a(DamageSource.func_76354_b(player, player), damage);
        // The echo is a second hit at 45% of the first hit's damage, past the hurt cooldown the first one starts.
        if (has(player, "spell_echo")) { target.field_70172_ad = 0; target.func_70097_a(DamageSource.func_76354_b(player, player), damage * 0.45f); }
        Vector3d start = player.func_174824_e(1.0F), end = target.func_174824_e(1.0F);
        // Draws 18 particles evenly from eye to eye. t runs from 0 to 1, so both ends are
        // included.
        for (int i = 0; i < 18; i++) {
            double t = i / 17.0;
            player.func_71121_q().func_195598_a(ParticleTypes.field_197624_q, start.field_72450_a + (end.field_72450_a - start.field_72450_a) * t, start.field_72448_b + (end.field_72448_b - start.field_72448_b) * t, start.field_72449_c + (end.field_72449_c - start.field_72449_c) * t, 1, 0.02,0.02,0.02,0.0);
        }
        return true;
    }

    private static boolean timeFracture(ServerPlayerEntity player, int rank) {
        for (LivingEntity target : living(player, 8 + rank)) {
            // Each effect lasts 100 + 30 per rank ticks. At rank 1 that is 130 ticks, with
            // amplifiers 1 for the first effect and 0 for the second.
            target.func_195064_c(new EffectInstance(Effects.field_76421_d, 100 + rank * 30, Math.min(4, rank), false, true));
            target.func_195064_c(new EffectInstance(Effects.field_76437_t, 100 + rank * 30, Math.min(2, rank - 1), false, true));
        }
        // Returns true even with no entity in the radius of 8 + rank.
        return true;
    }

    private static boolean summon(ServerPlayerEntity player, int count, int rank) {
        ServerWorld level = player.func_71121_q();
        int made = 0;
        for (int i = 0; i < count; i++) {
            WolfEntity wolf = EntityType.field_200724_aC.func_200721_a(level);
            if (wolf == null) continue;
            // Wolves are placed on a grid three wide: the x offset is i % 3 - 1 and the z offset
            // is i / 3 - 1. So i = 0 lands at (-1, -1), i = 4 at (0, 0), and a fifth wolf starts
            // the second row.
            wolf.func_70012_b(player.func_226277_ct_() + (i % 3) - 1.0, player.func_226278_cu_(), player.func_226281_cx_() + (i / 3) - 1.0, player.field_70177_z, 0f);
            wolf.func_193101_c(player);
            wolf.func_195064_c(new EffectInstance(Effects.field_76420_g, 1200, Math.min(3, rank), false, true));
            // Game time after which the summoned wolf is considered expired
            wolf.getPersistentData().func_74772_a("AstralExpires", level.func_82737_E() + 1200 + rank * 300L);
            level.func_217376_c(wolf);
            made++;
        }
        // False only if no wolf could be created, which makes activate refund the mana.
        return made > 0;
    }

    private static void openWorkshop(ServerPlayerEntity player) {
        BlockPos pos = player.func_233580_cy_();
        // Opens a crafting container bound to the player's current block position. The anonymous
        // subclass returns true from func_75145_c for any user.
        NetworkHooks.openGui(player, new SimpleNamedContainerProvider((id, inv, p) -> new WorkbenchContainer(id, inv, IWorldPosCallable.func_221488_a(player.func_71121_q(), pos)) { @Override public boolean func_75145_c(PlayerEntity user) { return true; } }, new TranslationTextComponent("container.crafting")), pos);
    }

    private static void magnet(ServerPlayerEntity player, double radius) {
        for (ItemEntity item : player.func_71121_q().func_175647_a(ItemEntity.class, player.func_174813_aQ().func_186662_g(radius), e -> e.func_70089_S())) {
            // The pull is aimed at a point 0.8 above the player's position.
            Vector3d pull = player.func_213303_ch().func_72441_c(0, 0.8, 0).func_178788_d(item.func_213303_ch());
            // Items closer than about 0.32 (squared distance 0.1) are not pushed. Otherwise the
            // new velocity is 0.3 of the old one plus 0.45 along the pull direction.
            if (pull.func_189985_c() > 0.1) item.func_213317_d(item.func_213322_ci().func_186678_a(0.30).func_178787_e(pull.func_72432_b().func_186678_a(0.45)));
            item.func_174867_a(0);
        }
    }

    private static boolean worldShaper(ServerPlayerEntity player, int rank) {
        ServerWorld level = player.func_71121_q();
        // The target point lies 5 + rank blocks along the look vector from the player's position.
        Vector3d point = player.func_213303_ch().func_178787_e(player.func_70040_Z().func_186678_a(5 + rank));
        BlockPos center = new BlockPos(point);
        // The radius is capped at 3. Rank 1 gives radius 2, a 5 by 5 square placed one block below
        // the centre.
        int radius = Math.min(3, 1 + rank);
        for (int x = -radius; x <= radius; x++) for (int z = -radius; z <= radius; z++) {
            BlockPos p = center.func_177982_a(x, -1, z);
            // Only positions that pass this check are replaced; other blocks are left alone.
            if (level.func_175623_d(p)) level.func_175656_a(p, Blocks.field_196696_di.func_176223_P());
        }
        return true;
    }

    private static boolean nature(ServerPlayerEntity player, int rank) {
        ServerWorld level = player.func_71121_q();
        player.func_70691_i(2 + rank);
        if (has(player, "nature_shield")) player.func_195064_c(new EffectInstance(Effects.field_76429_m, 100 + rank * 30, 1, false, true));
        // Entities within 5 + rank get a timed effect lasting 60 + 20 per rank ticks, with the
        // amplifier capped at 3.
        for (LivingEntity target : living(player, 5 + rank)) target.func_195064_c(new EffectInstance(Effects.field_76421_d, 60 + rank * 20, Math.min(3, rank), false, true));
        BlockPos center = player.func_233580_cy_();
        // Force random ticks on nearby blocks to speed up growth
        for (int i = 0; i < 16 + rank * 6; i++) {
            // Picks x and z offsets from -5 to 5 and y from -1 to 1. There are 16 + 6 per rank
            // attempts, so rank 2 makes 28, and the same block may be chosen more than once.
            BlockPos p = center.func_177982_a(level.field_73012_v.nextInt(11) - 5, level.field_73012_v.nextInt(3) - 1, level.field_73012_v.nextInt(11) - 5);
            BlockState state = level.func_180495_p(p);
            if (state.func_177230_c().func_149653_t(state)) state.func_227034_b_(level, p, level.field_73012_v);
        }
        return true;
    }

    private static boolean miningAbility(ServerPlayerEntity player, int skillLevel, int rank) {
        // Levels not listed fall to the last effect.
        if (skillLevel == 8) return miningPulse(player, rank + 1);
        // Two effects. At rank 2, the first lasts 460 ticks at amplifier 2 and the second lasts
        // 260 ticks.
        if (skillLevel == 12) { player.func_195064_c(new EffectInstance(Effects.field_76422_e, 300 + rank * 80, Math.min(3, rank), false, true)); player.func_195064_c(new EffectInstance(Effects.field_76429_m, 180 + rank * 40, 0, false, true)); return true; }
        // Enemies within 5 + rank take 3 + 2 per rank damage. Knockback is skipped for an entity
        // sitting almost exactly on the player, since the direction away from the player cannot be
        // worked out there.
        if (skillLevel == 13) { for (LivingEntity target : living(player, 5 + rank)) { target.func_70097_a(DamageSource.func_76365_a(player), 3 + rank * 2); Vector3d away = target.func_213303_ch().func_178788_d(player.func_213303_ch()); if (away.func_189985_c() > 0.01) { away = away.func_72432_b().func_186678_a(0.6 + rank * 0.1); target.func_70024_g(away.field_72450_a, 0.25, away.field_72449_c); } } player.func_71121_q().func_195598_a(ParticleTypes.field_197613_f, player.func_226277_ct_(), player.func_226278_cu_()+0.2, player.func_226281_cx_(), 35 + rank*8, 3+rank, 0.2, 3+rank, 0.04); return true; }
        if (skillLevel == 14) { repairMiningTool(player, 30 + rank * 20); player.func_71024_bL().func_75122_a(2 + rank, 0.6f); return true; }
        // Any level from 15 up pulses as if three ranks higher and repairs 60 + 30 per rank.
        if (skillLevel >= 15) { miningPulse(player, rank + 3); repairMiningTool(player, 60 + rank * 30); player.func_195064_c(new EffectInstance(Effects.field_76422_e, 500, 3, false, true)); return true; }
        // The amplifier is rank - 1 capped at 2, so rank 1 gives 0.
        player.func_195064_c(new EffectInstance(Effects.field_76422_e, 160 + rank * 40, Math.min(2, rank - 1), false, true));
        return true;
    }

    private static boolean miningPulse(ServerPlayerEntity player, int rank) {
        ServerWorld level = player.func_71121_q(); BlockPos center = player.func_233580_cy_();
        // The scan radius is 5 + 2 per rank. Rank 1 gives 7: a 15 by 15 by 15 cube cut down to a
        // sphere by the distance test.
        int radius = 5 + rank * 2, hits = 0;
        Vector3d eye = player.func_174824_e(1f);
        scan: for (int x = -radius; x <= radius; x++) for (int y = -radius; y <= radius; y++) for (int z = -radius; z <= radius; z++) {
            if (x*x+y*y+z*z > radius*radius) continue;
            BlockPos p = center.func_177982_a(x,y,z); BlockState state = level.func_180495_p(p);
            ResourceLocation id = ForgeRegistries.BLOCKS.getKey(state.func_177230_c());
            // A block counts when its registry path contains "ore", or when it is the one extra
            // block named here.
            if (id != null && (id.func_110623_a().contains("ore") || state.func_177230_c() == Blocks.field_235398_nh_)) {
                if (AstralConfig.PARTICLES.get()) {
                    // Marker particle close to the eye, pointing towards the ore
                    Vector3d direction = Vector3d.func_237489_a_(p).func_178788_d(eye);
                    if (direction.func_189985_c() > 0.001) {
                        // Markers sit 1.45 to 2.11 blocks from the eye, cycling every four hits,
                        // so ores in the same direction do not stack their markers.
                        Vector3d marker = eye.func_178787_e(direction.func_72432_b().func_186678_a(1.45 + (hits % 4) * 0.22));
                        level.func_195598_a(ParticleTypes.field_197624_q, marker.field_72450_a, marker.field_72448_b, marker.field_72449_c, 1, 0.015,0.015,0.015,0);
                    }
                }
                hits++;
                // Stops the whole scan after 48 finds, so the count the player sees never goes
                // above 48.
                if (hits >= 48) break scan;
            }
        }
        player.func_146105_b(new TranslationTextComponent("message.astral_skill_tree.ore_detected", hits), true);
        // Returns true even when nothing was found; the player just sees a count of 0.
        return true;
    }

    private static void repairMiningTool(ServerPlayerEntity player, int amount) {
        ItemStack stack = player.func_184614_ca();
        // Damage is lowered but never below 0; for example, damage 50 with an amount of 70 becomes
        // 0. Items that cannot be damaged, or are not damaged yet, are left alone.
        if (stack.func_77984_f() && stack.func_77952_i() > 0) stack.func_196085_b(Math.max(0, stack.func_77952_i() - amount));
    }

    private static boolean transmute(ServerPlayerEntity player) {
        // Main inventory slots are scanned in order. The first stack that meets either threshold
        // is converted once, and the method returns.
        for (int i = 0; i < player.field_71071_by.field_70462_a.size(); i++) {
            ItemStack stack = player.field_71071_by.field_70462_a.get(i);
            // Four of the first item become one of the result item. When the stack is used up, it
            // reaches size zero in its slot.
            if (stack.func_77973_b() == Items.field_151042_j && stack.func_190916_E() >= 4) { stack.func_190918_g(4); ItemHandlerHelper.giveItemToPlayer(player, new ItemStack(Items.field_151043_k)); return true; }
            if (stack.func_77973_b() == Items.field_151078_bh && stack.func_190916_E() >= 8) { stack.func_190918_g(8); ItemHandlerHelper.giveItemToPlayer(player, new ItemStack(Items.field_151116_aA)); return true; }
        }
        // Nothing qualified, so activate gives the mana back.
        return false;
    }

    private static boolean alchemy(ServerPlayerEntity player, int rank) {
        // Both effects last 120 + 40 per rank ticks. The first one's amplifier is rank - 1 capped
        // at 2.
        player.func_195064_c(new EffectInstance(Effects.field_76428_l, 120 + rank * 40, Math.min(2, rank - 1), false, true));
        player.func_195064_c(new EffectInstance(Effects.field_76429_m, 120 + rank * 40, 0, false, true));
        return true;
    }

    private static boolean defense(ServerPlayerEntity player, int rank) {
        // At rank 3, the first effect lasts 330 ticks at amplifier 3 and the second lasts 175
        // ticks at amplifier 2.
        player.func_195064_c(new EffectInstance(Effects.field_76444_x, 180 + rank * 50, Math.min(4, rank), false, true));
        player.func_195064_c(new EffectInstance(Effects.field_76429_m, 100 + rank * 25, Math.min(2, rank - 1), false, true));
        return true;
    }

    private static boolean survival(ServerPlayerEntity player, int rank) {
        // The first call uses 3 + 2 per rank, so rank 2 gives 7.
        player.func_70691_i(3 + rank * 2.0f);
        player.func_71024_bL().func_75122_a(3 + rank, 0.8f);
        player.func_195064_c(new EffectInstance(Effects.field_76428_l, 80 + rank * 30, Math.min(2, rank - 1), false, true));
        return true;
    }

    private static boolean ascension(ServerPlayerEntity player, int rank) {
        // All four effects last 200 + 60 per rank ticks, with amplifiers capped at 4, 3, 2 and 3
        // in turn.
        player.func_195064_c(new EffectInstance(Effects.field_76420_g, 200 + rank * 60, Math.min(4, rank), false, true));
        player.func_195064_c(new EffectInstance(Effects.field_76424_c, 200 + rank * 60, Math.min(3, rank), false, true));
        player.func_195064_c(new EffectInstance(Effects.field_76429_m, 200 + rank * 60, Math.min(2, rank - 1), false, true));
        player.func_195064_c(new EffectInstance(Effects.field_76430_j, 200 + rank * 60, Math.min(3, rank), false, true));
        return true;
    }

    /**
     * Picks an effect by branch for skills whose effectType matched nothing. Any unlisted branch
     * falls through to ascension.
     */
    private static boolean generic(ServerPlayerEntity player, String branch, int rank) {
        if ("strength".equals(branch)) return shockwave(player, firstInBranch(branch), rank);
        if ("defense".equals(branch)) return defense(player, rank);
        if ("speed".equals(branch)) return dash(player, rank, true);
        if ("survival".equals(branch)) return survival(player, rank);
        if ("mining".equals(branch)) return miningPulse(player, rank);
        if ("nature".equals(branch)) return nature(player, rank);
        if ("alchemy".equals(branch)) return alchemy(player, rank);
        if ("magic".equals(branch)) return arcaneBolt(player, rank);
        // Here the summon count is 1 + rank, unlike the 1 + rank / 2 used in execute.
        if ("summoning".equals(branch)) return summon(player, 1 + rank, rank);
        if ("dimensions".equals(branch)) return blink(player, firstInBranch(branch), rank);
        if ("technology".equals(branch)) { magnet(player, 8 + rank); return true; }
        return ascension(player, rank);
    }

    /**
     * Returns the first skill of the branch in registry order, or null when the branch has none.
     */
    private static SkillDefinition firstInBranch(String branch) { for (SkillDefinition skill : SkillRegistry.all()) if (branch.equals(skill.branch)) return skill; return null; }
    /**
     * Grows the player's box by the radius, so the area is a cube and not a sphere. The player and
     * entities that fail either check are left out.
     */
    private static List<LivingEntity> living(ServerPlayerEntity player, double radius) { return player.func_71121_q().func_175647_a(LivingEntity.class, player.func_174813_aQ().func_186662_g(radius), x -> x != player && x.func_70089_S() && !player.func_184191_r(x)); }
    private static LivingEntity lookTarget(ServerPlayerEntity player, double range) {
        // A candidate must score above 0.94, the cosine between the look vector and the direction
        // to the target's eye, or roughly 20 degrees off-centre. The best-aligned entity wins, not
        // the nearest.
        Vector3d eye = player.func_174824_e(1.0F), look = player.func_70040_Z(); LivingEntity best = null; double bestScore = 0.94;
        // The search box covers the player's box swept along the look vector for the full range,
        // then grown by 2, so entities slightly off the line are still considered.
        AxisAlignedBB box = player.func_174813_aQ().func_216361_a(look.func_186678_a(range)).func_186662_g(2);
        for (LivingEntity e : player.func_71121_q().func_175647_a(LivingEntity.class, box, x -> x != player && x.func_70089_S() && !player.func_184191_r(x))) {
            Vector3d to = e.func_174824_e(1.0F).func_178788_d(eye); double distance = to.func_72433_c(); if (distance > range) continue; double score = to.func_72432_b().func_72430_b(look);
            if (score > bestScore && player.func_70685_l(e)) { best = e; bestScore = score; }
        }
        return best;
    }
    private static void play(ServerPlayerEntity player, SkillDefinition skill) {
        if (!AstralConfig.SOUNDS.get()) return;
        SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(skill.activationSound);
        // Falls back to a fixed sound when the skill's activationSound is not registered.
        if (sound == null) sound = SoundEvents.field_190021_aL;
        // Pitch varies randomly between 1.0 and 1.25.
        player.func_71121_q().func_184133_a(null, player.func_233580_cy_(), sound, SoundCategory.PLAYERS, 0.8f, 1f + player.func_70681_au().nextFloat() * 0.25f);
    }
    private static void sparkle(ServerPlayerEntity player, SkillDefinition skill, int count) {
        if (!AstralConfig.PARTICLES.get()) return;
        // A visualEffect of "portal" selects the first particle type; any other value selects the
        // second.
        player.func_71121_q().func_195598_a("portal".equals(skill.visualEffect) ? ParticleTypes.field_197599_J : ParticleTypes.field_197623_p, player.func_226277_ct_(), player.func_226278_cu_()+1, player.func_226281_cx_(), count, 0.7,1.0,0.7,0.08);
    }
    private static void removeTemporaryEffects(ServerPlayerEntity player) { player.func_195063_d(Effects.field_76420_g); player.func_195063_d(Effects.field_76429_m); player.func_195063_d(Effects.field_76424_c); player.func_195063_d(Effects.field_76444_x); player.func_195063_d(Effects.field_76422_e); }
    private static void message(ServerPlayerEntity player, String key) { player.func_146105_b(new TranslationTextComponent(key), false); }
    /**
     * Returns false when the player has no skill data.
     */
    private static boolean has(ServerPlayerEntity player, String path) { return PlayerSkillProvider.get(player).map(data -> data.has(id(path))).orElse(false); }
    private static ResourceLocation id(String path) { return new ResourceLocation("astral_skill_tree", path); }
}
