// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraft.inventory.container;

import net.minecraft.entity.player.PlayerEntity;

public abstract class Container {
    public final int field_75152_c;
    protected Container(int windowId) { field_75152_c = windowId; }
    public abstract boolean func_75145_c(PlayerEntity player);
}
