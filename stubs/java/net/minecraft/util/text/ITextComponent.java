// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraft.util.text;

public interface ITextComponent {
    String getString();
}
