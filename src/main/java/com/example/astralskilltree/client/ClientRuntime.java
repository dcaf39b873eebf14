/*
 * Holds the client's mirrored skill state and the input handling for the skill tree. init
 * registers the key bindings and subscribes the static tick and hud handlers to the Forge event
 * bus, so it must run before either can fire. On each tick, key presses become screens, page
 * changes or ability-cast requests sent over AstralNetwork, and the synced server time moves
 * forward. DATA, SERVER_TIME, page and compactHud are shared with AstralHud and the packet
 * handlers.
 */
package com.example.astralskilltree.client;

import com.example.astralskilltree.network.AstralNetwork;
import com.example.astralskilltree.player.PlayerSkillData;
import com.example.astralskilltree.skill.SkillDefinition;
import com.example.astralskilltree.skill.SkillRegistry;

import java.util.Locale;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.client.util.InputMappings;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.IFormattableTextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import org.lwjgl.glfw.GLFW;

public final class ClientRuntime {
    /**
     * The one shared copy of the player's skill data. ClientPacketHandlers.sync overwrites it, and
     * the HUD and the cast logic below read it.
     */
    public static final PlayerSkillData DATA = new PlayerSkillData();
    /**
     * Set from each sync packet and incremented once per in-world tick, so cooldowns keep counting
     * down between syncs.
     */
    public static long SERVER_TIME;

    public static final String CATEGORY = "key.categories.astral_skill_tree";
    public static final KeyBinding OPEN = new KeyBinding("key.astral_skill_tree.open", InputMappings.Type.KEYSYM, GLFW.GLFW_KEY_K, CATEGORY);
    public static final KeyBinding[] ABILITIES = {
            new KeyBinding("key.astral_skill_tree.ability_slot_1", InputMappings.Type.KEYSYM, GLFW.GLFW_KEY_Z, CATEGORY),
            new KeyBinding("key.astral_skill_tree.ability_slot_2", InputMappings.Type.KEYSYM, GLFW.GLFW_KEY_X, CATEGORY),
            new KeyBinding("key.astral_skill_tree.ability_slot_3", InputMappings.Type.KEYSYM, GLFW.GLFW_KEY_C, CATEGORY),
            new KeyBinding("key.astral_skill_tree.ability_slot_4", InputMappings.Type.KEYSYM, GLFW.GLFW_KEY_V, CATEGORY)
    };
    public static final KeyBinding NEXT_PAGE = new KeyBinding("key.astral_skill_tree.next_ability_page", InputMappings.Type.KEYSYM, GLFW.GLFW_KEY_B, CATEGORY);
    public static final KeyBinding LOADOUT = new KeyBinding("key.astral_skill_tree.open_ability_loadout", InputMappings.Type.KEYSYM, GLFW.GLFW_KEY_N, CATEGORY);

    /**
     * The current ability page, cycled through 0..31 by NEXT_PAGE; key i reads loadout index page
     * * 4 + i.
     */
    public static int page;
    public static boolean trajectory = true;
    public static boolean compactHud = false;

    /**
     * One flag per ability key records a press, so a cast fires once on release rather than on
     * every tick while the key is held.
     */
    private static final boolean[] held = new boolean[ABILITIES.length];
    private static boolean languageInitialized;
    /**
     * UUID of the last player greeted. It is cleared when there is no player or world, so
     * rejoining shows the welcome again.
     */
    private static UUID hintedPlayer;

    private ClientRuntime() {}

    public static void init() {
        ClientRegistry.registerKeyBinding(OPEN);
        for (KeyBinding key : ABILITIES) {
            ClientRegistry.registerKeyBinding(key);
        }
        ClientRegistry.registerKeyBinding(NEXT_PAGE);
        ClientRegistry.registerKeyBinding(LOADOUT);
        MinecraftForge.EVENT_BUS.register(ClientRuntime.class);
    }

