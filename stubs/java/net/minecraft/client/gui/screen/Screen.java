// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraft.client.gui.screen;

import com.mojang.blaze3d.matrix.MatrixStack;
import java.util.Collections;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.util.text.ITextComponent;

/**
 * Input handlers all return false and render draws nothing unless overridden, since there are no
 * child widgets or buttons as in the real Screen; tooltips are a plain filled box with one top
 * line instead of the bordered frame.
 */
public abstract class Screen extends AbstractGui {
    public final ITextComponent field_230704_d_; public Minecraft field_230706_i_; public int field_230708_k_, field_230709_l_; public FontRenderer field_230712_o_;
    protected Screen(ITextComponent title) { field_230704_d_ = title; }
    public void func_231158_b_(Minecraft mc, int width, int height) { field_230706_i_ = mc; field_230712_o_ = mc.field_71466_p; field_230708_k_ = width; field_230709_l_ = height; func_231160_c_(); }
    protected void func_231160_c_() { }
    public void func_230430_a_(MatrixStack ms, int mouseX, int mouseY, float partialTicks) { }
    public boolean func_231044_a_(double mouseX, double mouseY, int button) { return false; }
    public boolean func_231048_c_(double mouseX, double mouseY, int button) { return false; }
    public boolean func_231045_a_(double mouseX, double mouseY, int button, double dragX, double dragY) { return false; }
    public boolean func_231043_a_(double mouseX, double mouseY, double amount) { return false; }
    public void func_231175_as__() { field_230706_i_.func_147108_a(null); }
    public void func_230446_a_(MatrixStack ms) { func_238468_a_(ms, 0, 0, field_230708_k_, field_230709_l_, 0xC0101010, 0xD0101010); }
    public void func_238652_a_(MatrixStack ms, ITextComponent text, int x, int y) { func_243308_b_(ms, Collections.singletonList(text), x, y); }
    public void func_243308_b_(MatrixStack ms, List<ITextComponent> lines, int x, int y) {
        if (lines.isEmpty()) return;
        int w = 0, h = lines.size() * 10 - 2; for (ITextComponent line : lines) w = Math.max(w, field_230712_o_.func_238414_a_(line));
        int tx = x + 12, ty = y - 12;
        if (tx + w + 4 > field_230708_k_) tx = Math.max(4, x - 16 - w);
        ty = Math.max(4, Math.min(ty, field_230709_l_ - h - 4));
        func_238467_a_(ms, tx - 3, ty - 3, tx + w + 3, ty + h + 3, 0xF0100010);
        func_238467_a_(ms, tx - 3, ty - 3, tx + w + 3, ty - 2, 0x505000FF);
        for (int i = 0; i < lines.size(); i++) field_230712_o_.func_243246_a(ms, lines.get(i), tx, ty + i * 10, -1);
    }
}
