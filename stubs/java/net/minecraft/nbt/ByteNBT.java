// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraft.nbt;

public class ByteNBT extends NumberNBT { ByteNBT(byte value) { super(value, 1); } }
