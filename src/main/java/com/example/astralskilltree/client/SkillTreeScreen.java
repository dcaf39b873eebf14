package com.example.astralskilltree.client;

import com.example.astralskilltree.network.AstralNetwork;
import com.example.astralskilltree.player.PlayerSkillData;
import com.example.astralskilltree.skill.SkillDefinition;
import com.example.astralskilltree.skill.SkillRegistry;
import com.mojang.blaze3d.matrix.MatrixStack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.gui.screen.Screen;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;

/**
 * The skill tree. Each node sits at its x/y offset from the screen centre plus the pan offset.
 * A press on a node sends learn (or upgrade when already learned) at once; a press on empty space
 * between the header and the button bar starts a pan that lasts until release.
 */
public final class SkillTreeScreen extends Screen {
    /**
     * The nine names the server's setArchetype accepts, in cycling order.
     */
    private static final String[] ARCHETYPES = { "warrior", "guardian", "rogue", "explorer", "alchemist", "mage", "summoner", "engineer", "hybrid" };
    private final Screen parent;
    private double panX, panY;
    private boolean panning, confirmReset;

    public SkillTreeScreen(Screen parent) {
        super(new TranslationTextComponent("screen.astral_skill_tree.skill_tree"));
        this.parent = parent;
    }

    @Override public void func_231175_as__() { field_230706_i_.func_147108_a(parent); }

    @Override
    public void func_230430_a_(MatrixStack stack, int mx, int my, float partialTick) {
        func_238468_a_(stack, 0, 0, field_230708_k_, field_230709_l_, 0xFF080916, 0xFF15112C);
        // Lines first so the nodes cover their ends, one from each skill in requires and requires_any.
        // A line is gold once both ends are learned.
        for (SkillDefinition skill : SkillRegistry.all()) for (List<ResourceLocation> ids : Arrays.asList(skill.requires, skill.requiresAny))
            for (ResourceLocation id : ids) { SkillDefinition from = SkillRegistry.get(id);
                if (from != null) line(stack, nodeX(from), nodeY(from), nodeX(skill), nodeY(skill),
                        ClientRuntime.DATA.has(id) && ClientRuntime.DATA.has(skill.id) ? 0xFFC8A552 : 0xFF3A3A55); }
        for (SkillDefinition skill : SkillRegistry.all()) drawNode(stack, skill);
        // Header and bottom bar are drawn over the nodes; nodeAt ignores both bands to match.
        func_238467_a_(stack, 0, 0, field_230708_k_, 40, 0x9A13182C);
        func_238467_a_(stack, 0, field_230709_l_ - 40, field_230708_k_, field_230709_l_, 0x9A13182C);
        func_238472_a_(stack, field_230712_o_, field_230704_d_, field_230708_k_ / 2, 8, 0xFFF0E9FF);
        field_230712_o_.func_243246_a(stack, new TranslationTextComponent("screen.astral_skill_tree.points", ClientRuntime.DATA.points()), 20, 24, 0xFFFFD56A);
        ITextComponent archetype = new TranslationTextComponent("screen.astral_skill_tree.archetype", ClientRuntime.DATA.archetype());
        field_230712_o_.func_243246_a(stack, archetype, field_230708_k_ - 20 - field_230712_o_.func_238414_a_(archetype), 24, 0xFFADB4D4);
        button(stack, 20, field_230709_l_ - 34, 150, 22, text(confirmReset ? "confirm_reset" : "reset"), mx, my);
        button(stack, 176, field_230709_l_ - 34, 110, 22, text("loadout"), mx, my);
        button(stack, 292, field_230709_l_ - 34, 130, 22, text("archetype_button"), mx, my);
        button(stack, field_230708_k_ - 110, field_230709_l_ - 34, 90, 22,
                new TranslationTextComponent("gui.done").getString(), mx, my);
        SkillDefinition hovered = nodeAt(mx, my);
        if (hovered != null) func_243308_b_(stack, tooltip(hovered), mx, my);
    }

    private void drawNode(MatrixStack s, SkillDefinition skill) {
        int x = nodeX(skill), y = nodeY(skill), half = size(skill) / 2, rank = ClientRuntime.DATA.rank(skill.id);
        boolean learnable = learnable(skill);
        func_238467_a_(s, x - half - 1, y - half - 1, x + half + 1, y + half + 1, rank > 0 ? 0xFFFFD56A : learnable ? 0xFF6BE08A : 0xFF51457D);
        func_238467_a_(s, x - half, y - half, x + half, y + half, rank > 0 ? 0xFF3B3116 : learnable ? 0xFF15301F : 0xFF1B213A);
        SkillIconRenderer.render(s, skill.icon, x, y, half * 2 - 8);
        if (rank > 0) func_238471_a_(s, field_230712_o_, rank + "/" + skill.maxRank, x, y + half + 3, learnable ? 0xFF6BE08A : 0xFFFFD56A);
    }

