/*
 * Draws the skill-tree HUD around the vanilla hotbar: a skill-point box and experience bar on the
 * left and above it, and on the right a mana bar with a 2x2 grid of ability slots. render works
 * out the hotbar edges from the scaled window width and passes them to the two section methods.
 * Those methods read the shared ClientRuntime.DATA, page and compactHud state. Every shape is
 * built from roundedFill, which layers plain rectangles, and roundedBorder, which stacks two
 * roundedFill calls.
 */
package com.example.astralskilltree.client;

import com.example.astralskilltree.skill.SkillDefinition;
import com.example.astralskilltree.skill.SkillLogic;
import com.example.astralskilltree.skill.SkillRegistry;
import com.mojang.blaze3d.matrix.MatrixStack;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.text.TranslationTextComponent;

public final class AstralHud extends AbstractGui {
    private AstralHud() {}

    /**
     * Called from the overlay handler in ClientRuntime. Nothing is drawn when field_71439_g is
     * null, when the field_74319_N option is set, or when field_71462_r holds a screen.
     */
    public static void render(MatrixStack matrix) {
        Minecraft minecraft = Minecraft.func_71410_x();
        if (minecraft.field_71439_g == null || minecraft.field_71474_y.field_74319_N || minecraft.field_71462_r != null) {
            return;
        }

        int width = minecraft.func_228018_at_().func_198107_o();
        int height = minecraft.func_228018_at_().func_198087_p();
        // The hotbar is 182 pixels wide and centred, so a scaled width of 480 gives edges at 149
        // and 331; both sections anchor to these.
        int hotbarLeft = width / 2 - 91;
        int hotbarRight = width / 2 + 91;

        renderPointsAndProgress(matrix, minecraft, hotbarLeft, width, height);
        renderManaAndAbilities(matrix, minecraft, hotbarRight, width, height);
    }

    private static void renderPointsAndProgress(MatrixStack matrix, Minecraft minecraft, int hotbarLeft, int width, int height) {
        // The 23x23 points box ends 4 pixels left of the hotbar, so with hotbarLeft 149 it starts
        // at x 122.
        int pointsX = hotbarLeft - 27;
        int pointsY = height - 23;
        roundedBorder(matrix, pointsX, pointsY, 23, 23, 5, 0xFF9A74EA, 0xE80A1020);
        drawCentered(minecraft, matrix, "SP", pointsX + 11, pointsY + 3, 0xFFFFD66B);
        drawCentered(minecraft, matrix, Integer.toString(ClientRuntime.DATA.points()), pointsX + 11, pointsY + 12, 0xFFFFFFFF);

        int barX = hotbarLeft;
        int barY = height - 44;
        int barWidth = 182;
        int progressValue = ClientRuntime.DATA.skillExperience();
        // Flooring the goal at 1 avoids a division by zero, and clamping the ratio to 0..1 keeps
        // surplus experience from overrunning the bar.
        int progressGoal = Math.max(1, ClientRuntime.DATA.experienceGoal());
        double ratio = MathHelper.func_151237_a((double) progressValue / progressGoal, 0.0D, 1.0D);
        roundedFill(matrix, barX - 1, barY - 1, barWidth + 2, 9, 4, 0xCC080B16);
        roundedFill(matrix, barX, barY, barWidth, 7, 3, 0xFF242B43);
        // Example: 30 of 120 gives a ratio of 0.25, and round(182 * 0.25) = 46 filled pixels. The
        // highlight strip is drawn only above 4 pixels, so it stays inside the rounded ends.
        int fillWidth = (int) Math.round(barWidth * ratio);
        if (fillWidth > 0) {
            roundedFill(matrix, barX, barY, fillWidth, 7, 3, 0xFF9868ED);
            if (fillWidth > 4) {
                func_238467_a_(matrix, barX + 2, barY + 1, barX + fillWidth - 1, barY + 2, 0xA8F0C8FF);
            }
        }
        TranslationTextComponent progress = new TranslationTextComponent("hud.astral_skill_tree.progress", progressValue, progressGoal);
        drawCentered(minecraft, matrix, progress.getString(), width / 2, barY - 10, 0xFFE6DBFF);
    }

