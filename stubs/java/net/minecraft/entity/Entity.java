// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraft.entity;

import java.util.*;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.*;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.capabilities.CapabilityProvider;

/**
 * Holds position, rotation, motion and saved data but has no physics or collision: the movement
 * and teleport methods just set coordinates, and the bounding box is rebuilt from the type's width
 * and height on each call.
 */
public abstract class Entity extends CapabilityProvider<Entity> {
    private final EntityType<?> type; private double x, y, z; private Vector3d motion = Vector3d.field_186680_a; private CompoundNBT persistentData;
    public World field_70170_p; public float field_70177_z, field_70125_A; public int field_70173_aa, field_70172_ad; public boolean field_70133_I, field_70128_L; protected UUID uuid = UUID.randomUUID();

    public Entity(EntityType<?> type, World world) { super(Entity.class); this.type = type; field_70170_p = world; gatherCapabilities(); }
    public EntityType<?> func_200600_R() { return type; }
    public double func_226277_ct_() { return x; }
    public double func_226278_cu_() { return y; }
    public double func_226281_cx_() { return z; }
    public Vector3d func_213303_ch() { return new Vector3d(x, y, z); }
    public BlockPos func_233580_cy_() { return new BlockPos(x, y, z); }
    public void func_70107_b(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public void func_70012_b(double x, double y, double z, float yaw, float pitch) { func_70107_b(x, y, z); field_70177_z = yaw; field_70125_A = pitch; }
    public void func_70634_a(double x, double y, double z) { func_70107_b(x, y, z); }
    public AxisAlignedBB func_174813_aQ() { double w = type.width / 2.0; return new AxisAlignedBB(x - w, y, z - w, x + w, y + type.height, z + w); }
    public float func_70047_e() { return type.height * 0.85F; }
    public Vector3d func_174824_e(float partialTicks) { return new Vector3d(x, y + func_70047_e(), z); }
    public Vector3d func_70040_Z() { double yaw = Math.toRadians(field_70177_z), pitch = Math.toRadians(field_70125_A); return new Vector3d(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch)); }
    public Vector3d func_213322_ci() { return motion; }
    public void func_213317_d(Vector3d motion) { this.motion = motion; }
    public void func_213293_j(double x, double y, double z) { motion = new Vector3d(x, y, z); }
    public void func_70024_g(double x, double y, double z) { motion = motion.func_72441_c(x, y, z); }
    public boolean func_70097_a(DamageSource source, float amount) { return false; }
    public boolean func_70089_S() { return !field_70128_L; }
    public void func_70106_y() { field_70128_L = true; invalidateCaps(); }
    public UUID func_110124_au() { return uuid; }
    public MinecraftServer func_184102_h() { return field_70170_p instanceof ServerWorld ? ((ServerWorld) field_70170_p).func_73046_m() : null; }
    public boolean func_184191_r(Entity other) { return other != null && (alliedTo(other) || other.alliedTo(this)); }
    protected boolean alliedTo(Entity other) { return false; }
    public CompoundNBT getPersistentData() { if (persistentData == null) persistentData = new CompoundNBT(); return persistentData; }
    public void func_70071_h_() { field_70173_aa++; }
    /**
     * Saving writes only the capability and persistent-data tags; position, motion, rotation and
     * the id are not stored as they are on a real entity.
     */
    public CompoundNBT func_189511_e(CompoundNBT nbt) { nbt.func_218657_a("ForgeCaps", serializeCaps()); if (persistentData != null) nbt.func_218657_a("ForgeData", persistentData.func_74737_b()); return nbt; }
    public void func_70020_e(CompoundNBT nbt) { if (nbt.func_74764_b("ForgeCaps")) deserializeCaps(nbt.func_74775_l("ForgeCaps")); if (nbt.func_74764_b("ForgeData")) persistentData = nbt.func_74775_l("ForgeData"); }
}
