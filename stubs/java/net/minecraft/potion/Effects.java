// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraft.potion;

public class Effects {
    public static final Effect field_76424_c = new Effect(), field_76421_d = new Effect(), field_76422_e = new Effect(), field_76420_g = new Effect(), field_76430_j = new Effect(),
        field_76428_l = new Effect(), field_76429_m = new Effect(), field_76437_t = new Effect(), field_76444_x = new Effect();
}