    private List<ITextComponent> tooltip(SkillDefinition skill) {
        PlayerSkillData data = ClientRuntime.DATA;
        List<ITextComponent> lines = new ArrayList<>();
        lines.add(new TranslationTextComponent(skill.nameKey()));
        lines.add(new TranslationTextComponent(skill.descriptionKey()));
        lines.add(new TranslationTextComponent("screen.astral_skill_tree.rank", data.rank(skill.id), skill.maxRank));
        lines.add(new TranslationTextComponent("screen.astral_skill_tree.cost", skill.cost));
        lines.add(new TranslationTextComponent("screen.astral_skill_tree." + (data.has(skill.id) ? "learned" : learnable(skill) ? "learnable" : "locked")));
        lines.addAll(SkillEffectFormatter.describe(skill, data));
        return lines;
    }

    /**
     * Only the client-visible checks: every requires learned, one of requiresAny (if any), a rank
     * left and enough points. The server checks the rest and answers with its message.
     */
    private static boolean learnable(SkillDefinition skill) {
        PlayerSkillData data = ClientRuntime.DATA;
        if (data.rank(skill.id) >= skill.maxRank || data.points() < skill.cost) return false;
        for (ResourceLocation id : skill.requires) if (!data.has(id)) return false;
        if (skill.requiresAny.isEmpty()) return true;
        for (ResourceLocation id : skill.requiresAny) if (data.has(id)) return true;
        return false;
    }

    @Override public boolean func_231044_a_(double mx, double my, int button) {
        // Any click disarms the reset confirmation; only a second click on RESET sends it.
        boolean armed = confirmReset; confirmReset = false;
        // These ranges must match the button() calls in rendering.
        if (my >= field_230709_l_ - 34 && my < field_230709_l_ - 12) {
            if (mx >= 20 && mx < 170) { if (armed) AstralNetwork.CHANNEL.sendToServer(AstralNetwork.Action.reset()); else confirmReset = true; return true; }
            if (mx >= 176 && mx < 286) { field_230706_i_.func_147108_a(new AbilityLoadoutScreen(this)); return true; }
            if (mx >= 292 && mx < 422) { AstralNetwork.CHANNEL.sendToServer(new AstralNetwork.Action(AstralNetwork.Action.ARCHETYPE, null, 0, 0, nextArchetype())); return true; }
            if (mx >= field_230708_k_ - 110 && mx < field_230708_k_ - 20) { func_231175_as__(); return true; }
        }
        SkillDefinition skill = nodeAt(mx, my);
        if (skill != null) { AstralNetwork.CHANNEL.sendToServer(AstralNetwork.Action.learn(skill.id, ClientRuntime.DATA.has(skill.id))); return true; }
        if (my >= 40 && my < field_230709_l_ - 40) { panning = true; return true; }
        return super.func_231044_a_(mx, my, button);
    }

    @Override public boolean func_231045_a_(double mx, double my, int button, double dragX, double dragY) {
        if (!panning) return super.func_231045_a_(mx, my, button, dragX, dragY);
        panX += dragX; panY += dragY; return true;
    }

    @Override public boolean func_231048_c_(double mx, double my, int button) { panning = false; return true; }

    /**
     * The name after the current archetype; an unknown current name (index -1) gives "warrior".
     */
    private static String nextArchetype() {
        int index = -1;
        for (int i = 0; i < ARCHETYPES.length; i++) if (ARCHETYPES[i].equals(ClientRuntime.DATA.archetype())) index = i;
        return ARCHETYPES[(index + 1) % ARCHETYPES.length];
    }

    /**
     * The last match wins, so the node drawn on top wins where two overlap.
     */
    private SkillDefinition nodeAt(double mx, double my) {
        if (my < 40 || my >= field_230709_l_ - 40) return null;
        SkillDefinition hit = null;
        for (SkillDefinition skill : SkillRegistry.all()) { int x = nodeX(skill), y = nodeY(skill), half = size(skill) / 2;
            if (mx >= x - half && mx < x + half && my >= y - half && my < y + half) hit = skill; }
        return hit;
    }

    private int nodeX(SkillDefinition skill) { return field_230708_k_ / 2 + (int) Math.round(panX + skill.x); }
    private int nodeY(SkillDefinition skill) { return field_230709_l_ / 2 + (int) Math.round(panY + skill.y); }
    private static int size(SkillDefinition skill) { return skill.major ? 34 : 26; }
    private static String text(String key) { return new TranslationTextComponent("screen.astral_skill_tree." + key).getString(); }

    /**
     * No line primitive exists, so 2x2 fills are stepped every 2 px along the segment.
     */
    private static void line(MatrixStack s, int x1, int y1, int x2, int y2, int colour) {
        int steps = Math.max(1, Math.max(Math.abs(x2 - x1), Math.abs(y2 - y1)) / 2);
        for (int i = 0; i <= steps; i++) { int x = x1 + (x2 - x1) * i / steps, y = y1 + (y2 - y1) * i / steps;
            func_238467_a_(s, x - 1, y - 1, x + 1, y + 1, colour); }
    }

    private void button(MatrixStack s, int x, int y, int w, int h, String label, int mx, int my) {
        boolean over = mx >= x && mx < x + w && my >= y && my < y + h;
        func_238467_a_(s, x, y, x + w, y + h, over ? 0xFF554184 : 0xE91B2035);
        func_238467_a_(s, x, y, x + w, y + 1, over ? 0xFFFFD56A : 0xFF7766A8);
        func_238471_a_(s, field_230712_o_, label, x + w / 2, y + 7, 0xFFF4F0FF);
    }
}
