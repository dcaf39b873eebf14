// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraft.util.text;

public interface IFormattableTextComponent extends ITextComponent {
    IFormattableTextComponent func_240701_a_(TextFormatting... formats);
    IFormattableTextComponent func_240699_a_(TextFormatting format);
    IFormattableTextComponent func_230529_a_(ITextComponent sibling);
}
