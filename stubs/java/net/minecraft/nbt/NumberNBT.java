// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraft.nbt;

import java.io.*;

public abstract class NumberNBT implements INBT {
    final Number value;
    private final byte id;

    NumberNBT(Number value, int id) { this.value = value; this.id = (byte) id; }
    @Override public byte func_74732_a() { return id; }
    @Override public NumberNBT func_74737_b() { return this; }
    @Override public void func_74734_a(DataOutput out) throws IOException {
        // This stub has only byte, int, long and double tags; real NBT also has short and float
        // tags.
        switch (id) { case 1 -> out.writeByte(value.byteValue()); case 3 -> out.writeInt(value.intValue()); case 4 -> out.writeLong(value.longValue()); default -> out.writeDouble(value.doubleValue()); }
    }
    @Override public boolean equals(Object o) { return o instanceof NumberNBT n && n.id == id && n.value.equals(value); }
    @Override public int hashCode() { return value.hashCode(); }
}
