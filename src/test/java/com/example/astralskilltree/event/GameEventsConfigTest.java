/*
 * Runs with keepSkillsAfterDeath and allowAdministratorReset both turned off in the config written
 * before start.
 */
package com.example.astralskilltree.event;

import static org.junit.jupiter.api.Assertions.*;

import com.example.astralskilltree.TestHost;
import java.nio.file.Path;
import net.minecraft.command.CommandSource;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.DamageSource;
import net.minecraft.util.text.TranslationTextComponent;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class GameEventsConfigTest {
    @TempDir static Path dir; static MinecraftServer server;

    @BeforeAll static void start() {
        TestHost.config(dir, "[progression]\nkeepSkillsAfterDeath = false\n[commands]\nallowAdministratorReset = false\n");
        server = TestHost.start(dir).server();
    }

    @Test void deathLosesSkillsButEndReturnKeepsThem() {
        ServerPlayerEntity p = TestHost.join("Mortal");
        // 200 experience gives 2 points, and respawn with true keeps them even with
        // keepSkillsAfterDeath off; respawn with false after the fatal hit leaves 0.
        p.func_195068_e(200); p = server.respawn(p, true); assertEquals(2, TestHost.data(p).points());
        p.func_70097_a(DamageSource.field_76377_j, 1000);
        assertEquals(0, TestHost.data(server.respawn(p, false)).points());
    }

    @Test void resetCommandDisabled() {
        ServerPlayerEntity p = TestHost.join("Kept"); p.func_195068_e(1000);
        CommandSource admin = new CommandSource(server, null, 4);
        // Even at permission level 4 the reset returns 0, keeps the 10 points from 1000 experience
        // and answers with reset_disabled.
        assertEquals(0, server.runCommand(admin, "astral_skill_tree reset Kept"));
        assertEquals(10, TestHost.data(p).points());
        assertEquals("message.astral_skill_tree.reset_disabled", ((TranslationTextComponent) admin.messages.get(0)).func_150268_i());
    }
}
