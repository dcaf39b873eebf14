// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraft.entity.player;

import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class PlayerInventory {
    public final NonNullList<ItemStack> field_70462_a = NonNullList.func_191197_a(36, ItemStack.field_190927_a), field_184439_c = NonNullList.func_191197_a(1, ItemStack.field_190927_a);
    public final PlayerEntity field_70458_d; public int field_70461_c;
    public PlayerInventory(PlayerEntity player) { field_70458_d = player; }
    public ItemStack func_70448_g() { return field_70461_c >= 0 && field_70461_c < 9 ? field_70462_a.get(field_70461_c) : ItemStack.field_190927_a; }
    public boolean func_70441_a(ItemStack stack) {
        if (stack.func_190926_b()) return false;
        // Merges by item and damage only, ignoring the NBT tags Minecraft also compares.
        for (ItemStack slot : field_70462_a) if (!slot.func_190926_b() && slot.func_77973_b() == stack.func_77973_b() && slot.func_77952_i() == stack.func_77952_i()) {
            int moved = Math.max(0, Math.min(stack.func_190916_E(), slot.func_77976_d() - slot.func_190916_E())); slot.func_190917_f(moved); stack.func_190918_g(moved);
            if (stack.func_190926_b()) return true;
        }
        for (int i = 0; i < field_70462_a.size() && !stack.func_190926_b(); i++) if (field_70462_a.get(i).func_190926_b()) {
            ItemStack part = stack.func_77946_l(); part.func_190920_e(Math.min(stack.func_190916_E(), stack.func_77976_d())); field_70462_a.set(i, part); stack.func_190918_g(part.func_190916_E());
        }
        return stack.func_190926_b();
    }
}
