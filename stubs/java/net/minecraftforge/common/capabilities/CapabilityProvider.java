// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraftforge.common.capabilities;

import java.util.*;
import net.minecraft.nbt.*;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.*;
import net.minecraftforge.event.AttachCapabilitiesEvent;

@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class CapabilityProvider<B> implements ICapabilityProvider {
    private final Class<B> baseClass;
    private final Map<ResourceLocation, ICapabilityProvider> providers = new LinkedHashMap<>();
    private boolean valid = true;

    protected CapabilityProvider(Class<B> baseClass) { this.baseClass = baseClass; }

    protected final void gatherCapabilities() {
        AttachCapabilitiesEvent<B> event = new AttachCapabilitiesEvent<>(baseClass, (B) this);
        MinecraftForge.EVENT_BUS.post(event);
        providers.clear(); providers.putAll(event.getCapabilities());
    }
    @Override public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        if (valid) for (ICapabilityProvider p : providers.values()) { LazyOptional<T> r = p.getCapability(cap, side); if (r.isPresent()) return r; }
        return LazyOptional.empty();
    }
    protected void invalidateCaps() { valid = false; }
    // Gives an empty compound when no provider is attached, where Forge's CapabilityProvider
    // returns null.
    protected CompoundNBT serializeCaps() {
        CompoundNBT nbt = new CompoundNBT();
        providers.forEach((id, p) -> { if (p instanceof INBTSerializable s) nbt.func_218657_a(id.toString(), s.serializeNBT()); });
        return nbt;
    }
    protected void deserializeCaps(CompoundNBT nbt) { providers.forEach((id, p) -> { if (p instanceof INBTSerializable s && nbt.func_74764_b(id.toString())) s.deserializeNBT(nbt.func_74781_a(id.toString())); }); }
}
