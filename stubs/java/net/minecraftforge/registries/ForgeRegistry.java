// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraftforge.registries;

import java.util.*;
import net.minecraft.util.ResourceLocation;

public class ForgeRegistry<T> implements IForgeRegistry<T> {
    private final Class<T> type;
    private final Map<ResourceLocation, T> values = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> keys = new IdentityHashMap<>();

    ForgeRegistry(Class<T> type) { this.type = type; }
    @Override public Class<T> getRegistrySuperType() { return type; }
    /**
     * An unknown id gives null in this stub, while Forge's registry gives its default value where
     * it has one.
     */
    @Override public T getValue(ResourceLocation id) { return values.get(id); }
    @Override public ResourceLocation getKey(T value) { return keys.get(value); }
    @Override public boolean containsKey(ResourceLocation id) { return values.containsKey(id); }
    @Override public Collection<T> getValues() { return Collections.unmodifiableCollection(values.values()); }
    @Override public void register(ResourceLocation id, T value) {
        if (values.containsKey(id) || keys.containsKey(value)) throw new IllegalArgumentException("Duplicate registration of " + id + " (" + value + ") in the " + type.getSimpleName() + " registry");
        values.put(id, value); keys.put(value, id);
    }
}