    private static void renderManaAndAbilities(MatrixStack matrix, Minecraft minecraft, int hotbarRight, int width, int height) {
        int panelX = hotbarRight + 6;
        // The panel is capped at 92 pixels and shrinks to the free space right of the hotbar;
        // below 52 the whole section is skipped. At width 480 it starts at 337 and is 92 wide; at
        // width 320 it starts at 257 and is 59 wide.
        int panelWidth = Math.min(92, width - panelX - 4);
        if (panelWidth < 52) {
            return;
        }

        // Flooring the maximum at 1 and clamping mana into 0..maximum keeps the fill within the
        // inner width.
        int maximumMana = Math.max(1, SkillLogic.maxMana(ClientRuntime.DATA));
        int mana = MathHelper.func_76125_a(ClientRuntime.DATA.mana(), 0, maximumMana);

        int manaY = height - 18;
        roundedBorder(matrix, panelX, manaY, panelWidth, 14, 5, 0xFF7057D8, 0xE70A1020);
        int innerWidth = panelWidth - 4;
        // Multiplying before dividing keeps precision: 88 inner pixels with 30 of 100 mana gives
        // 26.4, which rounds to 26.
        int manaFill = (int) Math.round((double) (innerWidth * mana) / maximumMana);
        if (manaFill > 0) {
            roundedFill(matrix, panelX + 2, manaY + 2, manaFill, 10, 3, 0xFF4E8DFF);
            if (manaFill > 4) {
                func_238467_a_(matrix, panelX + 4, manaY + 3, panelX + 1 + manaFill, manaY + 5, 0x805BCFFF);
            }
        }
        String resource = ClientRuntime.DATA.souls() > 0
                ? "MP " + mana + "/" + maximumMana + "  S " + ClientRuntime.DATA.souls()
                : "MP " + mana + "/" + maximumMana;
        drawCentered(minecraft, matrix, resource, panelX + panelWidth / 2, manaY + 3, 0xFFFFFFFF);

        int slotSize = ClientRuntime.compactHud ? 20 : 24;
        int gap = 3;
        int gridWidth = slotSize * 2 + gap;
        int gridX = panelX + (panelWidth - gridWidth) / 2;
        // The grid sits above the mana bar, two slot rows plus the gap plus 3 pixels up, so
        // 24-pixel slots start 54 pixels above manaY.
        int gridY = manaY - slotSize * 2 - gap - 3;
        int pageCount = pageCount();

        if (!ClientRuntime.compactHud) {
            TranslationTextComponent page = new TranslationTextComponent("hud.astral_skill_tree.ability_page_short",
                    ClientRuntime.page + 1, pageCount, ClientRuntime.english(ClientRuntime.NEXT_PAGE));
            drawCentered(minecraft, matrix, page.getString(), panelX + panelWidth / 2, gridY - 11, 0xFFBFCBEE);
        }

        // Four ability slots laid out as a 2x2 grid above the mana bar
        for (int slot = 0; slot < 4; slot++) {
            int x = gridX + (slot % 2) * (slotSize + gap);
            int y = gridY + (slot / 2) * (slotSize + gap);
            // Slots map to loadout index page * 4 + slot, so page 2, slot 3 reads index 11. An
            // index with no registered definition draws a grey empty slot.
            ResourceLocation id = ClientRuntime.DATA.ability(ClientRuntime.page * 4 + slot);
            SkillDefinition definition = SkillRegistry.get(id);

            int border = definition == null ? 0xFF303A55 : branchColor(definition.branch);
            roundedBorder(matrix, x, y, slotSize, slotSize, 5, border, 0xE90A1020);

            if (definition != null) {
                SkillIconRenderer.render(matrix, definition.icon, x + slotSize / 2, y + slotSize / 2, slotSize - 6);
                int remaining = ClientRuntime.DATA.cooldownRemaining(definition.id, ClientRuntime.SERVER_TIME);
                if (remaining > 0) {
                    // The dark overlay rises from the bottom in proportion to the remaining
                    // cooldown and is at least 1 pixel: 50 of 200 ticks in a 24-pixel slot covers
                    // ceil(22 * 0.25) = 6 pixels.
                    int covered = MathHelper.func_76125_a((int) Math.ceil((slotSize - 2) * Math.min(1.0D, (double) remaining / Math.max(1, definition.cooldownTicks))),
                            1, slotSize - 2);
                    func_238467_a_(matrix, x + 1, y + slotSize - 1 - covered, x + slotSize - 1, y + slotSize - 1, 0xB8070A12);
                    // Adding 19 before dividing by 20 rounds ticks up to whole seconds, so 50
                    // ticks shows 3 and 1 tick shows 1.
                    String seconds = Integer.toString((remaining + 19) / 20);
                    drawCentered(minecraft, matrix, seconds, x + slotSize / 2, y + 8, 0xFFFFFFFF);
                }
            }

            String key = ClientRuntime.english(ClientRuntime.ABILITIES[slot]);
            int keyWidth = minecraft.field_71466_p.func_78256_a(key);
            // The key letter gets a dark backing clipped to the slot width, and the letter is
            // dimmed when the slot is empty.
            func_238467_a_(matrix, x + 1, y + 1, x + Math.min(slotSize - 1, keyWidth + 5), y + 11, 0xB8000000);
            minecraft.field_71466_p.func_238405_a_(matrix, key, x + 3, y + 2, definition == null ? 0xFF68728A : 0xFFFFFFFF);
        }
    }

