// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraft.profiler;

public interface IProfiler {
    IProfiler EMPTY = new IProfiler() { };
}
