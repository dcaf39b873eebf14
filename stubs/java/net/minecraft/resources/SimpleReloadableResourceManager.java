// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraft.resources;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Stream;
import net.minecraft.util.ResourceLocation;
import org.apache.logging.log4j.LogManager;

public class SimpleReloadableResourceManager implements IResourceManager {
    private final List<Path> roots;

    public SimpleReloadableResourceManager(List<Path> roots) { this.roots = new ArrayList<>(roots); }

    @Override public Collection<ResourceLocation> func_199003_a(String folder, Predicate<String> fileNameFilter) {
        Set<ResourceLocation> ids = new TreeSet<>();
        for (Path root : roots) if (Files.isDirectory(root.resolve("data"))) try (Stream<Path> namespaces = Files.list(root.resolve("data"))) {
            for (Path ns : (Iterable<Path>) namespaces::iterator) if (Files.isDirectory(ns.resolve(folder))) try (Stream<Path> files = Files.walk(ns.resolve(folder))) {
                files.filter(p -> Files.isRegularFile(p) && fileNameFilter.test(p.getFileName().toString())).forEach(p -> {
                    try { ids.add(new ResourceLocation(ns.getFileName().toString().replace("/", ""), ns.relativize(p).toString().replace(p.getFileSystem().getSeparator(), "/"))); }
                    catch (IllegalArgumentException e) { LogManager.getLogger().warn("Invalid path in data pack: {}, ignoring", p); }
                });
            }
        } catch (IOException e) { throw new UncheckedIOException(e); }
        return ids;
    }
    @Override public InputStream open(ResourceLocation id) throws IOException {
        for (int i = roots.size() - 1; i >= 0; i--) {
            Path file = roots.get(i).resolve("data").resolve(id.func_110624_b()).resolve(id.func_110623_a());
            if (Files.isRegularFile(file)) return Files.newInputStream(file);
        }
        throw new FileNotFoundException(id.toString());
    }
    /**
     * Runs each listener synchronously in list order, whereas the game's reload is an
     * asynchronous, staged process run on executors.
     */
    public void reload(List<IFutureReloadListener> listeners) { for (IFutureReloadListener listener : listeners) listener.onReload(this); }
}
