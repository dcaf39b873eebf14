// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraft.inventory.container;

import net.minecraft.entity.player.*;
import net.minecraft.util.IWorldPosCallable;

public class WorkbenchContainer extends Container {
    public final IWorldPosCallable field_217070_e; public final PlayerEntity field_192390_i;
    public WorkbenchContainer(int windowId, PlayerInventory inventory, IWorldPosCallable access) { super(windowId); field_217070_e = access; field_192390_i = inventory.field_70458_d; }
}
