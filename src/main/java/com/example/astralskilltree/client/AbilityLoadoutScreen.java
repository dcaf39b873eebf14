/*
 * Client screen for arranging abilities across 32 pages of four slots, with two pages shown side
 * by side. Slot assignments are read from ClientRuntime.DATA and are not changed here. Pressing on
 * a slot or a palette icon starts a drag, and releasing on a slot sends an assign or swap action
 * to the server. Rendering and hit-testing repeat the same layout arithmetic in separate methods,
 * so drawPage, drawTabs and drawAbilityPalette must stay in step with slotAt, tabAt and paletteAt.
 */
package com.example.astralskilltree.client;

import com.example.astralskilltree.network.AstralNetwork;
import com.example.astralskilltree.skill.SkillDefinition;
import com.example.astralskilltree.skill.SkillRegistry;
import com.mojang.blaze3d.matrix.MatrixStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.screen.ControlsScreen;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TranslationTextComponent;

public final class AbilityLoadoutScreen extends Screen {
    private final Screen parent;
    /**
     * The left-hand page, kept in 0..30 so that firstPage + 1 is still a page below 32.
     */
    private int firstPage;
    /**
     * Global slot index (page * 4 + slot) being dragged, or -1 when none is.
     */
    private int dragged = -1;
    /**
     * Skill picked from the palette. When set, it takes precedence over dragged on release.
     */
    private ResourceLocation draggedSkill;
    /**
     * Index of the first palette entry shown. It moves in whole rows of paletteColumns().
     */
    private int abilityScroll;

    public AbilityLoadoutScreen(Screen parent) {
        super(new TranslationTextComponent("screen.astral_skill_tree.ability_loadout"));
        this.parent = parent;
        // Clamped so the pair stays valid; for example, page 31 opens pages 30 and 31.
        this.firstPage = Math.max(0, Math.min(30, ClientRuntime.page));
    }

    @Override public void func_231175_as__() { field_230706_i_.func_147108_a(parent); }

    @Override
    public void func_230430_a_(MatrixStack stack, int mx, int my, float partialTick) {
        func_238468_a_(stack, 0, 0, field_230708_k_, field_230709_l_, 0xFF080916, 0xFF15112C);
        func_238472_a_(stack, field_230712_o_, field_230704_d_, field_230708_k_ / 2, 15, 0xFFF0E9FF);
        field_230712_o_.func_238421_b_(stack, "Drag a learned active skill into any slot", 20, 36, 0xFFADB4D4);
        // Card width is half the screen minus margins, capped at 360. For example, width 500 gives
        // (500 - 60) / 2 = 220. The two card centres lie cardW / 2 + 10 either side of the middle.
        int cardW = Math.min(360, (field_230708_k_ - 60) / 2), gap = 20;
        int x0 = field_230708_k_ / 2, y = 58;
        drawPage(stack, x0 - cardW / 2 - gap / 2, y, cardW, firstPage, mx, my);
        drawPage(stack, x0 + cardW / 2 + gap / 2, y, cardW, firstPage + 1, mx, my);
        drawAbilityPalette(stack, mx, my);
        drawTabs(stack, mx, my);
        button(stack, 20, field_230709_l_ - 34, 118, 22, "CONTROLS", mx, my);
        button(stack, 144, field_230709_l_ - 34, 154, 22, "TRAJECTORY " + (ClientRuntime.trajectory ? "ON" : "OFF"), mx, my);
        button(stack, field_230708_k_ - 110, field_230709_l_ - 34, 90, 22,
                new TranslationTextComponent("gui.done").getString(), mx, my);
        // The cursor icon follows the palette skill first, else the skill in the dragged slot. If
        // no definition is found, nothing is drawn.
        ResourceLocation preview = draggedSkill != null ? draggedSkill
                : dragged >= 0 ? ClientRuntime.DATA.ability(dragged) : null;
        SkillDefinition skill = SkillRegistry.get(preview);
        if (skill != null) SkillIconRenderer.render(stack, skill.icon, mx, my, 32);
    }

    private void drawPage(MatrixStack s, int cx, int y, int w, int page, int mx, int my) {
        // Guards the right-hand card. Because firstPage is clamped to 30, this page is at most 31.
        if (page >= 32) return;
        int x = cx - w / 2;
        func_238467_a_(s, x, y, x + w, y + 112, 0xD9131830);
        func_238467_a_(s, x, y, x + w, y + 2, 0xFF7861BC);
        field_230712_o_.func_238405_a_(s, "PAGE " + (page + 1), x + 12, y + 9,
                page == ClientRuntime.page ? 0xFFFFD56A : 0xFFE3DCFF);
        // Four 50-pixel slots with five equal gaps. With w = 220 each gap is (220 - 200) / 5 = 4.
        // With y = 58 the slots span 100..150, the band that slotAt hard-codes.
        int size = 50, gap = (w - size * 4) / 5;
        for (int i = 0; i < 4; i++) {
            int sx = x + gap + (size + gap) * i, sy = y + 42;
            func_238467_a_(s, sx - 2, sy - 2, sx + size + 2, sy + size + 2,
                    dragged == page * 4 + i ? 0xFFFFD56A : 0xFF51457D);
            func_238467_a_(s, sx, sy, sx + size, sy + size, 0xFF1B213A);
            ResourceLocation id = ClientRuntime.DATA.ability(page * 4 + i);
            SkillDefinition def = SkillRegistry.get(id);
            if (def != null) {
                SkillIconRenderer.render(s, def.icon, sx + size / 2, sy + size / 2, size - 12);
                field_230712_o_.func_243246_a(s, new TranslationTextComponent(def.nameKey()),
                        sx, sy + size + 5, 0xFFCED1E8);
            }
            // The corner label comes from the slot's position 0..3, not from its page.
            field_230712_o_.func_238405_a_(s, ClientRuntime.english(ClientRuntime.ABILITIES[i]),
                    sx + 3, sy + 3, 0xFFFFFFFF);
        }
    }

