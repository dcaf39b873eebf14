// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraft.util;

public class ResourceLocation implements Comparable<ResourceLocation> {
    private final String namespace, path;

    public ResourceLocation(String id) { this(id.indexOf(':') > 0 ? id.substring(0, id.indexOf(':')) : "minecraft", id.substring(id.indexOf(':') + 1)); }
    public ResourceLocation(String namespace, String path) {
        this.namespace = namespace; this.path = path;
        // Throws IllegalArgumentException, where the game throws ResourceLocationException for an
        // invalid character.
        if (!namespace.chars().allMatch(c -> valid(c) && c != '/') || !path.chars().allMatch(ResourceLocation::valid)) throw new IllegalArgumentException("Non [a-z0-9/._-] character in location: " + this);
    }
    private static boolean valid(int c) { return c >= 'a' && c <= 'z' || c >= '0' && c <= '9' || "_-./".indexOf(c) >= 0; }
    public String func_110624_b() { return namespace; }
    public String func_110623_a() { return path; }
    @Override public String toString() { return namespace + ':' + path; }
    @Override public boolean equals(Object o) { return o instanceof ResourceLocation && o.toString().equals(toString()); }
    @Override public int hashCode() { return toString().hashCode(); }
    @Override public int compareTo(ResourceLocation o) { int c = path.compareTo(o.path); return c != 0 ? c : namespace.compareTo(o.namespace); }
}
