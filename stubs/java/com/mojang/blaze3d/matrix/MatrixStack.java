// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package com.mojang.blaze3d.matrix;

public class MatrixStack { }
