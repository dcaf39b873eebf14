// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraft.client.gui.screen;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.GameSettings;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.util.text.TranslationTextComponent;

/**
 * Lists each binding's description and key, with held keys in yellow, but has none of the real
 * screen's rebinding buttons.
 */
public class ControlsScreen extends Screen {
    private final Screen parent; private final GameSettings settings;
    public ControlsScreen(Screen parent, GameSettings settings) { super(new TranslationTextComponent("controls.title")); this.parent = parent; this.settings = settings; }
    @Override public void func_231175_as__() { field_230706_i_.func_147108_a(parent); }
    @Override public void func_230430_a_(MatrixStack ms, int mouseX, int mouseY, float partialTicks) {
        func_230446_a_(ms); func_238472_a_(ms, field_230712_o_, field_230704_d_, field_230708_k_ / 2, 8, -1);
        int y = 28;
        for (KeyBinding key : settings.field_74324_K) {
            field_230712_o_.func_243246_a(ms, new TranslationTextComponent(key.getKeyDescription()), 40, y, -1);
            field_230712_o_.func_243246_a(ms, key.func_238171_j_(), field_230708_k_ - 120, y, key.func_151470_d() ? -256 : -1); y += 12;
        }
    }
}
