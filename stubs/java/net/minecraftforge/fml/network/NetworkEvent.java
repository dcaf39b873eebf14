// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraftforge.fml.network;

import java.util.concurrent.CompletableFuture;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraftforge.eventbus.api.Event;
import org.apache.logging.log4j.LogManager;

public class NetworkEvent extends Event {
    public static class Context {
        private final NetworkDirection direction;
        private final ServerPlayerEntity sender;
        private boolean packetHandled;

        public Context(NetworkDirection direction, ServerPlayerEntity sender) { this.direction = direction; this.sender = sender; }
        public ServerPlayerEntity getSender() { return sender; }
        public void setPacketHandled(boolean handled) { packetHandled = handled; }
        /**
         * Work runs at once on the calling thread here, whereas Forge queues it for the main game
         * thread.
         */
        public CompletableFuture<Void> enqueueWork(Runnable work) {
            try { work.run(); return CompletableFuture.completedFuture(null); }
            catch (RuntimeException e) { LogManager.getLogger().error("Error executing task on {}", direction, e); return CompletableFuture.failedFuture(e); }
        }
    }
}