    @SubscribeEvent
    public static void tick(TickEvent.ClientTickEvent event) {
        // Work runs only in the END phase, so it happens once per tick rather than twice.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        Minecraft mc = Minecraft.func_71410_x();
        // One-time switch from the default English language to Russian when that language is available
        if (!languageInitialized && mc.field_71474_y != null) {
            // The flag is set before the check, so the switch is tried at most once per client
            // run, even when ru_ru is unavailable.
            languageInitialized = true;
            if ("en_us".equals(mc.field_71474_y.field_74363_ab) && mc.func_135016_M().func_191960_a("ru_ru") != null) {
                mc.field_71474_y.field_74363_ab = "ru_ru";
                mc.func_135016_M().func_135045_a(mc.func_135016_M().func_191960_a("ru_ru"));
                mc.field_71474_y.func_74303_b();
                mc.func_213237_g();
            }
        }
        if (mc.field_71439_g == null || mc.field_71441_e == null) {
            hintedPlayer = null;
            return;
        }
        if (hintedPlayer == null || !hintedPlayer.equals(mc.field_71439_g.func_110124_au())) {
            hintedPlayer = mc.field_71439_g.func_110124_au();
            showWelcome(mc);
        }
        SERVER_TIME++;

        // Each loop calls func_151468_f until it returns false, so presses queued within a tick
        // are all consumed. Open presses are ignored while another screen is shown.
        while (OPEN.func_151468_f()) {
            if (mc.field_71462_r == null) {
                AstralNetwork.CHANNEL.sendToServer(AstralNetwork.Action.request());
                mc.func_147108_a(new SkillTreeScreen(null));
            }
        }
        while (NEXT_PAGE.func_151468_f()) {
            // Wraps at 32, so page 31 returns to 0 whatever the number of pages the loadout fills.
            page = (page + 1) % 32;
        }
        while (LOADOUT.func_151468_f()) {
            if (mc.field_71462_r == null) mc.func_147108_a(new AbilityLoadoutScreen(null));
        }

        // While a screen is open, the held flags are cleared, so a key held when the screen opened
        // does not cast on release after it closes.
        if (mc.field_71462_r != null) {
            for (int i = 0; i < held.length; i++) {
                held[i] = false;
            }
            return;
        }

        // Holding an ability key previews its trajectory; releasing it casts the ability
        for (int i = 0; i < ABILITIES.length; i++) {
            boolean down = ABILITIES[i].func_151470_d();
            if (down && !held[i]) {
                held[i] = true;
            }
            // Particles are drawn only when trajectory is on and field_70173_aa is even, which
            // halves the spawn rate.
            if (down && trajectory && mc.field_71439_g.field_70173_aa % 2 == 0) {
                preview(mc, DATA.ability(page * 4 + i));
            }
            // On release the slot is read using the current page, and a cast request is sent only
            // if that index has a registered definition.
            if (!down && held[i]) {
                held[i] = false;
                SkillDefinition definition = SkillRegistry.get(DATA.ability(page * 4 + i));
                if (definition != null) {
                    AstralNetwork.CHANNEL.sendToServer(AstralNetwork.Action.activate(definition.id));
                }
            }
        }
    }

    /**
     * Points step out from 1 block along the look vector by 0.65. Range 7 gives 10 points (1 to
     * 6.85), and blink or rift effects reach 10 with 14 points.
     */
    private static void preview(Minecraft mc, ResourceLocation id) {
        SkillDefinition skill = SkillRegistry.get(id);
        if (skill == null) return;
        Vector3d eye = mc.field_71439_g.func_174824_e(1.0F);
        Vector3d look = mc.field_71439_g.func_70040_Z();
        double range = skill.effectType.contains("blink") || skill.effectType.contains("rift") ? 10.0D : 7.0D;
        for (double d = 1.0D; d <= range; d += 0.65D) {
            Vector3d p = eye.func_178787_e(look.func_186678_a(d));
            mc.field_71441_e.func_195594_a(skill.branch.equals("magic") ? ParticleTypes.field_197624_q : ParticleTypes.field_197623_p,
                    p.field_72450_a, p.field_72448_b, p.field_72449_c, 0.0D, 0.0D, 0.0D);
        }
    }

    @SubscribeEvent
    public static void hud(RenderGameOverlayEvent.Post event) {
        // Filtering to the ALL element draws the HUD once per frame rather than once per overlay
        // element.
        if (event.getType() != RenderGameOverlayEvent.ElementType.ALL) return;
        AstralHud.render(event.getMatrixStack());
    }

    private static void showWelcome(Minecraft mc) {
        IFormattableTextComponent title = new StringTextComponent("[ASTRAL] ")
                .func_240701_a_(TextFormatting.LIGHT_PURPLE, TextFormatting.BOLD)
                .func_230529_a_(new TranslationTextComponent("chat.astral_skill_tree.welcome_title").func_240699_a_(TextFormatting.GOLD));
        IFormattableTextComponent controls = new StringTextComponent("  ")
                .func_230529_a_(new TranslationTextComponent("chat.astral_skill_tree.welcome_controls", english(OPEN), english(LOADOUT)).func_240699_a_(TextFormatting.AQUA));
        IFormattableTextComponent abilities = new StringTextComponent("  ")
                .func_230529_a_(new TranslationTextComponent("chat.astral_skill_tree.welcome_cast", english(ABILITIES[0]),
                        english(ABILITIES[1]), english(ABILITIES[2]), english(ABILITIES[3]), english(NEXT_PAGE)).func_240699_a_(TextFormatting.GRAY));
        mc.field_71456_v.func_146158_b().func_146227_a(title);
        mc.field_71456_v.func_146158_b().func_146227_a(controls);
        mc.field_71456_v.func_146158_b().func_146227_a(abilities);
    }

    // Letter and digit keys are shown by their Latin character regardless of the active language
    public static String english(KeyBinding key) {
        int value = key.getKey().func_197937_c();
        // GLFW letter and digit codes equal their ASCII uppercase characters, so GLFW_KEY_Z casts
        // to 'Z'.
        if (value >= GLFW.GLFW_KEY_A && value <= GLFW.GLFW_KEY_Z) {
            return String.valueOf((char) value);
        }
        if (value >= GLFW.GLFW_KEY_0 && value <= GLFW.GLFW_KEY_9) {
            return String.valueOf((char) value);
        }
        // Other keys fall back to their display name, uppercased with Locale.ROOT so that
        // locale-specific case rules cannot alter it.
        return key.func_238171_j_().getString().toUpperCase(Locale.ROOT);
    }
}
