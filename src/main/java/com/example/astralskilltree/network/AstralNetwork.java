/*
 * Sets up one versioned network channel carrying three message kinds: client-to-server action
 * requests, and server-to-client skill state and skill catalog packets. Action handlers run on the
 * server thread, pick a branch by the numeric type code, and call skill logic or change the
 * player's skill data. After most changes they answer with sync, which calls GameEvents.backup and
 * then sends the serialized data together with the world's game time. Client-bound messages pass
 * their tag to ClientPacketHandlers on the client thread. init must run on both sides before any
 * send, because it binds IDs 0 to 2 to each class, its codec and its direction.
 */
package com.example.astralskilltree.network;

import com.example.astralskilltree.client.ClientPacketHandlers;
import com.example.astralskilltree.event.GameEvents;
import com.example.astralskilltree.player.PlayerSkillData;
import com.example.astralskilltree.player.PlayerSkillProvider;
import com.example.astralskilltree.skill.SkillDefinition;
import com.example.astralskilltree.skill.SkillLogic;
import com.example.astralskilltree.skill.SkillRegistry;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Optional;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.network.NetworkDirection;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.fml.network.NetworkRegistry;
import net.minecraftforge.fml.network.PacketDistributor;
import net.minecraftforge.fml.network.simple.SimpleChannel;

public final class AstralNetwork {
  /**
   * Both acceptance checks are PROTOCOL::equals, so a peer must report exactly this string to use
   * the channel.
   */
  private static final String PROTOCOL = "3";
  public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(new ResourceLocation("astral_skill_tree", "main"), () -> PROTOCOL, PROTOCOL::equals, PROTOCOL::equals);

  private AstralNetwork() {}

