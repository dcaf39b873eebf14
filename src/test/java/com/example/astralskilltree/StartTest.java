/*
 * Starts the mod once in a temporary game directory, after writing a user config and an extra
 * datapack into it. It then checks registration of the item, capability and keys, how the config
 * file is rewritten, which skills load, catalog sync and saved player data. All tests share that
 * single start and the catalog captured right after it.
 */
package com.example.astralskilltree;

import static com.example.astralskilltree.TestHost.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.astralskilltree.client.ClientRuntime;
import com.example.astralskilltree.network.AstralNetwork.Action;
import com.example.astralskilltree.player.*;
import com.example.astralskilltree.skill.*;
import java.nio.file.*;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraftforge.fml.loading.FMLLoader;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class StartTest {
    @TempDir static Path dir;
    /**
     * Catalog as it stood right after start, before any test's sync could replace the registry
     * contents.
     */
    static CompoundNBT loaded;

    @BeforeAll static void start() {
        // configFile checks these values: resetCost 7 is kept, while pointGainRate 500.0 is
        // expected back as 100.0.
        config(dir, "[progression]\nresetCost = 7\npointGainRate = 500.0\n");
        Path skills = dir.resolve("pack/data/astral_skill_tree/skills");
        write(skills.resolve("extra_skill.json"), "{\"branch\":\"speed\",\"cost\":2,\"requires\":[\"astral_skill_tree:dash\"],\"effect\":{\"type\":\"blink\",\"cooldown_ticks\":40}}");
        // The cost is not a number and there is no branch; skillsLoad expects this file to be
        // skipped without stopping the other skills from loading.
        write(skills.resolve("broken.json"), "{\"cost\":\"many\"}");
        TestHost.start(dir, dir.resolve("pack"));
        loaded = SkillRegistry.catalogNBT();
    }

    @Test void modStart() {
        assertInstanceOf(SkillPointFragmentItem.class, ForgeRegistries.ITEMS.getValue(id("skill_point_fragment")));
        assertSame(ForgeRegistries.ITEMS.getValue(id("skill_point_fragment")), AstralSkillTreeMod.SKILL_POINT_FRAGMENT.get());
        assertNotNull(PlayerSkillProvider.CAPABILITY);
        ServerPlayerEntity p = join("Starter");
        data(p).addPoints(3);
        // The 3 points are read from ClientRuntime.DATA after the request action, so the answer to
        // that action carries them to the client.
        send(Action.request());
        assertEquals(3, ClientRuntime.DATA.points());
        assertTrue(Arrays.asList(Minecraft.func_71410_x().field_71474_y.field_74324_K).containsAll(List.of(ClientRuntime.OPEN, ClientRuntime.ABILITIES[3], ClientRuntime.LOADOUT, ClientRuntime.NEXT_PAGE)));
    }

    @Test void configFile() throws Exception {
        String file = Files.readString(dir.resolve("config/astral_skill_tree-common.toml"));
        for (String s : List.of("[progression]", "[abilities]", "[commands]", "#Skill points charged for a complete reset", "pointGainRate = 100.0")) assertTrue(file.contains(s), s);
        assertEquals(7, AstralConfig.RESET_COST.get());
        assertEquals(100.0, AstralConfig.POINT_GAIN_RATE.get());
    }

    @Test void skillsLoad() throws Exception {
        assertEquals(List.of(id("dash")), SkillRegistry.get(id("extra_skill")).requires);
        assertNull(SkillRegistry.get(id("broken")));
        // The bundled skill files plus one: extra_skill.json counts and broken.json does not, so
        // every bundled file must load.
        assertEquals(Files.list(FMLLoader.modRoot().resolve("data/astral_skill_tree/skills")).count() + 1, SkillRegistry.size());
    }

    @Test void catalog() {
        SkillDefinition before = SkillRegistry.get(id("shockwave"));
        join("Cataloger");
        send(Action.request());
        // A fresh join and request replace the definition objects, but the catalog NBT must still
        // equal the one taken at start.
        assertNotSame(before, SkillRegistry.get(id("shockwave")));
        assertEquals(loaded, SkillRegistry.catalogNBT());
    }

    @Test void playerDataPersists() {
        data(join("Keeper")).addPoints(5);
        send(Action.learn(id("portable_workshop"), false));
        send(Action.assign(id("portable_workshop"), 2));
        Minecraft.func_71410_x().leave();
        PlayerSkillData d = data(join("Keeper"));
        assertEquals(1, d.rank(id("portable_workshop")));
        // Learning rank 1 took 1 of the 5 points; the rank, the remaining 4 points and the slot-2
        // assignment all survive leaving and rejoining under the same name.
        assertEquals(4, d.points());
        assertEquals(Map.of(2, id("portable_workshop")), d.loadout());
    }
}
