/*
 * Drives the client with simulated key taps, clicks and drags at fixed screen coordinates, then
 * inspects the rendered text, pixels and particle count. Server results are read through
 * TestHost.data and client results through ClientRuntime.DATA, so one check covers a round trip.
 * Before each test, clean leaves the world and resets ClientRuntime's static page and trajectory,
 * which would otherwise carry over within the shared JVM. The coordinates follow the screen
 * layouts, so moving a button breaks these tests.
 */
package com.example.astralskilltree.client;

import static com.example.astralskilltree.TestHost.*;
import static org.junit.jupiter.api.Assertions.*;
import static org.lwjgl.glfw.GLFW.*;

import com.example.astralskilltree.skill.SkillRegistry;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class ClientTest {
    @TempDir static Path dir;
    static Minecraft mc;
    static final ResourceLocation WORKSHOP = id("portable_workshop"), MAGNET = id("inventory_magnet"), MIGHT = id("might");

    @BeforeAll static void boot() { mc = start(dir); }

    @BeforeEach void clean() { mc.func_147108_a(null); mc.leave(); mc.runTick(); ClientRuntime.page = 0; ClientRuntime.trajectory = true; }

    /**
     * The tick after the release is what lets the key's effect be seen once key returns.
     */
    static void key(int code) { mc.pressKey(code); mc.releaseKey(code); mc.runTick(); }
    static List<String> drawn() { mc.render(); return mc.drawnText; }
    static ServerPlayerEntity open(String name, int points) {
        ServerPlayerEntity p = join(name);
        data(p).addPoints(points);
        key(GLFW_KEY_K);
        return p;
    }

    @Test void keysPreviewCastAndHud() {
        ServerPlayerEntity p = join("Keys");
        p.func_195068_e(30);
        data(p).addPoints(3);
        // The 3 points reach ClientRuntime.DATA only after K opens the tree, so opening it has to
        // bring a sync.
        assertEquals(0, ClientRuntime.DATA.points());
        key(GLFW_KEY_K);
        assertEquals(3, ClientRuntime.DATA.points());
        assertInstanceOf(SkillTreeScreen.class, mc.field_71462_r);
        assertFalse(drawn().contains("SP"));
        // (251,140) learns the workshop, which lands in slot 0, and (575,337) closes the screen.
        mc.click(251, 140);
        mc.click(575, 337);
        assertNull(mc.field_71462_r);
        assertEquals(WORKSHOP, data(p).ability(0));
        assertFalse(drawn().contains("5"));

        int particles = mc.field_71441_e.particles;
        // Holding Z for two ticks draws the preview of 10 particles without casting; the cast
        // happens only on release.
        mc.pressKey(GLFW_KEY_Z);
        mc.runTick();
        mc.runTick();
        assertEquals(particles + 10, mc.field_71441_e.particles);
        assertFalse(data(p).isOnCooldown(WORKSHOP, p.func_71121_q().func_82737_E()));
        mc.releaseKey(GLFW_KEY_Z);
        mc.runTick();
        assertTrue(data(p).isOnCooldown(WORKSHOP, p.func_71121_q().func_82737_E()));
        assertTrue(data(p).mana() < 100);
        List<String> hud = drawn();
        // The HUD shows 2 SP (3 points minus the 1 spent), the 5 that appears only after the cast,
        // and progress of 30 out of 100 from the 30 experience given.
        assertTrue(hud.containsAll(List.of("SP", "2", "5",
                new TranslationTextComponent("hud.astral_skill_tree.progress", 30, 100).getString())), hud::toString);

        key(GLFW_KEY_B);
        assertEquals(1, ClientRuntime.page);
        // B moves to page 1, where the 5 seen on page 0 after the cast is no longer drawn.
        assertFalse(drawn().contains("5"));
        key(GLFW_KEY_N);
        assertInstanceOf(AbilityLoadoutScreen.class, mc.field_71462_r);
        mc.click(575, 337);
        assertNull(mc.field_71462_r);
    }

    @Test void skillTreeScreen() {
        ServerPlayerEntity p = open("Tree", 10);
        Screen tree = mc.field_71462_r;
        assertEquals(0xFF6BE08A, mc.render().getRGB(302, 100));
        mc.click(320, 100);
        assertEquals(1, data(p).rank(MIGHT));
        assertEquals(1, ClientRuntime.DATA.rank(MIGHT));
        List<String> text = drawn();
        assertEquals(0xFFFFD56A, mc.image.getRGB(302, 100));
        // After one click the tree shows 1/3, MIGHT's name and every line SkillEffectFormatter
        // gives for it from the client data.
        assertTrue(text.contains("1/3"));
        assertTrue(text.contains(new TranslationTextComponent(SkillRegistry.get(MIGHT).nameKey()).getString()));
        for (ITextComponent line : SkillEffectFormatter.describe(SkillRegistry.get(MIGHT), ClientRuntime.DATA))
            assertTrue(text.contains(line.getString()), line::getString);
        mc.click(320, 100);
        assertEquals(2, data(p).rank(MIGHT));
        assertTrue(drawn().contains("2/3"));

        // (95,337) then (357,337) sets the warrior archetype and leaves ranks alone; after that,
        // one click at (95,337) keeps rank 2 and the next clears it on both sides.
        mc.click(95, 337);
        mc.click(357, 337);
        assertEquals("warrior", data(p).archetype());
        mc.click(95, 337);
        assertEquals(2, data(p).rank(MIGHT));
        mc.click(95, 337);
        assertEquals(0, data(p).rank(MIGHT));
        assertEquals(0, ClientRuntime.DATA.rank(MIGHT));

        // (231,337) opens the loadout, and (575,337) returns to the same tree instance rather than
        // a new one.
        mc.click(231, 337);
        assertInstanceOf(AbilityLoadoutScreen.class, mc.field_71462_r);
        mc.click(575, 337);
        assertSame(tree, mc.field_71462_r);
    }

    @Test void loadoutScreen() {
        ServerPlayerEntity p = open("Load", 10);
        mc.click(251, 140);
        mc.click(216, 120);
        assertEquals(MAGNET, data(p).ability(1));
        mc.click(231, 337);
        // With 10 points the magnet went to slot 1. Dragging from (41,207) to slot 4 moves it
        // there and empties slot 1. The next drag, from slot 0 onto the occupied slot 4, swaps the
        // two abilities.
        mc.drag(41, 207, 373, 125);
        assertEquals(MAGNET, data(p).ability(4));
        assertNull(data(p).ability(1));
        mc.drag(63, 125, 373, 125);
        assertEquals(MAGNET, data(p).ability(0));
        assertEquals(WORKSHOP, data(p).ability(4));
        assertTrue(drawn().containsAll(List.of("PAGE 1", "PAGE 2")));
        // Two pages are shown at a time, and (235,285) moves the view on to pages 5 and 6.
        mc.click(235, 285);
        List<String> text = drawn();
        assertTrue(text.containsAll(List.of("PAGE 5", "PAGE 6")) && !text.contains("PAGE 1"), text::toString);

        // (220,337) turns trajectory off; with it off and MAGNET now in slot 0, holding Z for two
        // ticks adds no particles.
        mc.click(220, 337);
        assertFalse(ClientRuntime.trajectory);
        mc.click(575, 337);
        assertInstanceOf(SkillTreeScreen.class, mc.field_71462_r);
        mc.click(575, 337);
        int particles = mc.field_71441_e.particles;
        mc.pressKey(GLFW_KEY_Z);
        mc.runTick();
        mc.runTick();
        mc.releaseKey(GLFW_KEY_Z);
        assertEquals(particles, mc.field_71441_e.particles);
    }

    @Test void welcomeAndLanguage() throws Exception {
        List<ITextComponent> chat = mc.field_71456_v.func_146158_b().lines;
        int before = chat.size();
        join("Wel");
        // The chat list persists across tests, so counts are taken from before. Each join adds
        // three lines, the second naming the K and N keys. Extra ticks add none, and a rejoin
        // after leave adds three more.
        assertEquals(before + 3, chat.size());
        assertEquals("  Press K to open the skill tree and N for the ability loadout.", chat.get(before + 1).getString());
        mc.runTick();
        mc.runTick();
        assertEquals(before + 3, chat.size());
        mc.leave();
        mc.runTick();
        join("Wel");
        assertEquals(before + 6, chat.size());

        // After start the language is ru_ru and saved to options.txt; a value set later survives a
        // tick, so it is not forced back.
        assertEquals("ru_ru", mc.field_71474_y.field_74363_ab);
        assertTrue(Files.readString(dir.resolve("options.txt")).contains("lang:ru_ru"));
        mc.field_71474_y.field_74363_ab = "en_us";
        mc.runTick();
        assertEquals("en_us", mc.field_71474_y.field_74363_ab);
    }
}
