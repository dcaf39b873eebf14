// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraft.block;

import java.util.Random;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.server.ServerWorld;

public class Block {
    final boolean solid; private final BlockState defaultState = new BlockState(this);
    public Block(boolean solid) { this.solid = solid; }
    public BlockState func_176223_P() { return defaultState; }
    public boolean func_149653_t(BlockState state) { return false; }
    public void func_225542_b_(BlockState state, ServerWorld world, BlockPos pos, Random random) {}
}
