// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraft.nbt;

public class IntNBT extends NumberNBT { IntNBT(int value) { super(value, 3); } }