  public static void init() {
    // The IDs must match on both sides, and the direction limit makes each side reject a message
    // sent the wrong way.
    CHANNEL.registerMessage(0, Action.class, Action::encode, Action::decode, Action::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
    CHANNEL.registerMessage(1, Sync.class, Sync::encode, Sync::decode, Sync::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
    CHANNEL.registerMessage(2, Catalog.class, Catalog::encode, Catalog::decode, Catalog::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
  }

  public static void sync(ServerPlayerEntity player) {
    // The backup runs before the send, and it runs even when the player has no skill data to send.
    GameEvents.backup(player);
    // Nothing is sent if the player lacks the capability; the world's game time goes with the tag
    // because cooldown entries hold absolute tick values.
    PlayerSkillProvider.get(player).ifPresent(skills -> CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new Sync(skills.serialize(), player.func_71121_q().func_82737_E())));
  }

  public static void catalog(ServerPlayerEntity player) {
    // The full catalog from SkillRegistry goes to this one player only.
    CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new Catalog(SkillRegistry.catalogNBT()));
  }

  public static final class Catalog {
    public final CompoundNBT data;

    public Catalog(CompoundNBT data) { this.data = data; }

    static void encode(Catalog message, PacketBuffer buffer) {
      buffer.func_150786_a(message.data);
    }

    static Catalog decode(PacketBuffer buffer) {
      CompoundNBT data = buffer.func_150793_b();
      // A missing tag decodes as an empty compound, so handlers never receive null data.
      return new Catalog(data == null ? new CompoundNBT() : data);
    }

    static void handle(Catalog message, Supplier<NetworkEvent.Context> context) {
      NetworkEvent.Context c = context.get();
      // enqueueWork moves the call off the network thread, and unsafeRunWhenOn only invokes the
      // client handler when running on the client dist.
      c.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
          () -> () -> ClientPacketHandlers.catalog(message.data)));
      c.setPacketHandled(true);
    }
  }

  public static final class Sync {
    public final CompoundNBT data;
    public final long gameTime;

    public Sync(CompoundNBT data, long gameTime) {
      this.data = data;
      this.gameTime = gameTime;
    }

    static void encode(Sync message, PacketBuffer buffer) {
      buffer.func_150786_a(message.data);
      buffer.writeLong(message.gameTime);
    }

    static Sync decode(PacketBuffer buffer) {
      CompoundNBT data = buffer.func_150793_b();
      // Reads must follow the write order: the tag first, then the game time.
      return new Sync(data == null ? new CompoundNBT() : data, buffer.readLong());
    }

    static void handle(Sync message, Supplier<NetworkEvent.Context> context) {
      NetworkEvent.Context c = context.get();
      c.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientPacketHandlers.sync(message.data, message.gameTime)));
      c.setPacketHandled(true);
    }
  }

  public static final class Action {
    /**
     * These values are the wire codes for the type field, so both sides must agree on them;
     * ARCHETYPE and LEARN have no factory of their own below.
     */
    public static final int LEARN = 0, UPGRADE = 1, RESET = 2, ACTIVATE = 3, SWAP = 4, ARCHETYPE = 5, REQUEST_SYNC = 6, ASSIGN = 7;
    public final int type;
    public final ResourceLocation skill;
    public final int first;
    public final int second;
    public final String text;

    public Action(int type, ResourceLocation skill, int first, int second, String text) {
      this.type = type;
      this.skill = skill;
      this.first = first;
      this.second = second;
      // Null text becomes "" so encode always has a string to write.
      this.text = text == null ? "" : text;
    }

    /**
     * With upgrade set, the message uses the UPGRADE code instead of LEARN.
     */
    public static Action learn(ResourceLocation id, boolean upgrade) { return new Action(upgrade ? UPGRADE : LEARN, id, 0, 0, ""); }
    public static Action activate(ResourceLocation id) { return new Action(ACTIVATE, id, 0, 0, ""); }
    public static Action reset() { return new Action(RESET, null, 0, 0, ""); }
    public static Action swap(int from, int to) { return new Action(SWAP, null, from, to, ""); }
    public static Action assign(ResourceLocation id, int slot) { return new Action(ASSIGN, id, slot, 0, ""); }
    public static Action request() { return new Action(REQUEST_SYNC, null, 0, 0, ""); }

    static void encode(Action message, PacketBuffer buffer) {
      buffer.func_150787_b(message.type);
      // A presence flag comes before the id so decode knows whether one follows; reset, swap and
      // request send no id.
      buffer.writeBoolean(message.skill != null);
      if (message.skill != null) buffer.func_192572_a(message.skill);
      buffer.func_150787_b(message.first);
      buffer.func_150787_b(message.second);
      // Both sides use the same 64-character limit for the text.
      buffer.func_211400_a(message.text, 64);
    }

    static Action decode(PacketBuffer buffer) {
      int type = buffer.func_150792_a();
      ResourceLocation id = buffer.readBoolean() ? buffer.func_192575_l() : null;
      // Java evaluates the arguments left to right, so first and second are read in the order they
      // were written.
      return new Action(type, id, buffer.func_150792_a(), buffer.func_150792_a(), buffer.func_150789_c(64));
    }

    static void handle(Action message, Supplier<NetworkEvent.Context> context) {
      NetworkEvent.Context c = context.get();
      // The sender is captured on the network thread before the work is queued.
      ServerPlayerEntity player = c.getSender();
      c.enqueueWork(() -> {
        // The request is dropped when there is no sender or when the check on the player fails.
        if (player == null || !player.func_70089_S()) return;
        switch (message.type) {
          // Types that need a skill id do nothing when none was sent.
          case LEARN -> { if (message.skill != null) SkillLogic.learn(player, message.skill, false); }
          case UPGRADE -> { if (message.skill != null) SkillLogic.learn(player, message.skill, true); }
          case RESET -> SkillLogic.reset(player, true);
          case ACTIVATE -> { if (message.skill != null) SkillLogic.activate(player, message.skill); }
          case SWAP -> PlayerSkillProvider.get(player).ifPresent(skills -> {
            // A sync goes out only when the swap changed the loadout.
            if (skills.swap(message.first, message.second)) AstralNetwork.sync(player);
          });
          case ARCHETYPE -> setArchetype(player, message.text);
          // A sync request refreshes both the player's state and the catalog.
          case REQUEST_SYNC -> { AstralNetwork.sync(player); AstralNetwork.catalog(player); }
          case ASSIGN -> { if (message.skill != null) PlayerSkillProvider.get(player).ifPresent(skills -> {
              SkillDefinition skill = SkillRegistry.get(message.skill);
              // Assigning needs a registered active skill that the player has learned;
              // placeAbility then rejects slots outside 0 to 127.
              if (skill != null && skill.active() && skills.has(message.skill) && skills.placeAbility(message.first, message.skill)) AstralNetwork.sync(player);
            }); }
          // Unknown type codes are ignored.
          default -> {}
        }
      });
      c.setPacketHandled(true);
    }

    private static void setArchetype(ServerPlayerEntity player, String value) {
      // Matching is exact, so "Mage" is rejected while "mage" is accepted.
      Set<String> allowed = new HashSet<>(Arrays.asList("warrior", "guardian", "rogue", "explorer", "alchemist", "mage", "summoner", "engineer", "hybrid"));
      if (!allowed.contains(value)) return;
      PlayerSkillProvider.get(player).ifPresent(skills -> {
        skills.setArchetype(value);
        AstralNetwork.sync(player);
      });
    }
  }
}
