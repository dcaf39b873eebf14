// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraft.nbt;

public class LongNBT extends NumberNBT { LongNBT(long value) { super(value, 4); } }
