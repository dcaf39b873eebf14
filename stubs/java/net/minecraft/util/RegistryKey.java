// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraft.util;

import java.util.Objects;

public final class RegistryKey<T> {
    private final ResourceLocation registry, location;
    public RegistryKey(ResourceLocation registry, ResourceLocation location) { this.registry = registry; this.location = location; }
    public ResourceLocation func_240901_a_() { return location; }
    /**
     * Uses value equality, whereas the game interns keys and compares them by identity.
     */
    @Override public boolean equals(Object o) { return o instanceof RegistryKey && registry.equals(((RegistryKey<?>) o).registry) && location.equals(((RegistryKey<?>) o).location); }
    @Override public int hashCode() { return Objects.hash(registry, location); }
    @Override public String toString() { return "ResourceKey[" + registry + " / " + location + "]"; }
}
