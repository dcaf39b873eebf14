// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraftforge.fml;

import java.util.Objects;
import net.minecraft.util.ResourceLocation;

public final class RegistryObject<T> {
    private final ResourceLocation name;
    public T value;

    public RegistryObject(ResourceLocation name) { this.name = name; }
    public ResourceLocation getId() { return name; }
    public T get() { return Objects.requireNonNull(value, () -> "Registry Object not present: " + name); }
}
