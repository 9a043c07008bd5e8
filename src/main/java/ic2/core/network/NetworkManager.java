package ic2.core.network;

import ic2.api.classic.network.ICustomNetworkItemEventListener;
import ic2.api.classic.network.INetworkClientTileEventListener;
import ic2.api.classic.network.INetworkFieldData;
import ic2.api.classic.network.INetworkGuiDataProvider;
import ic2.api.network.INetworkItemEventListener;
import ic2.core.IC2;
import ic2.core.block.base.tile.TileEntityMachine;
import ic2.core.inventory.container.ContainerTileComponent;
import ic2.core.network.packets.client.JEIRecipeButtonPacket;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.function.Predicate;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.network.Packet;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * IC2.network, in-process: what a client sends is handled on the server at once; what the server
 * sends to clients is put on the connections of the players it is meant for, where no client reads it.
 * Only a GUI field of the tile whose screen the client's own player has open reaches the client, which
 * shares the tile: its onNetworkUpdate runs.
 */
public class NetworkManager {
    /**
     * The GUI field values last sent to each player, of the tile it watches.
     */
    final Map<EntityPlayerMP, Map<String, Object>> sentGuiData = new WeakHashMap<>();

    /**
     * A tile field of the tile (to every player in its world).
     */
    public void updateTileEntityField(TileEntity tile, String field) {
        Field found = findField(tile, field);
        if (found != null) {
            sendToWorld(tile.func_145831_w(), new Update("field", tile.func_174877_v(), field, read(found, tile)));
            // The client's own player is reached when it is in the tile's world.
            updateClient(tile, field, player -> player.field_70170_p == tile.func_145831_w());
        }
    }

    /**
     * A GUI field of the tile (to the players who have its screen open).
     */
    public void updateTileGuiField(TileEntity tile, String field) {
        Field found = findField(tile, field);
        // A field the tile lacks, or a tile without a world, sends nothing.
        if (found == null || tile.func_145831_w() == null) {
            return;
        }
        // Read once, so every watching player gets the same value.
        Object value = read(found, tile);
        for (EntityPlayer player : tile.func_145831_w().field_73010_i) {
            // Only server players whose open container belongs to this very tile are sent the
            // field.
            if (player instanceof EntityPlayerMP && watches(player, tile)) {
                ((EntityPlayerMP) player).field_71135_a.func_147359_a(new Update("guiField", tile.func_174877_v(), field, value));
            }
        }
        // The client's own player is then handled at once if it watches the tile.
        updateClient(tile, field, player -> watches(player, tile));
    }

    /** The client's own player, when it is one that the field goes to, gets it at once: the tile handles it. */
    static void updateClient(TileEntity tile, String field, Predicate<EntityPlayer> reaches) {
        EntityPlayer client = IC2.platform.getPlayerInstance();
        // Only machines handle the update; other tiles get nothing.
        if (client != null && reaches.test(client) && tile instanceof TileEntityMachine) {
            ((TileEntityMachine) tile).onNetworkUpdate(field);
        }
    }

    /** Whether the player has the tile's screen open. */
    static boolean watches(EntityPlayer player, TileEntity tile) {
        // Compared by reference: the screen must belong to this tile object, not merely to one at
        // the same place.
        return player.field_71070_bA instanceof ContainerTileComponent && ((ContainerTileComponent<?>) player.field_71070_bA).getGuiHolder() == tile;
    }

    public void initiateTileEntityEvent(TileEntity tile, int event, boolean limitRange) {
        // Goes to every server player in the tile's world.
        sendToWorld(tile.func_145831_w(), new Update("event", tile.func_174877_v(), null, event));
    }

    /**
     * Sent by a tile's screen on the client: the tile handles it for the client player at once.
     */
    public void initiateClientTileEntityEvent(TileEntity tile, int event, int value) {
        if (tile instanceof INetworkClientTileEventListener) {
            ((INetworkClientTileEventListener) tile).onNetworkEvent(Minecraft.func_71410_x().field_71439_g, event, value);
        }
    }

    public void announceBlockUpdate(World world, BlockPos pos) {
        sendToWorld(world, new Update("block", pos, null, null));
    }

    public void initiateItemEvent(EntityPlayer player, ItemStack stack, int event, boolean limitRange) {
        // Sent with the player's position to every server player in that world.
        sendToWorld(player.field_70170_p, new Update("itemEvent", player.func_180425_c(), null, event));
    }

