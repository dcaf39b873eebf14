/*
 * Consumable item that, when used on the server, adds one skill point to the player's skill data
 * and fires the first-point achievement when total earned reaches one. It then takes one item from
 * the stack unless the player's ability flag is set, messages the new point count, plays a sound
 * and syncs the data to that player.
 */
package com.example.astralskilltree;

import com.example.astralskilltree.event.AstralAchievements;
import com.example.astralskilltree.network.AstralNetwork;
import com.example.astralskilltree.player.PlayerSkillProvider;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.World;

public final class SkillPointFragmentItem extends Item {
    public SkillPointFragmentItem(Properties properties) { super(properties); }

    @Override
    public ActionResult<ItemStack> func_77659_a(World level, PlayerEntity player, Hand hand) {
        ItemStack stack = player.func_184586_b(hand);
        // The client takes no action here and only returns the result, so the point is added once,
        // on the server.
        if (!level.field_72995_K && player instanceof ServerPlayerEntity) {
            // If the player has no skill data, nothing happens and the stack is left as it is.
            PlayerSkillProvider.get(player).ifPresent(data -> {
                data.addPoints(1);
                // totalEarned is checked right after addPoints(1), so the achievement fires only
                // when the first point ever is earned.
                if (data.totalEarned() == 1) AstralAchievements.firstPoint((ServerPlayerEntity) player);
                if (!player.field_71075_bZ.field_75098_d) stack.func_190918_g(1);
                player.func_146105_b(new TranslationTextComponent(
                        "message.astral_skill_tree.fragment_used", data.points()), false);
                level.func_184133_a(null, player.func_233580_cy_(), SoundEvents.field_187802_ec,
                        SoundCategory.PLAYERS, 0.7F, 1.35F);
                AstralNetwork.sync((ServerPlayerEntity) player);
            });
        }
        return ActionResult.func_233538_a_(stack, level.field_72995_K);
    }
}
