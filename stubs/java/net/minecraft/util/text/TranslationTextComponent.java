// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraft.util.text;

import java.util.*;

/**
 * Formats the key's translation with its arguments; a bad format gives the unformatted
 * translation.
 */
public class TranslationTextComponent extends TextComponent {
    private final String key;
    private final Object[] args;

    public TranslationTextComponent(String key, Object... args) { this.key = key; this.args = args; }
    public String func_150268_i() { return key; }
    public Object[] func_200142_k() { return args; }
    @Override public String func_150261_e() {
        String format = LanguageMap.func_74808_a().func_230503_a_(key);
        try { return args.length == 0 ? format : String.format(Locale.ROOT, format, Arrays.stream(args).map(a -> a instanceof ITextComponent ? ((ITextComponent) a).getString() : a).toArray()); }
        catch (IllegalFormatException e) { return format; }
    }
}
