// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraft.advancements;

import java.util.*;

public class AdvancementProgress {
    private final Advancement advancement; private final Set<String> granted;
    AdvancementProgress(Advancement advancement, Set<String> granted) { this.advancement = advancement; this.granted = granted; }
    public Iterable<String> func_192107_d() { List<String> out = new ArrayList<>(); for (String c : advancement.criteria) if (!granted.contains(c)) out.add(c); return out; }
    public boolean func_192105_a() { return !advancement.criteria.isEmpty() && granted.containsAll(advancement.criteria); }
}