    /**
     * Sent to the player's client; for the client's own player (in-process) its item handles it at once.
     */
    public void initiateCustomItemEvent(EntityPlayer player, ItemStack stack, INetworkFieldData data) {
        // Server players get it on their connection; the client's own player hands it straight to
        // the item.
        if (player instanceof EntityPlayerMP) {
            ((EntityPlayerMP) player).field_71135_a.func_147359_a(new Update("itemData", player.func_180425_c(), null, data));
        } else if (player == Minecraft.func_71410_x().field_71439_g) {
            initiateCustomClientItemEvent(stack, data);
        }
    }

    /**
     * A numbered event sent by an item on the client: the item handles it for the client player at once.
     */
    public void initiateClientItemEvent(ItemStack stack, int event) {
        if (stack != null && stack.func_77973_b() instanceof INetworkItemEventListener) {
            ((INetworkItemEventListener) stack.func_77973_b()).onNetworkEvent(stack, Minecraft.func_71410_x().field_71439_g, event);
        }
    }

    /**
     * Sent by an item on the client: the item handles it for the client player at once.
     */
    public void initiateCustomClientItemEvent(ItemStack stack, INetworkFieldData data) {
        if (stack != null && stack.func_77973_b() instanceof ICustomNetworkItemEventListener) {
            ((ICustomNetworkItemEventListener) stack.func_77973_b()).onNetworkEvent(stack, Minecraft.func_71410_x().field_71439_g, data);
        }
    }

    /**
     * A player starts watching the provider (a tile): it gets all its GUI fields.
     */
    public void requestInitialGuiData(EntityPlayerMP player, INetworkGuiDataProvider provider) {
        // Forgetting what was sent makes every field count as changed, so all are sent. This must
        // happen whenever a player starts watching another tile, since the stored values are keyed
        // only by field name.
        sentGuiData.remove(player);
        // The provider must be a TileEntity; the cast fails otherwise.
        updateGuiChanges(player, (TileEntity) provider);
    }

    /**
     * Sends the player the GUI fields of the tile that changed since they were last sent to it.
     */
    public void updateGuiChanges(EntityPlayerMP player, TileEntity tile) {
        if (!(tile instanceof INetworkGuiDataProvider)) {
            return;
        }
        Map<String, Object> sent = sentGuiData.computeIfAbsent(player, key -> new HashMap<>());
        for (String name : ((INetworkGuiDataProvider) tile).getGuiFields()) {
            Field field = findField(tile, name);
            if (field == null) {
                continue;
            }
            Object value = read(field, tile);
            // containsKey is needed because get also returns null for a field never sent, so a
            // first null value would otherwise be taken as unchanged and skipped.
            if (!sent.containsKey(name) || !Objects.equals(sent.get(name), value)) {
                // Stored before sending, so the next call compares against this value.
                sent.put(name, value);
                player.field_71135_a.func_147359_a(new Update("guiField", tile.func_174877_v(), name, value));
            }
        }
    }

    /**
     * Sent by the client: handled on the server at once.
     */
    public void sendCustomPacket(JEIRecipeButtonPacket packet) {
        // Runs on the server at once, on the caller's thread.
        packet.handle(IC2.platform.getServer());
    }

    void sendToWorld(World world, Update update) {
        // A tile or player without a world sends nothing.
        if (world == null) {
            return;
        }
        for (EntityPlayer player : world.field_73010_i) {
            if (player instanceof EntityPlayerMP) {
                ((EntityPlayerMP) player).field_71135_a.func_147359_a(update);
            }
        }
    }

    /**
     * The object's field of that name, or null when it has none (such a field is not sent).
     */
    static Field findField(Object obj, String name) {
        // Walks up from the object's own class, so a field declared lower down hides one of the
        // same name above it.
        for (Class<?> clazz = obj.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
            try {
                Field field = clazz.getDeclaredField(name);
                // Needed to read private fields.
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // Not declared here; the superclass is tried next.
                continue;
            }
        }
        return null;
    }

    static Object read(Field field, Object obj) {
        try {
            return field.get(obj);
        } catch (IllegalAccessException e) {
            // setAccessible ran in findField, so this should not happen; it is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    /**
     * What the server sent: the kind ("field", "guiField", "event", "block", "itemEvent", "itemData"), where,
     * the field name and the value or event.
     */
    public static class Update implements Packet<Object> {
        public final String kind;
        public final BlockPos pos;
        public final String name;
        public final Object value;

        public Update(String kind, BlockPos pos, String name, Object value) {
            this.kind = kind;
            this.pos = pos;
            this.name = name;
            this.value = value;
        }
    }
}
