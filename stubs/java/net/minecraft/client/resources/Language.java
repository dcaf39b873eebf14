// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraft.client.resources;

public class Language {
    private final String code, name;
    public Language(String code, String name) { this.code = code; this.name = name; }
    @Override public String toString() { return name + " (" + code + ")"; }
}
