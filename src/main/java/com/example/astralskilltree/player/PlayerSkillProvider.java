/*
 * Gives every player entity one PlayerSkillData instance through Forge's capability system and
 * saves and loads it as a compound tag. register() must run first: it registers the capability and
 * its storage, and only then does Forge fill CAPABILITY. Without that, get and getCapability never
 * match. attach reacts to AttachCapabilitiesEvent by adding a fresh provider to each player. The
 * provider then answers capability lookups and NBT save and load calls for that player's single
 * data object.
 */
package com.example.astralskilltree.player;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class PlayerSkillProvider implements ICapabilitySerializable<CompoundNBT> {
    public static final ResourceLocation ID = new ResourceLocation("astral_skill_tree", "player_skills");
    /**
     * Forge fills this field when register() registers PlayerSkillData, and it stays null before
     * that. Until then the comparison in getCapability fails and every lookup comes back empty.
     */
    @CapabilityInject(PlayerSkillData.class) public static Capability<PlayerSkillData> CAPABILITY = null;
    private final PlayerSkillData data = new PlayerSkillData();
    /**
     * A single LazyOptional wraps the one data object, so every query on this provider hands out
     * the same instance.
     */
    private final LazyOptional<PlayerSkillData> optional = LazyOptional.of(() -> data);

    public static void register() { CapabilityManager.INSTANCE.register(PlayerSkillData.class, new Capability.IStorage<PlayerSkillData>() {
        @Override @Nullable public INBT writeNBT(Capability<PlayerSkillData> capability, PlayerSkillData instance, Direction side) { return instance.serialize(); }
        // A tag that is not a compound is ignored, and the instance keeps its current state.
        @Override public void readNBT(Capability<PlayerSkillData> capability, PlayerSkillData instance, Direction side, INBT nbt) { if (nbt instanceof CompoundNBT) instance.deserialize((CompoundNBT) nbt); }
    }, PlayerSkillData::new); }
    public static LazyOptional<PlayerSkillData> get(PlayerEntity player) { return player.getCapability(CAPABILITY); }
    /**
     * Only players get a provider, and every other entity is passed over.
     */
    @SubscribeEvent public static void attach(AttachCapabilitiesEvent<Entity> event) { if (event.getObject() instanceof PlayerEntity) event.addCapability(ID, new PlayerSkillProvider()); }
    /**
     * Any capability other than CAPABILITY comes back empty, while the side argument is never
     * consulted.
     */
    @Nonnull @Override public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) { return cap == CAPABILITY ? optional.cast() : LazyOptional.empty(); }
    @Override public CompoundNBT serializeNBT() { return data.serialize(); }
    @Override public void deserializeNBT(CompoundNBT nbt) { data.deserialize(nbt); }
}
