/*
 * Holds one player's skill progress: learned ranks, cooldowns stored as absolute ticks, an ability
 * loadout of numbered slots, saved rank builds, visited dimensions, structures and bosses, plus
 * counters for points, experience, mana and souls. The point, spent and soul totals go through
 * safe, which clamps them to 0 through Integer.MAX_VALUE. The accessors for ranks, loadout and the
 * record sets return unmodifiable views. serialize writes the full state into one compound tag,
 * and deserialize clears every collection before reading a tag back; copyFrom chains the two to
 * make a deep copy.
 */
package com.example.astralskilltree.player;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.util.ResourceLocation;

public final class PlayerSkillData {
  /**
   * setRank never stores a value below 1, and rank treats an absent skill as 0.
   */
  private final Map<ResourceLocation, Integer> ranks = new HashMap<>();
  /**
   * Each value is the game tick until which that skill stays on cooldown.
   */
  private final Map<ResourceLocation, Long> cooldowns = new HashMap<>();
  private final Map<Integer, ResourceLocation> loadout = new HashMap<>();
  /**
   * Build slots 0 to 2 each hold a snapshot of ranks.
   */
  private final Map<Integer, Map<ResourceLocation, Integer>> builds = new HashMap<>();
  private final Set<ResourceLocation> dimensions = new HashSet<>();
  private final Set<ResourceLocation> structures = new HashSet<>();
  private final Set<String> bosses = new HashSet<>();
  /**
   * experienceGoal stays at least 1 in addExperience and deserialize, so the division there cannot
   * hit zero; mana starts at 100.
   */
  private int points, totalEarned, spent, skillExperience, experienceGoal = 100, mana = 100, souls;
  private String archetype = "hybrid";
  /**
   * Long.MIN_VALUE marks that the event has not yet happened.
   */
  private long lastActivation = Long.MIN_VALUE;
  private long lastHurt = Long.MIN_VALUE;
  private int abilityActivations;
  private int flawlessKills;