    /**
     * The page count comes from the highest loadout index. Indices up to 5 give 5 / 4 + 1 = 2
     * pages, and an empty loadout still reports 1.
     */
    private static int pageCount() {
        int maximum = 0;
        for (Map.Entry<Integer, ResourceLocation> entry : ClientRuntime.DATA.loadout().entrySet()) {
            maximum = Math.max(maximum, entry.getKey());
        }
        return Math.max(1, maximum / 4 + 1);
    }

    private static void drawCentered(Minecraft minecraft, MatrixStack matrix, String text, int x, int y, int color) {
        // The text shifts left by half its width as a float, so odd widths centre on a half pixel.
        minecraft.field_71466_p.func_238405_a_(matrix, text, x - minecraft.field_71466_p.func_78256_a(text) / 2.0F, y, color);
    }

    /**
     * The fill is inset 1 pixel with one less radius, which leaves a 1-pixel ring in the border
     * colour.
     */
    private static void roundedBorder(MatrixStack matrix, int x, int y, int width, int height, int radius, int border, int fill) {
        roundedFill(matrix, x, y, width, height, radius, border);
        roundedFill(matrix, x + 1, y + 1, width - 2, height - 2, Math.max(1, radius - 1), fill);
    }

    // Approximates rounded corners by overlapping a horizontal, a vertical and a slightly inset rectangle
    private static void roundedFill(MatrixStack matrix, int x, int y, int width, int height, int radius, int color) {
        if (width <= 0 || height <= 0) {
            return;
        }
        // The radius is clamped to half the shorter side and to at least 1, so a 182x7 bar with
        // radius 3 keeps r = 3. The first two rectangles form a plus shape that leaves the r-by-r
        // corners empty. The third is inset 2 pixels sideways and r / 2 vertically, and it partly
        // fills those corners.
        int r = Math.max(1, Math.min(radius, Math.min(width, height) / 2));
        func_238467_a_(matrix, x + r, y, x + width - r, y + height, color);
        func_238467_a_(matrix, x, y + r, x + width, y + height - r, color);
        func_238467_a_(matrix, x + 2, y + Math.max(1, r / 2), x + width - 2, y + height - Math.max(1, r / 2), color);
    }

    /**
     * Branch names that are unknown fall back to a default colour, and because the literal comes
     * first a null branch does not throw.
     */
    private static int branchColor(String value) {
        if ("strength".equals(value)) return 0xFFE8653F;
        if ("defense".equals(value)) return 0xFF609ADF;
        if ("speed".equals(value)) return 0xFFE8D75B;
        if ("survival".equals(value)) return 0xFF8BC46A;
        if ("mining".equals(value)) return 0xFF59C8DB;
        if ("nature".equals(value)) return 0xFF50C875;
        if ("alchemy".equals(value)) return 0xFFA5DC63;
        if ("magic".equals(value)) return 0xFF9F6CF0;
        if ("summoning".equals(value)) return 0xFF59D7E8;
        if ("dimensions".equals(value)) return 0xFFC866E6;
        if ("technology".equals(value)) return 0xFFE7A04E;
        return 0xFFFFCA55;
    }
}
