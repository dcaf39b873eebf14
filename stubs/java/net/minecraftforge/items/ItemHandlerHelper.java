// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraftforge.items;

import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.server.ServerWorld;

public class ItemHandlerHelper {
    // What does not fit in the inventory is dropped at the player's feet
    public static void giveItemToPlayer(PlayerEntity player, ItemStack stack) {
        if (!player.field_71071_by.func_70441_a(stack) && player.field_70170_p instanceof ServerWorld) ((ServerWorld) player.field_70170_p).func_217376_c(new ItemEntity(player.field_70170_p, player.func_226277_ct_(), player.func_226278_cu_() + 0.5, player.func_226281_cx_(), stack));
    }
}
