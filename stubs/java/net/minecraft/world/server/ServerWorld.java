// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraft.world.server;

import net.minecraft.entity.Entity;
import net.minecraft.particles.IParticleData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RegistryKey;
import net.minecraft.world.World;

public class ServerWorld extends World {
    private final MinecraftServer server;
    public ServerWorld(MinecraftServer server, RegistryKey<World> key) { super(false, key); this.server = server; }
    public MinecraftServer func_73046_m() { return server; }
    /**
     * Posts no EntityJoinWorldEvent, unlike Forge, whose listeners can cancel the add and make it
     * return false.
     */
    public boolean func_217376_c(Entity entity) { if (entity.field_70128_L || entities().contains(entity)) return false; entity.field_70170_p = this; return entities().add(entity); }
    public <T extends IParticleData> int func_195598_a(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { particles += count; return count; }
}
