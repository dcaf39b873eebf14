// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraft.util.math.shapes;

public final class VoxelShape {
    private final boolean empty;
    public VoxelShape(boolean empty) { this.empty = empty; }
    public boolean func_197766_b() { return empty; }
}
