// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraft.nbt;

public class DoubleNBT extends NumberNBT { DoubleNBT(double value) { super(value, 6); } }
