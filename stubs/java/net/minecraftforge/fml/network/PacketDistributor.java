// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraftforge.fml.network;

import java.util.function.*;
import net.minecraft.entity.player.ServerPlayerEntity;

public class PacketDistributor<T> {
    /**
     * Only the PLAYER target exists here, unlike Forge, which also offers ALL, SERVER,
     * TRACKING_ENTITY and others.
     */
    public static final PacketDistributor<ServerPlayerEntity> PLAYER = new PacketDistributor<>(s -> new PacketTarget(NetworkDirection.PLAY_TO_CLIENT, s.get()));
    private final Function<Supplier<T>, PacketTarget> factory;

    private PacketDistributor(Function<Supplier<T>, PacketTarget> factory) { this.factory = factory; }
    public PacketTarget with(Supplier<T> input) { return factory.apply(input); }

    public static class PacketTarget {
        public final NetworkDirection direction;
        public final ServerPlayerEntity player;

        PacketTarget(NetworkDirection direction, ServerPlayerEntity player) { this.direction = direction; this.player = player; }
    }
}
