// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    public static boolean blend; public static final float[] color = {1F, 1F, 1F, 1F};
    private RenderSystem() { }
    public static void enableBlend() { blend = true; }
    public static void defaultBlendFunc() { blend = true; }
    public static void color4f(float r, float g, float b, float a) { color[0] = r; color[1] = g; color[2] = b; color[3] = a; }
}
