// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraft.advancements;

import java.util.Set;
import net.minecraft.util.ResourceLocation;

public class Advancement {
    private final ResourceLocation id; final Set<String> criteria;
    public Advancement(ResourceLocation id, Set<String> criteria) { this.id = id; this.criteria = criteria; }
}
