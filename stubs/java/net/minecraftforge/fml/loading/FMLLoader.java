// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraftforge.fml.loading;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.*;
import org.apache.logging.log4j.*;

public class FMLLoader {
    private static final Logger LOGGER = LogManager.getLogger();
    private static final List<Class<?>> classes = new ArrayList<>();
    private static Path root;

    public static Path modRoot() { return root; }
    public static List<Class<?>> modClasses() { return Collections.unmodifiableList(classes); }

    public static void load(Dist dist, Path gameDir) {
        FMLEnvironment.dist = dist;
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        try {
            URL url = Objects.requireNonNull(loader.getResource("META-INF/mods.toml"), "No META-INF/mods.toml on the classpath");
            if (url.getProtocol().equals("jar")) try { FileSystems.newFileSystem(url.toURI(), Map.of()); } catch (FileSystemAlreadyExistsException ignored) { }
            Path toml = Paths.get(url.toURI());
            root = toml.getParent().getParent();
            List<Config> mods;
            try (Reader reader = Files.newBufferedReader(toml)) { mods = new TomlParser().parse(reader).get("mods"); }
            classes.clear();
            try (Stream<Path> files = Files.walk(root)) {
                files.map(p -> root.relativize(p).toString()).filter(n -> n.endsWith(".class") && !n.contains("-")).forEach(n -> {
                    try { classes.add(Class.forName(n.substring(0, n.length() - 6).replace(root.getFileSystem().getSeparator(), "."), false, loader)); }
                    catch (ClassNotFoundException | LinkageError e) { LOGGER.debug("Skipped class {}: {}", n, e); }
                });
            }
            List<EventBus> buses = new ArrayList<>();
            for (Config mod : mods == null ? List.<Config>of() : mods) {
                String modId = mod.get("modId");
                Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId)).findFirst()
                        .orElseThrow(() -> new IllegalStateException("No @Mod(\"" + modId + "\") class in " + root));
                LOGGER.info("Loading mod {}", modId);
                EventBus bus = new EventBus(); buses.add(bus);
                FMLJavaModLoadingContext.begin(bus);
                try { modClass.getDeclaredConstructor().newInstance(); }
                catch (InvocationTargetException e) { throw new IllegalStateException("Failed to construct mod " + modId, e.getCause()); }
                finally { FMLJavaModLoadingContext.begin(null); }
            }
            // Only these four registries get a Register event here, whereas Forge fires one for
            // every registry.
            for (IForgeRegistry<?> registry : List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.SOUND_EVENTS, ForgeRegistries.ENTITIES))
                for (EventBus bus : buses) bus.post(new RegistryEvent.Register<>(registry));
            // Every config is loaded here, straight from the game's config folder and before
            // common setup, while Forge loads server configs per world when a server starts.
            for (ModConfig config : ModLoadingContext.get().configs) {
                LOGGER.info("Loading config {}", config.getFileName());
                config.getSpec().load(gameDir.resolve("config").resolve(config.getFileName()));
            }
            // Only common setup follows, and Forge's client setup and inter-mod lifecycle events
            // are never posted here.
            for (EventBus bus : buses) bus.post(new FMLCommonSetupEvent());
        } catch (RuntimeException e) { throw e; } catch (Exception e) { throw new IllegalStateException("Mod loading failed", e); }
    }
}
