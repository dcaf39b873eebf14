// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraft.nbt;

import java.io.*;
import java.util.Objects;

/**
 * Immutable non-null string NBT tag, type id 8, serialized with writeUTF.
 */
public class StringNBT implements INBT {
    final String value;

    private StringNBT(String value) { this.value = Objects.requireNonNull(value, "Null string not allowed"); }
    public static StringNBT func_229705_a_(String value) { return new StringNBT(value); }
    @Override public byte func_74732_a() { return 8; }
    @Override public StringNBT func_74737_b() { return this; }
    @Override public void func_74734_a(DataOutput out) throws IOException { out.writeUTF(value); }
    @Override public boolean equals(Object o) { return o instanceof StringNBT && ((StringNBT) o).value.equals(value); }
    @Override public int hashCode() { return value.hashCode(); }
}
