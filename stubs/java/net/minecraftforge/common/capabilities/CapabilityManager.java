// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraftforge.common.capabilities;

import java.lang.reflect.*;
import java.util.*;
import java.util.concurrent.Callable;
import net.minecraftforge.fml.loading.FMLLoader;

public enum CapabilityManager {
    INSTANCE;

    private final Set<String> registered = Collections.synchronizedSet(new HashSet<>());

    /**
     * The storage and factory are ignored here; Forge keeps both on the Capability, which hands
     * them out through getStorage and getDefaultInstance.
     */
    public <T> void register(Class<T> type, Capability.IStorage<T> storage, Callable<? extends T> factory) {
        if (!registered.add(type.getName())) throw new IllegalArgumentException("Cannot register a capability implementation multiple times : " + type.getName());
        Capability<T> capability = new Capability<>(type.getName());
        for (Class<?> c : FMLLoader.modClasses()) for (Field f : c.getDeclaredFields()) {
            CapabilityInject inject = f.getAnnotation(CapabilityInject.class);
            if (inject == null || inject.value() != type) continue;
            if (!Modifier.isStatic(f.getModifiers())) throw new IllegalStateException("@CapabilityInject on non-static field " + f);
            try { f.setAccessible(true); f.set(null, capability); } catch (IllegalAccessException e) { throw new IllegalStateException("Unable to inject capability into " + f, e); }
        }
    }
}
