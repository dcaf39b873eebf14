// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;
import net.minecraft.advancements.*;
import net.minecraft.command.CommandSource;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.nbt.*;
import net.minecraft.network.NetworkManager;
import net.minecraft.resources.*;
import net.minecraft.util.RegistryKey;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.*;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.loading.FMLLoader;
import org.apache.logging.log4j.*;

public class MinecraftServer {
    private static final Logger LOGGER = LogManager.getLogger();
    private final Path gameDir; private final List<Path> datapacks; private final Map<RegistryKey<World>, ServerWorld> worlds = new LinkedHashMap<>();
    private final List<ServerPlayerEntity> players = new ArrayList<>(); private final Map<UUID, PlayerAdvancements> playerAdvancements = new HashMap<>();
    private final AdvancementManager advancements = new AdvancementManager(); private final CommandDispatcher<CommandSource> dispatcher = new CommandDispatcher<>(); private IResourceManager resources;

    public MinecraftServer(Path gameDir, List<Path> datapacks) {
        this.gameDir = gameDir; this.datapacks = datapacks;
        for (RegistryKey<World> key : Arrays.asList(World.field_234918_g_, World.field_234919_h_, World.field_234920_i_)) worlds.put(key, new ServerWorld(this, key));
    }
    public void start() {
        LOGGER.info("Starting integrated server");
        List<Path> roots = new ArrayList<>(); roots.add(FMLLoader.modRoot()); roots.addAll(datapacks);
        SimpleReloadableResourceManager manager = new SimpleReloadableResourceManager(roots); resources = manager;
        AddReloadListenerEvent event = new AddReloadListenerEvent(); MinecraftForge.EVENT_BUS.post(event);
        List<IFutureReloadListener> listeners = new ArrayList<>(); listeners.add(advancements); listeners.addAll(event.getListeners());
        manager.reload(listeners);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
    }
    /**
     * Always builds the player in the overworld at (0.5, 64, 0.5) before any saved data is read,
     * whereas the game's player list places a new player at the world spawn.
     */
    public ServerPlayerEntity join(String name, boolean local) {
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        ServerPlayerEntity player = new ServerPlayerEntity(func_241755_D_(), id, name); player.func_70012_b(0.5, 64.0, 0.5, 0.0F, 0.0F);
        Path file = playerFile(id);
        if (Files.exists(file)) try (DataInputStream in = new DataInputStream(new BufferedInputStream(new GZIPInputStream(Files.newInputStream(file))))) { player.func_70020_e(CompressedStreamTools.func_74794_a(in)); }
        catch (IOException e) { LOGGER.error("Failed to load player data for {}", name, e); }
        if (local) NetworkManager.local = player;
        func_241755_D_().func_217376_c(player); players.add(player);
        LOGGER.info("{} joined the game", name);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }
    public void leave(ServerPlayerEntity player) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        Path file = playerFile(player.func_110124_au());
        try { Files.createDirectories(file.getParent()); try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new GZIPOutputStream(Files.newOutputStream(file))))) { CompressedStreamTools.func_74800_a(player.func_189511_e(new CompoundNBT()), out); } }
        catch (IOException e) { throw new UncheckedIOException(e); }
        player.field_70170_p.entities().remove(player); players.remove(player); player.func_70106_y();
        if (NetworkManager.local == player) NetworkManager.local = null;
    }
    /**
     * Always respawns in the overworld at the same fixed point and ignores any bed or respawn
     * dimension, which the game's respawn takes into account.
     */
    public ServerPlayerEntity respawn(ServerPlayerEntity old, boolean conqueredEnd) {
        ServerPlayerEntity player = new ServerPlayerEntity(func_241755_D_(), old.func_110124_au(), old.func_200200_C_().getString());
        player.func_70012_b(0.5, 64.0, 0.5, 0.0F, 0.0F);
        old.field_70170_p.entities().remove(old); int index = players.indexOf(old); players.remove(old);
        player.func_193104_a(old, conqueredEnd); old.func_70106_y();
        if (NetworkManager.local == old) NetworkManager.local = player;
        func_241755_D_().func_217376_c(player); players.add(Math.max(0, index), player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
        return player;
    }
    /**
     * Ticks only the worlds, while the game's server tick also autosaves periodically and runs
     * queued tasks.
     */
    public void tick() { for (ServerWorld world : worlds.values()) world.tick(); }
    public int runCommand(CommandSource source, String command) {
        try { return dispatcher.execute(command, source); } catch (CommandSyntaxException e) { source.func_197021_a(new StringTextComponent(e.getMessage())); return 0; }
    }
    private Path playerFile(UUID id) { return gameDir.resolve("world").resolve("playerdata").resolve(id + ".dat"); }
    public ServerWorld func_71218_a(RegistryKey<World> key) { return worlds.get(key); }
    public ServerWorld func_241755_D_() { return worlds.get(World.field_234918_g_); }
    public AdvancementManager func_191949_aK() { return advancements; }
    /**
     * Advancement progress lives only in this map and is never written to disk, unlike the game,
     * which saves it for each player.
     */
    public PlayerAdvancements advancements(UUID player) { return playerAdvancements.computeIfAbsent(player, id -> new PlayerAdvancements()); }
    public IResourceManager resources() { return resources; }
    public List<ServerPlayerEntity> players() { return players; }
}
