// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraft.advancements;

import java.util.*;

public class PlayerAdvancements {
    private final Map<Advancement, Set<String>> granted = new HashMap<>();
    public AdvancementProgress func_192747_a(Advancement advancement) { return new AdvancementProgress(advancement, granted.computeIfAbsent(advancement, a -> new LinkedHashSet<>())); }
    public boolean func_192750_a(Advancement advancement, String criterion) { return advancement.criteria.contains(criterion) && granted.computeIfAbsent(advancement, a -> new LinkedHashSet<>()).add(criterion); }
}
