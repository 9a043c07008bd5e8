// Stand-in for Minecraft 1.10.2 with Forge: EntityPlayerMP (a server player; its connection keeps what it sends and reaches no client).
package net.minecraft.entity.player;

import net.minecraft.inventory.Container;
import net.minecraft.inventory.IContainerListener;
import net.minecraft.item.ItemStack;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.network.play.server.SPacketSetSlot;
import net.minecraft.stats.StatisticsManager;
import net.minecraft.world.WorldServer;

public class EntityPlayerMP extends EntityPlayer implements IContainerListener {
    public NetHandlerPlayServer field_71135_a = new NetHandlerPlayServer();

    public EntityPlayerMP(WorldServer world, String name) {
        super(world, name);
        if (world != null && world.func_73046_m() != null) {
            // a player logging in again takes the place of the one with its id
            java.util.List<EntityPlayerMP> players = world.func_73046_m().func_184103_al().field_72404_b;
            players.removeIf(player -> player.func_110124_au().equals(func_110124_au()));
            players.add(this);
        }
    }

    public void func_71111_a(Container container, int slot, ItemStack stack) {
        field_71135_a.func_147359_a(new SPacketSetSlot(container.field_75152_c, slot, stack));
    }

    /**
     * Sends nothing; Minecraft sends the window property to the client.
     */
    public void func_71112_a(Container container, int id, int value) {
    }

    public StatisticsManager func_147099_x() { return stats; }
}
