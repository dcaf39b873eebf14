// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraft.block;

import java.util.Random;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.server.ServerWorld;

/**
 * Collision shape is only full or empty, chosen by the block's solid flag.
 */
public class BlockState {
    private static final VoxelShape EMPTY = new VoxelShape(true), FULL = new VoxelShape(false);
    private final Block block;
    BlockState(Block block) { this.block = block; }
    public Block func_177230_c() { return block; }
    public VoxelShape func_196952_d(IBlockReader world, BlockPos pos) { return block.solid ? FULL : EMPTY; }
    public void func_227034_b_(ServerWorld world, BlockPos pos, Random random) { block.func_225542_b_(this, world, pos, random); }
}
