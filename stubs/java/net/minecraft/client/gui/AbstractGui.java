// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraft.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;

/**
 * Draws by software alpha blending into the client's in-memory image rather than through the GPU.
 */
public abstract class AbstractGui {
    public static void func_238467_a_(MatrixStack ms, int x1, int y1, int x2, int y2, int color) { paint(x1, y1, x2, y2, color); }
    protected void func_238468_a_(MatrixStack ms, int x1, int y1, int x2, int y2, int top, int bottom) {
        int lo = Math.min(y1, y2), hi = Math.max(y1, y2);
        for (int y = lo; y < hi; y++) { float t = (y - lo + 0.5F) / (hi - lo); int c = 0;
            for (int sh = 0; sh < 32; sh += 8) c |= Math.round((top >>> sh & 255) * (1 - t) + (bottom >>> sh & 255) * t) << sh;
            paint(x1, y, x2, y + 1, c); }
    }
    public static void func_238471_a_(MatrixStack ms, FontRenderer font, String text, int x, int y, int color) { font.func_238405_a_(ms, text, x - font.func_78256_a(text) / 2F, y, color); }
    public static void func_238472_a_(MatrixStack ms, FontRenderer font, ITextComponent text, int x, int y, int color) { font.func_243246_a(ms, text, x - font.func_238414_a_(text) / 2F, y, color); }
    public static void func_238466_a_(MatrixStack ms, int x, int y, int w, int h, float u, float v, int uw, int vh, int texW, int texH) {
        // Textured blits paint a solid rectangle coloured from the bound texture id's hash
        // (magenta when none is bound), tinted by the shader colour, instead of sampling texture
        // pixels.
        ResourceLocation tex = Minecraft.func_71410_x().func_110434_K().bound(); int rgb = tex == null ? 0xFF00FF : tex.hashCode() & 0xFFFFFF; float[] c = RenderSystem.color;
        int r = (int) ((rgb >> 16 & 255) * c[0]), g = (int) ((rgb >> 8 & 255) * c[1]), b = (int) ((rgb & 255) * c[2]), a = RenderSystem.blend ? (int) (255 * c[3]) : 255;
        paint(x, y, x + w, y + h, a << 24 | r << 16 | g << 8 | b);
    }

    static void paint(int x1, int y1, int x2, int y2, int color) {
        Minecraft mc = Minecraft.func_71410_x(); if (mc == null || color >>> 24 == 0) return;
        BufferedImage image = mc.image; int w = image.getWidth(), h = image.getHeight(); int[] px = ((DataBufferInt) image.getRaster().getDataBuffer()).getData();
        for (int y = Math.max(0, Math.min(y1, y2)); y < Math.min(h, Math.max(y1, y2)); y++)
            for (int x = Math.max(0, Math.min(x1, x2)); x < Math.min(w, Math.max(x1, x2)); x++) px[y * w + x] = blend(px[y * w + x], color);
    }
    private static int blend(int dst, int src) {
        int sa = src >>> 24, da = dst >>> 24; if (sa == 255 || da == 0) return src;
        int oa = sa + da * (255 - sa) / 255, out = oa << 24;
        for (int sh = 0; sh < 24; sh += 8) out |= ((src >> sh & 255) * sa + (dst >> sh & 255) * da * (255 - sa) / 255) / oa << sh;
        return out;
    }
}
