// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraft.client;

import com.mojang.blaze3d.matrix.MatrixStack;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import javax.imageio.ImageIO;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.IngameGui;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.LanguageManager;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.NetworkManager;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.LanguageMap;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.loading.FMLLoader;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.glfw.GLFW;

/**
 * Runs client and integrated server in one process, driven only by explicit tick, input and frame
 * calls, and paints into a 640x360 in-memory image instead of a window; the real client runs its
 * own loop with OpenGL rendering.
 */
public class Minecraft {
    private static final Logger LOGGER = LogManager.getLogger();
    private static Minecraft instance;
    public ClientPlayerEntity field_71439_g; public ClientWorld field_71441_e; public Screen field_71462_r;
    public final GameSettings field_71474_y; public final IngameGui field_71456_v = new IngameGui(); public final FontRenderer field_71466_p = new FontRenderer();
    public final List<String> drawnText = new ArrayList<>();
    public final BufferedImage image = new BufferedImage(640, 360, BufferedImage.TYPE_INT_ARGB);
    private final MainWindow window = new MainWindow(640, 360); private final TextureManager textures = new TextureManager(); private final LanguageManager languages;
    private MinecraftServer server; private double mouseX, mouseY;

    private Minecraft(Path gameDir) { field_71474_y = new GameSettings(gameDir); languages = new LanguageManager(field_71474_y.field_74363_ab); }

    public static Minecraft func_71410_x() { return instance; }

    public static Minecraft start(Path gameDir, List<Path> datapacks) {
        try { Files.createDirectories(gameDir); } catch (IOException e) { throw new UncheckedIOException(e); }
        LOGGER.info("Starting stand-in client in {}", gameDir.toAbsolutePath().normalize());
        instance = new Minecraft(gameDir);
        LanguageMap.load(instance.field_71474_y.field_74363_ab);
        FMLLoader.load(Dist.CLIENT, gameDir);
        instance.server = new MinecraftServer(gameDir, datapacks); instance.server.start();
        return instance;
    }
    public MinecraftServer server() { return server; }

    public ServerPlayerEntity join(String name) {
        ServerPlayerEntity p = server.join(name, true);
        field_71441_e = new ClientWorld(p.field_70170_p.func_234923_W_());
        field_71439_g = new ClientPlayerEntity(field_71441_e, p.func_110124_au(), name);
        field_71439_g.func_70012_b(p.func_226277_ct_(), p.func_226278_cu_(), p.func_226281_cx_(), p.field_70177_z, p.field_70125_A);
        return p;
    }
    public void leave() { if (NetworkManager.local != null) server.leave(NetworkManager.local); field_71439_g = null; field_71441_e = null; }

    public void runTick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (field_71462_r != null) KeyBinding.dropPresses();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        if (field_71439_g != null) field_71439_g.field_70173_aa++;
        // The integrated server ticks inside each client tick and the frame is redrawn every tick,
        // while the real integrated server ticks on its own thread.
        server.tick(); render();
    }

    public void func_147108_a(Screen screen) { field_71462_r = screen; if (screen != null) screen.func_231158_b_(this, window.func_198107_o(), window.func_198087_p()); }

    public void pressKey(int key) { KeyBinding.press(key); if (key == GLFW.GLFW_KEY_ESCAPE && field_71462_r != null) field_71462_r.func_231175_as__(); }
    public void releaseKey(int key) { KeyBinding.release(key); }
    public void click(double x, double y) { mouseX = x; mouseY = y; if (field_71462_r != null) field_71462_r.func_231044_a_(x, y, 0); if (field_71462_r != null) field_71462_r.func_231048_c_(x, y, 0); }
    public void drag(double x1, double y1, double x2, double y2) {
        mouseX = x1; mouseY = y1; if (field_71462_r != null) field_71462_r.func_231044_a_(x1, y1, 0);
        mouseX = x2; mouseY = y2; if (field_71462_r != null) field_71462_r.func_231045_a_(x2, y2, 0, x2 - x1, y2 - y1);
        if (field_71462_r != null) field_71462_r.func_231048_c_(x2, y2, 0);
    }
    public void scroll(double x, double y, double amount) { mouseX = x; mouseY = y; if (field_71462_r != null) field_71462_r.func_231043_a_(x, y, amount); }

    public BufferedImage render() {
        // Each frame starts from opaque black, and only the game overlay event and the open screen
        // draw on it; no world is rendered.
        Arrays.fill(((DataBufferInt) image.getRaster().getDataBuffer()).getData(), 0xFF000000); drawnText.clear();
        MatrixStack matrix = new MatrixStack();
        if (field_71441_e != null) MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(matrix, RenderGameOverlayEvent.ElementType.ALL));
        if (field_71462_r != null) field_71462_r.func_230430_a_(matrix, (int) mouseX, (int) mouseY, 0F);
        return image;
    }
    public void saveFrame(Path png) {
        try { if (png.getParent() != null) Files.createDirectories(png.getParent()); ImageIO.write(image, "png", png.toFile()); }
        catch (IOException e) { throw new UncheckedIOException(e); }
    }

    /**
     * Only reloads the language map and returns an already completed future, unlike the real
     * method, which reloads all resource packs asynchronously.
     */
    public CompletableFuture<Void> func_213237_g() { LanguageMap.load(field_71474_y.field_74363_ab); return CompletableFuture.completedFuture(null); }
    public LanguageManager func_135016_M() { return languages; }
    public MainWindow func_228018_at_() { return window; }
    public TextureManager func_110434_K() { return textures; }
}
