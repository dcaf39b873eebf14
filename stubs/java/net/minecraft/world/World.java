// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraft.world;

import java.util.*;
import java.util.function.*;
import net.minecraft.block.*;
import net.minecraft.entity.*;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Items;
import net.minecraft.particles.IParticleData;
import net.minecraft.util.*;
import net.minecraft.util.math.*;

public abstract class World implements IBlockReader {
    public static final RegistryKey<World> field_234918_g_ = key("overworld"), field_234919_h_ = key("the_nether"), field_234920_i_ = key("the_end");
    private static final BlockState AIR = Blocks.field_150350_a.func_176223_P();
    static { Objects.hash(Items.field_190931_a, SoundEvents.field_187802_ec, EntityType.field_200724_aC); }
    public final boolean field_72995_K; public final Random field_73012_v = new Random();
    public final List<SoundEvent> sounds = new ArrayList<>(); public int particles;
    private final RegistryKey<World> key; private final Map<BlockPos, BlockState> blocks = new HashMap<>(); private final List<Entity> entities = new ArrayList<>(); private long gameTime;

    protected World(boolean remote, RegistryKey<World> key) { field_72995_K = remote; this.key = key; }
    private static RegistryKey<World> key(String path) { return new RegistryKey<>(new ResourceLocation("dimension"), new ResourceLocation(path)); }
    public long func_82737_E() { return gameTime; }
    public RegistryKey<World> func_234923_W_() { return key; }
    public List<Entity> entities() { return entities; }
    public <T extends Entity> List<T> func_175647_a(Class<T> type, AxisAlignedBB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : entities) if (type.isInstance(e) && e.func_70089_S() && e.func_174813_aQ().func_72326_a(box) && (filter == null || filter.test(type.cast(e)))) out.add(type.cast(e));
        return out;
    }
    @Override public BlockState func_180495_p(BlockPos pos) { return blocks.getOrDefault(pos, AIR); }
    /**
     * Always returns true, even when the state is unchanged; Minecraft's World returns false when
     * nothing changed or the position is outside the build height.
     */
    public boolean func_175656_a(BlockPos pos, BlockState state) { if (state.func_177230_c() == Blocks.field_150350_a) blocks.remove(pos); else blocks.put(pos, state); return true; }
    public boolean func_175623_d(BlockPos pos) { return func_180495_p(pos).func_177230_c() == Blocks.field_150350_a; }
    /**
     * Only records the sound in the sounds list; Minecraft plays it to nearby players.
     */
    public void func_184133_a(PlayerEntity except, BlockPos pos, SoundEvent sound, SoundCategory category, float volume, float pitch) { sounds.add(sound); }
    public void func_195594_a(IParticleData particle, double x, double y, double z, double dx, double dy, double dz) { particles++; }
    public void tick() { gameTime++; for (Entity e : new ArrayList<>(entities)) if (!e.field_70128_L) e.func_70071_h_(); entities.removeIf(e -> e.field_70128_L); }
}
