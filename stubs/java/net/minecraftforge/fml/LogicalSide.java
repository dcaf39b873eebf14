// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraftforge.fml;

public enum LogicalSide { CLIENT, SERVER }
