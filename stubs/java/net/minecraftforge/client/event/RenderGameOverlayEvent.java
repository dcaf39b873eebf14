// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraftforge.eventbus.api.Event;

public class RenderGameOverlayEvent extends Event {
    public enum ElementType { ALL }
    private final MatrixStack matrix; private final ElementType type;
    public RenderGameOverlayEvent(MatrixStack matrix, ElementType type) { this.matrix = matrix; this.type = type; }
    public MatrixStack getMatrixStack() { return matrix; }
    public ElementType getType() { return type; }
    public static class Post extends RenderGameOverlayEvent { public Post(MatrixStack matrix, ElementType type) { super(matrix, type); } }
}
