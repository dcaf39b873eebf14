// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraftforge.fml.network.simple;

import io.netty.buffer.Unpooled;
import java.util.*;
import java.util.function.*;
import net.minecraft.network.*;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.network.*;

@SuppressWarnings("unchecked")
public class SimpleChannel {
    private record Message<M>(int index, Class<M> type, BiConsumer<M, PacketBuffer> encoder, Function<PacketBuffer, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) { }
    private final ResourceLocation name;
    private final String version;
    private final Predicate<String> clientAccepted, serverAccepted;
    private final Map<Integer, Message<?>> byIndex = new HashMap<>();
    private final Map<Class<?>, Message<?>> byType = new HashMap<>();

    public SimpleChannel(ResourceLocation name, String version, Predicate<String> clientAccepted, Predicate<String> serverAccepted) { this.name = name; this.version = version; this.clientAccepted = clientAccepted; this.serverAccepted = serverAccepted; }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, PacketBuffer> encoder, Function<PacketBuffer, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {
        Message<M> message = new Message<>(index, type, encoder, decoder, handler, direction);
        if (byIndex.putIfAbsent(index, message) != null) throw new IllegalArgumentException("Duplicate message index " + index + " on channel " + name);
        byType.put(type, message);
    }
    public <M> void sendToServer(M message) {
        if (NetworkManager.local == null) throw new IllegalStateException("Not connected to a server");
        transmit(NetworkDirection.PLAY_TO_SERVER, message, true);
    }
    /**
     * Nothing crosses a connection in this stub: a packet is handled in-process only when it
     * targets the local player, and any other send is encoded and dropped.
     */
    public <M> void send(PacketDistributor.PacketTarget target, M message) { transmit(target.direction, message, target.player != null && target.player == NetworkManager.local); }

    private <M> void transmit(NetworkDirection direction, M message, boolean deliver) {
        Message<M> type = (Message<M>) Objects.requireNonNull(byType.get(message.getClass()), () -> "Unregistered message " + message.getClass() + " on channel " + name);
        check(type, direction);
        PacketBuffer buffer = new PacketBuffer(Unpooled.buffer()).func_150787_b(type.index());
        type.encoder().accept(message, buffer);
        if (deliver) receive(direction, buffer);
    }
    private <M> void receive(NetworkDirection direction, PacketBuffer buffer) {
        // The version predicates are tested on every received packet here, whereas Forge checks
        // them once during the connection handshake.
        if (!(direction == NetworkDirection.PLAY_TO_CLIENT ? clientAccepted : serverAccepted).test(version)) throw new IllegalStateException("Channel " + name + " refused version " + version);
        int index = buffer.func_150792_a();
        Message<M> type = (Message<M>) byIndex.get(index);
        if (type == null) throw new IllegalStateException("Received invalid discriminator " + index + " on channel " + name);
        check(type, direction);
        M decoded = type.decoder().apply(buffer);
        NetworkEvent.Context context = new NetworkEvent.Context(direction, direction == NetworkDirection.PLAY_TO_SERVER ? NetworkManager.local : null);
        type.handler().accept(decoded, () -> context);
    }
    private void check(Message<?> type, NetworkDirection direction) {
        if (type.direction().isPresent() && type.direction().get() != direction) throw new IllegalStateException("Message " + type.type().getSimpleName() + " may not be sent " + direction + " on channel " + name);
    }
}
