// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraft.inventory.container;

import net.minecraft.block.Blocks;
import net.minecraft.entity.player.*;
import net.minecraft.util.IWorldPosCallable;
import net.minecraft.util.math.vector.Vector3d;

public class WorkbenchContainer extends Container {
    public final IWorldPosCallable field_217070_e; public final PlayerEntity field_192390_i;
    public WorkbenchContainer(int windowId, PlayerInventory inventory, IWorldPosCallable access) { super(windowId); field_217070_e = access; field_192390_i = inventory.field_70458_d; }
    // Valid while a crafting table stands at the position, within 8 blocks of the player
    @Override public boolean func_75145_c(PlayerEntity player) { return field_217070_e.func_221484_a((world, pos) -> world.func_180495_p(pos).func_177230_c() == Blocks.field_150462_ai && player.func_213303_ch().func_178788_d(Vector3d.func_237489_a_(pos)).func_189985_c() <= 64.0).orElse(true); }
}
