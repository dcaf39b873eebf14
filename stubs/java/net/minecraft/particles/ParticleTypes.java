// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraft.particles;

public class ParticleTypes {
    public static final IParticleData field_197613_f = new IParticleData() {}, field_197623_p = new IParticleData() {}, field_197624_q = new IParticleData() {}, field_197599_J = new IParticleData() {};
}
