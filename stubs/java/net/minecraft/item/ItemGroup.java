// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraft.item;

public class ItemGroup { public static final ItemGroup field_78026_f = new ItemGroup(); }
