// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraft.entity.item;

import net.minecraft.entity.*;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemEntity extends Entity {
    private ItemStack stack = ItemStack.field_190927_a; public int pickupDelay;
    public ItemEntity(EntityType<? extends ItemEntity> type, World world) { super(type, world); }
    public ItemEntity(World world, double x, double y, double z, ItemStack stack) { this(EntityType.field_200765_E, world); func_70107_b(x, y, z); this.stack = stack; }
    public void func_174867_a(int delay) { pickupDelay = delay; }
}
