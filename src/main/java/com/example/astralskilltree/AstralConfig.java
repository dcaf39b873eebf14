/*
 * Builds one Forge config spec in a static initializer, with ten values grouped under progression,
 * abilities and commands sections. Each field holds a handle whose current value is read later.
 * SPEC is built only after every define, so it covers all of them.
 */
package com.example.astralskilltree;

import net.minecraftforge.common.ForgeConfigSpec;

public final class AstralConfig {
    public static final ForgeConfigSpec SPEC;
    public static final ForgeConfigSpec.IntValue RESET_COST;
    public static final ForgeConfigSpec.IntValue EXPERIENCE_PER_POINT;
    public static final ForgeConfigSpec.DoubleValue POINT_GAIN_RATE;
    public static final ForgeConfigSpec.DoubleValue POWER_MULTIPLIER;
    public static final ForgeConfigSpec.DoubleValue COOLDOWN_MULTIPLIER;
    public static final ForgeConfigSpec.BooleanValue PARTICLES;
    public static final ForgeConfigSpec.BooleanValue SOUNDS;
    public static final ForgeConfigSpec.BooleanValue REQUIRE_ADVANCEMENTS;
    public static final ForgeConfigSpec.BooleanValue KEEP_AFTER_DEATH;
    public static final ForgeConfigSpec.BooleanValue ALLOW_ADMIN_RESET;

    static {
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();
        // Every push must be closed by a pop before the next push, or the keys that follow would
        // nest inside the previous section.
        b.push("progression");
        RESET_COST = b.comment("Skill points charged for a complete reset").defineInRange("resetCost", 5, 0, 1000);
        EXPERIENCE_PER_POINT = b.comment("Astral experience needed for one skill point").defineInRange("experiencePerPoint", 100, 10, 100000);
        // Forge replaces a loaded value outside 0.05 to 100 with the default of 1.0.
        POINT_GAIN_RATE = b.defineInRange("pointGainRate", 1.0D, 0.05D, 100.0D);
        REQUIRE_ADVANCEMENTS = b.define("requireAdvancements", true);
        KEEP_AFTER_DEATH = b.define("keepSkillsAfterDeath", true);
        b.pop();
        b.push("abilities");
        POWER_MULTIPLIER = b.defineInRange("powerMultiplier", 1.0D, 0.05D, 20.0D);
        COOLDOWN_MULTIPLIER = b.defineInRange("cooldownMultiplier", 1.0D, 0.05D, 20.0D);
        PARTICLES = b.define("particles", true);
        SOUNDS = b.define("sounds", true);
        b.pop();
        b.push("commands");
        ALLOW_ADMIN_RESET = b.define("allowAdministratorReset", true);
        b.pop();
        SPEC = b.build();
    }

    /**
     * Holder of static handles only, so it is never instantiated.
     */
    private AstralConfig() { }
}