  public int rank(ResourceLocation id) { return ranks.getOrDefault(id, 0); }
  public boolean has(ResourceLocation id) { return rank(id) > 0; }
  public Map<ResourceLocation, Integer> ranks() { return Collections.unmodifiableMap(ranks); }
  public Map<Integer, ResourceLocation> loadout() { return Collections.unmodifiableMap(loadout); }
  public int points() { return points; }
  public int totalEarned() { return totalEarned; }
  public int spent() { return spent; }
  public int skillExperience() { return skillExperience; }
  public int experienceGoal() { return experienceGoal; }
  public int mana() { return mana; }
  public int souls() { return souls; }
  public String archetype() { return archetype; }
  public long lastActivation() { return lastActivation; }
  public void setLastActivation(long tick) { lastActivation = tick; }
  public long lastHurt() { return lastHurt; }
  /**
   * Taking damage resets the flawless-kill streak to zero.
   */
  public void setLastHurt(long tick) { lastHurt = tick; flawlessKills = 0; }
  /**
   * This pre-increments, so the first call returns 1.
   */
  public int recordAbility() { return ++abilityActivations; }
  public int abilityActivations() { return abilityActivations; }
  public int recordFlawlessKill() { return ++flawlessKills; }
  public int flawlessKills() { return flawlessKills; }
  public Set<ResourceLocation> dimensions() { return Collections.unmodifiableSet(dimensions); }
  public Set<String> bosses() { return Collections.unmodifiableSet(bosses); }
  /**
   * Returns true only the first time a structure is added.
   */
  public boolean discover(ResourceLocation structure) { return structures.add(structure); }
  public Set<ResourceLocation> structures() { return Collections.unmodifiableSet(structures); }
  /**
   * A null or empty value leaves the current archetype unchanged.
   */
  public void setArchetype(String value) { if (value != null && !value.isEmpty()) archetype = value; }
  /**
   * Values of zero or less are ignored, so earning points never lowers either total.
   */
  public void addPoints(int value) { if (value > 0) { points = safe(points, value); totalEarned = safe(totalEarned, value); } }
  /**
   * Stores the goal and carries the remainder; with xp 80, goal 100 and value 250, the sum is 330,
   * so 3 points are earned and xp becomes 30. The long sum keeps large inputs from overflowing.
   */
  public int addExperience(int value, int goal) { if (value <= 0) return 0; experienceGoal = Math.max(1, goal); long sum = (long) skillExperience + value; int earned = (int) Math.min(Integer.MAX_VALUE, sum / experienceGoal); skillExperience = (int) (sum % experienceGoal); addPoints(earned); return earned; }
  /**
   * Negative amounts are rejected, and spending 0 succeeds without any change.
   */
  public boolean spend(int value) { if (value < 0 || points < value) return false; points -= value; spent = safe(spent, value); return true; }
  /**
   * Dropping a rank also clears the skill from the loadout, but values().remove takes out only one
   * matching slot.
   */
  public void setRank(ResourceLocation id, int value) { if (value <= 0) { ranks.remove(id); loadout.values().remove(id); } else ranks.put(id, value); }
  /**
   * Refunds all spent points minus the cost; for example 5 points, 20 spent and cost 3 give 22,
   * and a negative cost counts as 0. Builds, experience and records are kept.
   */
  public void refundAll(int cost) { points = (int) Math.max(0L, Math.min(Integer.MAX_VALUE, (long) points + spent - Math.max(0, cost))); spent = 0; ranks.clear(); cooldowns.clear(); loadout.clear(); mana = 100; souls = 0; }
  public boolean visit(ResourceLocation dimension) { return dimensions.add(dimension); }
  public void boss(String id) { if (id != null) bosses.add(id); }
  /**
   * The check is strict, so at tick == until the skill is already usable.
   */
  public boolean isOnCooldown(ResourceLocation id, long now) { Long until = cooldowns.get(id); return until != null && until > now; }
  public void setCooldown(ResourceLocation id, long until) { cooldowns.put(id, until); }
  /**
   * Returns 0 for unknown or expired cooldowns and clamps large gaps to int range.
   */
  public int cooldownRemaining(ResourceLocation id, long now) { Long until = cooldowns.get(id); return until == null ? 0 : (int) Math.max(0L, Math.min(Integer.MAX_VALUE, until - now)); }
  /**
   * A cost of zero or less always succeeds, and an unaffordable cost leaves mana unchanged.
   */
  public boolean useMana(int value) { if (value <= 0) return true; if (mana < value) return false; mana -= value; return true; }
  /**
   * A negative value drains mana down to a floor of 0, and any mana above the maximum is cut down
   * to it.
   */
  public void addMana(int value, int maximum) { mana = Math.max(0, Math.min(maximum, mana + value)); }
  /**
   * Negative values remove souls, with a floor of 0.
   */
  public void addSouls(int value) { souls = Math.max(0, safe(souls, value)); }
  public ResourceLocation ability(int slot) { return loadout.get(slot); }
  /**
   * Slots outside 0 to 127 are ignored, and a null id clears the slot.
   */
  public void assign(int slot, ResourceLocation id) { if (slot < 0 || slot >= 128) return; if (id == null) loadout.remove(slot); else loadout.put(slot, id); }
  /**
   * Puts the skill in the lowest free slot; if all 128 slots are full, nothing changes.
   */
  public void ensureAssigned(ResourceLocation id) { if (loadout.containsValue(id)) return; for (int i = 0; i < 128; i++) if (!loadout.containsKey(i)) { loadout.put(i, id); return; } }
  /**
   * With 2=A and 5=B, swap(2,5) gives 2=B and 5=A; with slot 7 empty, swap(2,7) moves A to 7 and
   * frees slot 2. An empty source slot returns false.
   */
  public boolean swap(int from, int to) { if (from < 0 || to < 0 || from >= 128 || to >= 128 || from == to) return false; ResourceLocation first = loadout.get(from), second = loadout.get(to); if (first == null) return false; if (second == null) loadout.remove(from); else loadout.put(from, second); loadout.put(to, first); return true; }
  public boolean placeAbility(int slot, ResourceLocation id) {
    if (slot < 0 || slot >= 128 || id == null) return false;
    int current = -1;
    // Finds the first slot that already holds this skill.
    for (Map.Entry<Integer, ResourceLocation> entry : loadout.entrySet()) if (id.equals(entry.getValue())) { current = entry.getKey(); break; }
    ResourceLocation previous = loadout.get(slot);
    loadout.put(slot, id);
    // The displaced skill moves to the old slot: with A in 1 and B in 4, placeAbility(4, A) gives
    // 4=A and 1=B; if slot 4 was empty, slot 1 is freed instead.
    if (current >= 0 && current != slot) { if (previous == null) loadout.remove(current); else loadout.put(current, previous); }
    return true;
  }
  /**
   * The snapshot is a copy, so later rank changes do not alter it, and slots outside 0 to 2 are
   * ignored.
   */
  public void saveBuild(int slot) { if (slot >= 0 && slot < 3) builds.put(slot, new HashMap<>(ranks)); }
  /**
   * Each collection is written as a list of compound entries keyed by "id", with rank, until or
   * slot beside it where needed.
   */
  public CompoundNBT serialize() {
    CompoundNBT root = new CompoundNBT();
    root.func_74768_a("points", points); root.func_74768_a("earned", totalEarned); root.func_74768_a("spent", spent);
    root.func_74768_a("xp", skillExperience); root.func_74768_a("goal", experienceGoal);
    root.func_74768_a("mana", mana); root.func_74768_a("souls", souls); root.func_74778_a("archetype", archetype); root.func_74772_a("lastActivation", lastActivation); root.func_74772_a("lastHurt", lastHurt); root.func_74768_a("abilityActivations", abilityActivations); root.func_74768_a("flawlessKills", flawlessKills);
    ListNBT rankList = new ListNBT(); for (Map.Entry<ResourceLocation, Integer> e : ranks.entrySet()) { CompoundNBT n = new CompoundNBT(); n.func_74778_a("id", e.getKey().toString()); n.func_74768_a("rank", e.getValue()); rankList.add(n); } root.func_218657_a("ranks", rankList);
    ListNBT cdList = new ListNBT(); for (Map.Entry<ResourceLocation, Long> e : cooldowns.entrySet()) { CompoundNBT n = new CompoundNBT(); n.func_74778_a("id", e.getKey().toString()); n.func_74772_a("until", e.getValue()); cdList.add(n); } root.func_218657_a("cooldowns", cdList);
    ListNBT slots = new ListNBT(); for (Map.Entry<Integer, ResourceLocation> e : loadout.entrySet()) { CompoundNBT n = new CompoundNBT(); n.func_74768_a("slot", e.getKey()); n.func_74778_a("id", e.getValue().toString()); slots.add(n); } root.func_218657_a("loadout", slots);
    ListNBT dims = new ListNBT(); for (ResourceLocation id : dimensions) { CompoundNBT n = new CompoundNBT(); n.func_74778_a("id", id.toString()); dims.add(n); } root.func_218657_a("dimensions", dims);
    ListNBT structureList = new ListNBT(); for (ResourceLocation id : structures) { CompoundNBT n = new CompoundNBT(); n.func_74778_a("id", id.toString()); structureList.add(n); } root.func_218657_a("structures", structureList);
    ListNBT bossList = new ListNBT(); for (String id : bosses) { CompoundNBT n = new CompoundNBT(); n.func_74778_a("id", id); bossList.add(n); } root.func_218657_a("bosses", bossList);
    ListNBT buildList = new ListNBT(); for (Map.Entry<Integer, Map<ResourceLocation, Integer>> build : builds.entrySet()) { CompoundNBT n = new CompoundNBT(); n.func_74768_a("slot", build.getKey()); ListNBT entries = new ListNBT(); for (Map.Entry<ResourceLocation,Integer> e : build.getValue().entrySet()) { CompoundNBT v = new CompoundNBT(); v.func_74778_a("id", e.getKey().toString()); v.func_74768_a("rank", e.getValue()); entries.add(v); } n.func_218657_a("entries", entries); buildList.add(n); } root.func_218657_a("builds", buildList);
    return root;
  }
  public void deserialize(CompoundNBT root) {
    // Clearing first keeps entries not present in the tag from surviving the load.
    ranks.clear(); cooldowns.clear(); loadout.clear(); dimensions.clear(); structures.clear(); bosses.clear(); builds.clear();
    points = root.func_74762_e("points"); totalEarned = root.func_74762_e("earned"); spent = root.func_74762_e("spent");
    // Math.max keeps the goal at least 1 even when the tag stores 0 or a negative.
    skillExperience = root.func_74762_e("xp"); experienceGoal = Math.max(1, root.func_74762_e("goal"));
    // An empty archetype in the tag falls back to "hybrid", the field's starting value.
    mana = root.func_74762_e("mana"); souls = root.func_74762_e("souls"); archetype = root.func_74779_i("archetype"); if (archetype.isEmpty()) archetype = "hybrid";
    lastActivation = root.func_74763_f("lastActivation"); lastHurt = root.func_74763_f("lastHurt");
    abilityActivations = root.func_74762_e("abilityActivations");
    flawlessKills = root.func_74762_e("flawlessKills");
    ListNBT list = root.func_150295_c("ranks", 10); for (int i = 0; i < list.size(); i++) { CompoundNBT n = list.func_150305_b(i); ranks.put(new ResourceLocation(n.func_74779_i("id")), n.func_74762_e("rank")); }
    list = root.func_150295_c("cooldowns", 10); for (int i = 0; i < list.size(); i++) { CompoundNBT n = list.func_150305_b(i); cooldowns.put(new ResourceLocation(n.func_74779_i("id")), n.func_74763_f("until")); }
    list = root.func_150295_c("loadout", 10); for (int i = 0; i < list.size(); i++) { CompoundNBT n = list.func_150305_b(i); loadout.put(n.func_74762_e("slot"), new ResourceLocation(n.func_74779_i("id"))); }
    list = root.func_150295_c("dimensions", 10); for (int i = 0; i < list.size(); i++) dimensions.add(new ResourceLocation(list.func_150305_b(i).func_74779_i("id")));
    list = root.func_150295_c("structures", 10); for (int i = 0; i < list.size(); i++) structures.add(new ResourceLocation(list.func_150305_b(i).func_74779_i("id")));
    list = root.func_150295_c("bosses", 10); for (int i = 0; i < list.size(); i++) bosses.add(list.func_150305_b(i).func_74779_i("id"));
    // Each build is rebuilt from its entries and filed under the slot stored with it.
    list = root.func_150295_c("builds", 10); for (int i = 0; i < list.size(); i++) { CompoundNBT n = list.func_150305_b(i); Map<ResourceLocation, Integer> build = new HashMap<>(); ListNBT entries = n.func_150295_c("entries", 10); for (int j = 0; j < entries.size(); j++) { CompoundNBT v = entries.func_150305_b(j); build.put(new ResourceLocation(v.func_74779_i("id")), v.func_74762_e("rank")); } builds.put(n.func_74762_e("slot"), build); }
  }
  /**
   * The copy goes through a fresh tag, so this object shares no collection with other.
   */
  public void copyFrom(PlayerSkillData other) { deserialize(other.serialize()); }
  /**
   * Adds in long arithmetic, so 2147483000 plus 1000 gives Integer.MAX_VALUE instead of wrapping,
   * and results below zero become 0.
   */
  private static int safe(int current, int delta) { long sum = (long) current + delta; return (int) Math.max(0L, Math.min(Integer.MAX_VALUE, sum)); }
}
