// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraft.entity.player;

import java.util.*;
import net.minecraft.entity.*;
import net.minecraft.inventory.container.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.*;
import net.minecraft.util.text.*;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerXpEvent;

public abstract class PlayerEntity extends LivingEntity {
    public final PlayerAbilities field_71075_bZ = new PlayerAbilities(); public final PlayerInventory field_71071_by = new PlayerInventory(this);
    public int field_71068_ca, field_71067_cb; public float field_71106_cc; public Container field_71070_bA; public final List<ITextComponent> messages = new ArrayList<>();
    private final FoodStats foodStats = new FoodStats(); private final String name; int levelPoints;

    public PlayerEntity(World world, UUID id, String name) { super(EntityType.field_200729_aH, world); uuid = id; this.name = name; }
    public ITextComponent func_200200_C_() { return new StringTextComponent(name); }
    public FoodStats func_71024_bL() { return foodStats; }
    public void func_146105_b(ITextComponent message, boolean actionBar) { messages.add(message); }
    @Override public float func_70047_e() { return 1.62F; }
    @Override public ItemStack func_184586_b(Hand hand) { return hand == Hand.MAIN_HAND ? field_71071_by.func_70448_g() : field_71071_by.field_184439_c.get(0); }
    public void func_184611_a(Hand hand, ItemStack stack) { if (hand == Hand.MAIN_HAND) field_71071_by.field_70462_a.set(field_71071_by.field_70461_c, stack); else field_71071_by.field_184439_c.set(0, stack); }
    /**
     * Refuses any damage while the creative flag is set; Minecraft still lets damage such as
     * falling out of the world through.
     */
    @Override public boolean func_70097_a(DamageSource source, float amount) { return !field_71075_bZ.field_75098_d && super.func_70097_a(source, amount); }
    @Override protected void onDeath() { invalidateCaps(); }
    public void func_195068_e(int amount) {
        PlayerXpEvent.XpChange event = new PlayerXpEvent.XpChange(this, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        amount = event.getAmount(); field_71067_cb = Math.max(0, field_71067_cb + amount); levelPoints += amount;
        while (levelPoints >= levelCap()) { levelPoints -= levelCap(); field_71068_ca++; }
        while (levelPoints < 0 && field_71068_ca > 0) { field_71068_ca--; levelPoints += levelCap(); }
        levelPoints = Math.max(0, levelPoints); field_71106_cc = levelPoints / (float) levelCap();
    }
    /**
     * Points per level are 10×(level+1), so 10 at level 0 and 20 at level 1, unlike Minecraft's
     * 7+2×level below level 15.
     */
    private int levelCap() { return 10 * (field_71068_ca + 1); }
    @Override public void func_70071_h_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.func_70071_h_();
        if (!field_70170_p.field_72995_K && field_71070_bA != null && !field_71070_bA.func_75145_c(this)) field_71070_bA = null;
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }
    /**
     * Saves XpPoints as an int, where Minecraft saves only the bar fraction as float XpP.
     */
    @Override public CompoundNBT func_189511_e(CompoundNBT nbt) { super.func_189511_e(nbt); nbt.func_74768_a("XpLevel", field_71068_ca); nbt.func_74768_a("XpTotal", field_71067_cb); nbt.func_74768_a("XpPoints", levelPoints); return nbt; }
    @Override public void func_70020_e(CompoundNBT nbt) { super.func_70020_e(nbt); field_71068_ca = nbt.func_74762_e("XpLevel"); field_71067_cb = nbt.func_74762_e("XpTotal"); levelPoints = nbt.func_74762_e("XpPoints"); field_71106_cc = levelPoints / (float) levelCap(); }
}
