// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraft.util;

public enum Hand { MAIN_HAND, OFF_HAND }
