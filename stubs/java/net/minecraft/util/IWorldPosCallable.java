// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraft.util;

import java.util.Optional;
import java.util.function.BiFunction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public interface IWorldPosCallable {
    <T> Optional<T> func_221484_a(BiFunction<World, BlockPos, T> function);
    static IWorldPosCallable func_221488_a(World world, BlockPos pos) { return new IWorldPosCallable() { @Override public <T> Optional<T> func_221484_a(BiFunction<World, BlockPos, T> f) { return Optional.ofNullable(f.apply(world, pos)); } }; }
}