    private void drawAbilityPalette(MatrixStack s, int mx, int my) {
        List<SkillDefinition> skills = activeSkills(); int y = paletteY(); int cols = paletteColumns();
        // Two rows of cols icons, each 34 pixels wide on a 42-pixel pitch.
        int size = 34, step = 42, visible = cols * 2;
        func_238467_a_(s, 20, y - 18, field_230708_k_ - 20, y + 2 * step + 2, 0x9A13182C);
        field_230712_o_.func_238405_a_(s, "LEARNED ACTIVE SKILLS", 26, y - 14, 0xFFFFD56A);
        // Drawing stops after two rows or at the end of the list, whichever comes first.
        for (int index = 0; index < visible && abilityScroll + index < skills.size(); index++) {
            SkillDefinition skill = skills.get(abilityScroll + index);
            // For example, with 6 columns, index 7 lands at x = 24 + 1 * 42 = 66, one row down.
            int x = 24 + index % cols * step, sy = y + index / cols * step;
            boolean over = mx >= x && mx < x + size && my >= sy && my < sy + size;
            func_238467_a_(s, x - 1, sy - 1, x + size + 1, sy + size + 1, over ? 0xFFFFD56A : 0xFF51457D);
            func_238467_a_(s, x, sy, x + size, sy + size, 0xFF11172A);
            SkillIconRenderer.render(s, skill.icon, x + size / 2, sy + size / 2, size - 6);
            if (over) func_238652_a_(s, new TranslationTextComponent(skill.nameKey()), mx, my);
        }
    }

    /**
     * Rebuilt on every call, in SkillRegistry.all() order, keeping only active skills that the
     * client data says are learned. Drawing, clicking and scrolling each rebuild it, so their
     * indices agree only while that order and set are unchanged.
     */
    private List<SkillDefinition> activeSkills() {
        List<SkillDefinition> skills = new ArrayList<>();
        for (SkillDefinition skill : SkillRegistry.all())
            if (skill.active() && ClientRuntime.DATA.has(skill.id)) skills.add(skill);
        return skills;
    }

    /**
     * Counts the columns that fit at 42 pixels each after 48 pixels of margin, clamped to 6..12.
     * For example, width 500 gives 452 / 42 = 10.
     */
    private int paletteColumns() { return Math.max(6, Math.min(12, (field_230708_k_ - 48) / 42)); }
    /**
     * Fixed at 190, below the cards, which end at 58 + 112 = 170.
     */
    private int paletteY() { return 190; }

    private void drawTabs(MatrixStack s, int mx, int my) {
        // Lays out 16 tabs per row in two rows, each 15 to 24 pixels wide and centred. For
        // example, width 500 gives min(24, 452 / 16 = 28) = 24 and x0 = (500 - 384) / 2 = 58.
        int cols = 16, size = Math.max(15, Math.min(24, (field_230708_k_ - 48) / cols)),
            x0 = (field_230708_k_ - cols * size) / 2, y0 = field_230709_l_ - 84;
        for (int p = 0; p < 32; p++) { int x = x0 + (p % cols) * size, y = y0 + (p / cols) * 22;
            boolean active = p == firstPage || p == firstPage + 1, over = mx >= x && mx < x + size - 2 && my >= y && my < y + 19;
            func_238467_a_(s, x, y, x + size - 2, y + 19, active ? 0xFF7A5FC2 : over ? 0xFF353252 : 0xCC171B2C);
            func_238471_a_(s, field_230712_o_, String.valueOf(p + 1), x + (size - 2) / 2, y + 6, active ? 0xFFFFD66A : 0xFFC5C6D8); }
    }

