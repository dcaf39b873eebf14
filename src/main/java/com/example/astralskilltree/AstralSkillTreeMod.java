/*
 * Entry point that Forge constructs when the mod loads. It attaches item registration, the common
 * config, network setup and three static event subscribers to the mod and game buses. On the
 * client only, it starts client code by reflection. The fragment item is deferred, so it exists
 * only after ITEMS is registered on the mod bus. Capability registration waits for common setup.
 */
package com.example.astralskilltree;

import com.example.astralskilltree.event.GameEvents;
import com.example.astralskilltree.network.AstralNetwork;
import com.example.astralskilltree.player.PlayerSkillProvider;
import com.example.astralskilltree.skill.SkillRegistry;

import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(AstralSkillTreeMod.MOD_ID)
public final class AstralSkillTreeMod {
    public static final String MOD_ID = "astral_skill_tree";
    public static final Logger LOGGER = LogManager.getLogger(MOD_ID);

    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MOD_ID);
    /**
     * The supplier runs only when the item registry event fires, so the item is not constructed at
     * class load.
     */
    public static final RegistryObject<Item> SKILL_POINT_FRAGMENT = ITEMS.register(
            "skill_point_fragment",
            () -> new SkillPointFragmentItem(new Item.Properties()
                    .func_200916_a(ItemGroup.field_78026_f)
                    .func_200917_a(16)
                    .func_234689_a_()));

    public AstralSkillTreeMod() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        // This must happen in the constructor, before registry events fire, or
        // SKILL_POINT_FRAGMENT never resolves.
        ITEMS.register(modBus);
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, AstralConfig.SPEC,
                MOD_ID + "-common.toml");
        modBus.addListener(this::commonSetup);
        AstralNetwork.init();
        // Registering classes rather than instances subscribes only their static event handler
        // methods.
        MinecraftForge.EVENT_BUS.register(PlayerSkillProvider.class);
        MinecraftForge.EVENT_BUS.register(SkillRegistry.class);
        MinecraftForge.EVENT_BUS.register(GameEvents.class);
        // The nested supplier keeps the method reference from being resolved on a dedicated
        // server, so initializeClient runs only on the client.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> AstralSkillTreeMod::initializeClient);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        PlayerSkillProvider.register();
    }

    /** Calls ClientRuntime.init() by reflection, without a direct reference to the client class. */
    private static void initializeClient() {
        // Class.forName keeps the client class from being referenced directly here. invoke(null)
        // requires init to be a public static method with no parameters. Any failure to look up or
        // invoke it is rethrown and aborts loading.
        try {
            Class<?> type = Class.forName("com.example.astralskilltree.client.ClientRuntime");
            type.getMethod("init").invoke(null);
        } catch (ReflectiveOperationException exception) {
            throw new IllegalStateException("Unable to initialize Astral Skill Tree client", exception);
        }
    }
}
