// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraft.item;

import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
    public static final ItemStack field_190927_a = new ItemStack((Item) null);
    /**
     * Holds no NBT tag, so copies and checks here never involve tags as Minecraft's stacks do.
     */
    private final Item item; private int count, damage;
    public ItemStack(Item item) { this(item, 1); }
    public ItemStack(Item item, int count) { this.item = item; this.count = count; }
    public boolean func_190926_b() { return item == null || item == Items.field_190931_a || count <= 0; }
    public Item func_77973_b() { return func_190926_b() ? Items.field_190931_a : item; }
    public int func_190916_E() { return func_190926_b() ? 0 : count; }
    public void func_190920_e(int count) { this.count = count; }
    public void func_190917_f(int n) { count += n; }
    public void func_190918_g(int n) { count -= n; }
    public int func_77976_d() { return func_77973_b().func_77639_j(); }
    public boolean func_77984_f() { return !func_190926_b() && item.func_77612_l() > 0; }
    public int func_77952_i() { return damage; }
    public void func_196085_b(int damage) { this.damage = Math.max(0, damage); }
    public ItemStack func_77946_l() { ItemStack copy = new ItemStack(item, count); copy.damage = damage; return copy; }
    @Override public String toString() { return func_190916_E() + " " + ForgeRegistries.ITEMS.getKey(func_77973_b()); }
}
