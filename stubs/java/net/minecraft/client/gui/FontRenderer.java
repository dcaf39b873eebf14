// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraft.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.Minecraft;
import net.minecraft.util.text.ITextComponent;

/**
 * Every character is a fixed 6-pixel cell drawn as a 5x7 box rather than a glyph, and each drawn
 * string is also recorded on the client.
 */
public class FontRenderer {
    public int func_78256_a(String text) { return text == null ? 0 : text.length() * 6; }
    public int func_238414_a_(ITextComponent text) { return func_78256_a(text.getString()); }
    public int func_238405_a_(MatrixStack ms, String text, float x, float y, int color) { return draw(text, x, y, color, true); }
    public int func_238421_b_(MatrixStack ms, String text, float x, float y, int color) { return draw(text, x, y, color, false); }
    public int func_243246_a(MatrixStack ms, ITextComponent text, float x, float y, int color) { return draw(text.getString(), x, y, color, true); }

    private int draw(String text, float x, float y, int color, boolean shadow) {
        if (text == null) return (int) x;
        if ((color & 0xFC000000) == 0) color |= 0xFF000000;
        Minecraft mc = Minecraft.func_71410_x(); if (mc != null) mc.drawnText.add(text);
        int px = (int) Math.floor(x), py = (int) Math.floor(y);
        if (shadow) boxes(text, px + 1, py + 1, (color & 0xFCFCFC) >> 2 | color & 0xFF000000);
        return boxes(text, px, py, color) + (shadow ? 1 : 0);
    }
    private static int boxes(String text, int x, int y, int color) {
        for (int i = 0; i < text.length(); i++) if (!Character.isWhitespace(text.charAt(i))) AbstractGui.paint(x + i * 6, y, x + i * 6 + 5, y + 7, color);
        return x + text.length() * 6;
    }
}
