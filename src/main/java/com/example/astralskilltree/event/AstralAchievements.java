/*
 * Grants this mod's advancements to a server player when skill-tree milestones are reached. Each
 * public method checks its own condition and then calls grant with a path under the
 * astral_skill_tree namespace. learned compares the whole skill registry against the skills the
 * player has learned.
 */
package com.example.astralskilltree.event;

import com.example.astralskilltree.player.PlayerSkillData;
import com.example.astralskilltree.skill.SkillDefinition;
import com.example.astralskilltree.skill.SkillRegistry;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.ResourceLocation;

public final class AstralAchievements {
    private AstralAchievements() {}
    /**
     * The first point also grants root, in addition to first_point.
     */
    public static void firstPoint(ServerPlayerEntity player) { grant(player, "root"); grant(player, "first_point"); }
    public static void learned(ServerPlayerEntity player, PlayerSkillData data, SkillDefinition skill) {
        if ("legendary".equals(skill.branch) || "legendary".equals(skill.type)) grant(player, "legendary_skill");
        boolean complete = true;
        // complete_branch needs every registered skill in the learned skill's branch to be present
        // in data, and the scan stops at the first missing one.
        for (SkillDefinition candidate : SkillRegistry.all()) if (skill.branch.equals(candidate.branch) && !data.has(candidate.id)) { complete = false; break; }
        if (complete) grant(player, "complete_branch");
        Set<String> branches = new HashSet<>();
        for (SkillDefinition candidate : SkillRegistry.all()) if (data.has(candidate.id)) branches.add(candidate.branch);
        // Counts distinct branches among all learned skills, and four or more branches grant
        // hybrid_build.
        if (branches.size() >= 4) grant(player, "hybrid_build");
    }
    /**
     * The grant is attempted on every call once 20 or more activations have been recorded.
     */
    public static void activated(ServerPlayerEntity player, PlayerSkillData data) { if (data.abilityActivations() >= 20) grant(player, "ability_mastery"); }
    public static void bossWithAbility(ServerPlayerEntity player) { grant(player, "boss_ability"); }
    public static void flawless(ServerPlayerEntity player) { grant(player, "flawless_hunter"); }
    private static void grant(ServerPlayerEntity player, String path) {
        Advancement advancement = player.func_184102_h().func_191949_aK().func_192778_a(new ResourceLocation("astral_skill_tree", path));
        // An advancement that is not among the server's loaded advancements is skipped without
        // error.
        if (advancement == null) return;
        AdvancementProgress progress = player.func_192039_O().func_192747_a(advancement);
        List<String> remaining = new ArrayList<>();
        // The remaining criteria are copied first so that awarding them does not change the
        // collection while it is being iterated. Awarding every remaining criterion completes the
        // advancement.
        for (String criterion : progress.func_192107_d()) remaining.add(criterion);
        for (String criterion : remaining) player.func_192039_O().func_192750_a(advancement, criterion);
    }
}
