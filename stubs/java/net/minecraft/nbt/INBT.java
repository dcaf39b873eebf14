// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraft.nbt;

import java.io.*;

public interface INBT {
    byte func_74732_a();
    INBT func_74737_b();
    void func_74734_a(DataOutput out) throws IOException;
}
