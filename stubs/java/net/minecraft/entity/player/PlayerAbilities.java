// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraft.entity.player;

public class PlayerAbilities { public boolean field_75098_d; }
