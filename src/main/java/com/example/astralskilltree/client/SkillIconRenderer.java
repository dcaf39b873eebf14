/*
 * Draws a skill icon texture as a square centred on a given point, with its size held between 8
 * and 48 pixels.
 */
package com.example.astralskilltree.client;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;

public final class SkillIconRenderer extends AbstractGui {
    private SkillIconRenderer() { }

    public static void render(MatrixStack matrices, ResourceLocation icon, int centerX, int centerY, int requestedSize) {
        // Clamps the requested size, so 4 becomes 8 and 64 becomes 48.
        int size = MathHelper.func_76125_a(requestedSize, 8, 48);
        Minecraft.func_71410_x().func_110434_K().func_110577_a(icon);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.color4f(1F, 1F, 1F, 1F);
        // The whole 64×64 texture is scaled into the size×size square. Blending is enabled
        // beforehand so transparent icon pixels are blended rather than drawn opaque.
        func_238466_a_(matrices, centerX - size / 2, centerY - size / 2, size, size, 0F, 0F, 64, 64, 64, 64);
    }
}
