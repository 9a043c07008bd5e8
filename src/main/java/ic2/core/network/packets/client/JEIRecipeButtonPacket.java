package ic2.core.network.packets.client;

import ic2.core.block.machine.low.TileEntityIndustrialWorktable;
import ic2.core.block.machine.low.container.ContainerIndustrialWorktable;
import ic2.core.item.inv.container.ContainerCraftingUpgrade;

import java.util.UUID;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;

/**
 * JEI's transfer button, sent by the client: the recipe for the sender's open crafting upgrade
 * (type 1) or industrial worktable (type 2).
 */
public class JEIRecipeButtonPacket {
    final int type;
    final NBTTagCompound nbt;
    final UUID player;

    public JEIRecipeButtonPacket(int type, NBTTagCompound nbt, UUID player) {
        this.type = type;
        this.nbt = nbt;
        this.player = player;
    }

    /**
     * On the server: hands the recipe to the screen the player has open, if it is the kind sent.
     */
    public void handle(MinecraftServer server) {
        // The sender is looked up by UUID. If the sender has left since the click, there is no
        // player and the packet is dropped.
        EntityPlayer sender = server.func_184103_al().func_177451_a(player);
        if (sender == null) {
            return;
        }
        // The open container must still match the type, so a click that arrives after the screen
        // changed does nothing. Any other type is ignored.
        if (type == 1 && sender.field_71070_bA instanceof ContainerCraftingUpgrade) {
            ((ContainerCraftingUpgrade) sender.field_71070_bA).getGuiHolder().onJEIData(nbt);
        }
        if (type == 2 && sender.field_71070_bA instanceof ContainerIndustrialWorktable) {
            ((ContainerIndustrialWorktable) sender.field_71070_bA).getGuiHolder().onJEIData(nbt);
        }
    }
}
