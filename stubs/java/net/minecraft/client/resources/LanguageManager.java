// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraft.client.resources;

import java.util.LinkedHashMap;
import java.util.Map;

public class LanguageManager {
    private final Map<String, Language> languages = new LinkedHashMap<>(); private Language current;
    public LanguageManager(String code) {
        languages.put("en_us", new Language("en_us", "English")); languages.put("ru_ru", new Language("ru_ru", "Русский"));
        current = languages.getOrDefault(code, languages.get("en_us"));
    }
    public Language func_191960_a(String code) { return languages.get(code); }
    public void func_135045_a(Language language) { current = language; }
}
