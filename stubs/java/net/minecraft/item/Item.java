// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraft.item;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.*;
import net.minecraft.world.World;

public class Item {
    private final int maxStackSize, maxDamage;
    public Item(Properties properties) { maxStackSize = properties.maxStackSize; maxDamage = properties.maxDamage; }
    public ActionResult<ItemStack> func_77659_a(World world, PlayerEntity player, Hand hand) { return ActionResult.func_226250_c_(player.func_184586_b(hand)); }
    public int func_77639_j() { return maxStackSize; }
    public int func_77612_l() { return maxDamage; }

    public static class Properties {
        private int maxStackSize = 64, maxDamage;
        /**
         * Ignores the group, which Minecraft keeps to list the item in a creative tab.
         */
        public Properties func_200916_a(ItemGroup group) { return this; }
        public Properties func_200917_a(int size) { if (maxDamage > 0) throw new RuntimeException("Unable to have damage AND stack."); maxStackSize = size; return this; }
        public Properties func_200918_c(int damage) { maxDamage = damage; maxStackSize = 1; return this; }
        public Properties func_234689_a_() { return this; }
    }
}
