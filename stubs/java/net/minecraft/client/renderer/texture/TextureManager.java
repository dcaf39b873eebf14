// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;

public class TextureManager {
    private ResourceLocation bound;
    public void func_110577_a(ResourceLocation texture) { bound = texture; }
    public ResourceLocation bound() { return bound; }
}