    @Override public boolean func_231044_a_(double mx, double my, int button) {
        // Tabs are tested first. Choosing tab 31 shows pages 30 and 31.
        int page = tabAt(mx, my); if (page >= 0) { firstPage = Math.min(30, page); return true; }
        // Starting a slot drag clears any palette pick, so only one drag source is active.
        int slot = slotAt(mx, my); if (slot >= 0) { dragged = slot; draggedSkill = null; return true; }
        SkillDefinition skill = paletteAt(mx, my);
        if (skill != null) { dragged = -1; draggedSkill = skill.id; return true; }
        // The button row spans height - 34 to height - 12, and the x ranges match the three
        // buttons drawn in render.
        if (my >= field_230709_l_ - 34 && my < field_230709_l_ - 12) {
            if (mx >= 20 && mx < 138) { field_230706_i_.func_147108_a(new ControlsScreen(this, field_230706_i_.field_71474_y)); return true; }
            if (mx >= 144 && mx < 298) { ClientRuntime.trajectory = !ClientRuntime.trajectory; return true; }
            if (mx >= field_230708_k_ - 110 && mx < field_230708_k_ - 20) { func_231175_as__(); return true; }
        }
        return super.func_231044_a_(mx, my, button);
    }

    @Override public boolean func_231048_c_(double mx, double my, int button) {
        // Dropping on a slot assigns a palette skill to it, or swaps the dragged slot with it
        // unless dropped on itself. The drag is cleared even when dropped off target, and the
        // release always reports as handled.
        int target = slotAt(mx, my);
        if (target >= 0) {
            if (draggedSkill != null) AstralNetwork.CHANNEL.sendToServer(AstralNetwork.Action.assign(draggedSkill, target));
            else if (dragged >= 0 && target != dragged) AstralNetwork.CHANNEL.sendToServer(AstralNetwork.Action.swap(dragged, target));
        }
        dragged = -1; draggedSkill = null; return true;
    }

    @Override public boolean func_231043_a_(double mx, double my, double amount) {
        // The scroll zone runs from paletteY() - 20 to paletteY() + 84. A positive amount moves
        // back one row and a negative one moves forward, clamped to max. For example, 15 skills
        // with 6 columns gives max 15 - 12 = 3.
        if (my >= paletteY() - 20 && my < paletteY() + 84) {
            int max = Math.max(0, activeSkills().size() - paletteColumns() * 2);
            abilityScroll = Math.max(0, Math.min(max, abilityScroll - (amount > 0 ? 1 : -1) * paletteColumns()));
            return true;
        }
        return super.func_231043_a_(mx, my, amount);
    }

    private int slotAt(double mx, double my) {
        // Uses the same card geometry as render and drawPage. The hit band 100..150 is drawPage's
        // y + 42 with y = 58 and size 50, so all of these must change together.
        int cardW = Math.min(360, (field_230708_k_ - 60) / 2), gap = 20;
        int x0 = field_230708_k_ / 2;
        int[] centers = new int[] { x0 - cardW / 2 - gap / 2, x0 + cardW / 2 + gap / 2 };
        for (int c = 0; c < 2; c++) {
            int page = firstPage + c; if (page >= 32) continue;
            int x = centers[c] - cardW / 2, size = 50, g = (cardW - size * 4) / 5;
            for (int i = 0; i < 4; i++) { int sx = x + g + (size + g) * i;
                if (mx >= sx && mx < sx + size && my >= 100 && my < 150) return page * 4 + i; }
        }
        return -1;
    }

    private SkillDefinition paletteAt(double mx, double my) {
        int y = paletteY(), size = 34, step = 42, cols = paletteColumns();
        if (my < y || my >= y + step * 2) return null;
        // The cast truncates toward zero, so a point just left of x = 24 still gives column 0. The
        // sx check below rejects it.
        int column = (int) ((mx - 24) / step), row = (int) ((my - y) / step);
        if (column < 0 || column >= cols) return null;
        int sx = 24 + column * step, sy = y + row * step;
        // Rejects the 8-pixel gutter between icons.
        if (mx < sx || mx >= sx + size || my < sy || my >= sy + size) return null;
        List<SkillDefinition> skills = activeSkills();
        int index = abilityScroll + row * cols + column;
        // Empty cells past the end of the list give null.
        return index >= 0 && index < skills.size() ? skills.get(index) : null;
    }

    private int tabAt(double mx, double my) {
        // Must match drawTabs exactly, or clicks would select the wrong tab.
        int cols = 16, size = Math.max(15, Math.min(24, (field_230708_k_ - 48) / cols));
        int x0 = (field_230708_k_ - cols * size) / 2, y0 = field_230709_l_ - 84;
        for (int p = 0; p < 32; p++) { int x = x0 + (p % cols) * size, y = y0 + (p / cols) * 22;
            if (mx >= x && mx < x + size - 2 && my >= y && my < y + 19) return p; }
        return -1;
    }

    /**
     * Draws only. The matching click regions are tested separately in the mouse-press handler.
     */
    private void button(MatrixStack s, int x, int y, int w, int h, String label, int mx, int my) {
        boolean over = mx >= x && mx < x + w && my >= y && my < y + h;
        func_238467_a_(s, x, y, x + w, y + h, over ? 0xFF554184 : 0xE91B2035);
        func_238467_a_(s, x, y, x + w, y + 1, over ? 0xFFFFD56A : 0xFF7766A8);
        func_238471_a_(s, field_230712_o_, label, x + w / 2, y + 7, 0xFFF4F0FF);
    }
}
