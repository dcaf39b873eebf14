// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraft.util.text;

import java.util.*;

public abstract class TextComponent implements IFormattableTextComponent {
    private final List<ITextComponent> siblings = new ArrayList<>();

    public abstract String func_150261_e();
    @Override public String getString() { StringBuilder b = new StringBuilder(func_150261_e()); for (ITextComponent s : siblings) b.append(s.getString()); return b.toString(); }
    @Override public IFormattableTextComponent func_240701_a_(TextFormatting... formats) { for (TextFormatting f : formats) func_240699_a_(f); return this; }
    /**
     * Ignores the format, unlike the game, which applies it to the component's style.
     */
    @Override public IFormattableTextComponent func_240699_a_(TextFormatting format) { return this; }
    @Override public IFormattableTextComponent func_230529_a_(ITextComponent sibling) { siblings.add(sibling); return this; }
}
