// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraft.client.settings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.util.InputMappings;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;

/**
 * Keeps only a down flag and a press count for each binding, with none of Forge's modifiers,
 * conflict contexts or rebinding; a press counts for every binding on that key code.
 */
public class KeyBinding {
    public static final Map<String, KeyBinding> field_74516_a = new HashMap<>();
    private static final Map<InputMappings.Input, List<KeyBinding>> BY_KEY = new HashMap<>();
    private final String description; private final InputMappings.Input key; private boolean down; private int presses;
    public KeyBinding(String description, InputMappings.Type type, int code, String category) {
        this.description = description; key = type.func_197944_a(code);
        field_74516_a.put(description, this); BY_KEY.computeIfAbsent(key, k -> new ArrayList<>()).add(this);
    }
    public boolean func_151468_f() { if (presses == 0) return false; presses--; return true; }
    public boolean func_151470_d() { return down; }
    public InputMappings.Input getKey() { return key; }
    public ITextComponent func_238171_j_() { return new TranslationTextComponent(key.getTranslationKey()); }
    public String getKeyDescription() { return description; }

    public static void press(int code) { for (KeyBinding k : BY_KEY.getOrDefault(InputMappings.Type.KEYSYM.func_197944_a(code), List.of())) { k.down = true; k.presses++; } }
    public static void release(int code) { for (KeyBinding k : BY_KEY.getOrDefault(InputMappings.Type.KEYSYM.func_197944_a(code), List.of())) k.down = false; }
    public static void dropPresses() { for (KeyBinding k : field_74516_a.values()) k.presses = 0; }
}
