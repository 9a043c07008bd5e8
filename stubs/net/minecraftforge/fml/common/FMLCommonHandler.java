// Stand-in for Minecraft 1.10.2 with Forge: FMLCommonHandler (the crafting event has no listener here).
package net.minecraftforge.fml.common;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.StandInServer;
import net.minecraftforge.fml.relauncher.Side;

public class FMLCommonHandler {
    private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();
    /** The client's while the client's player controller runs its half of a click, else the server's. */
    public Side effectiveSide = Side.SERVER;

    public static FMLCommonHandler instance() { return INSTANCE; }

    /** The running server of the host's launcher. */
    public MinecraftServer getMinecraftServerInstance() { return StandInServer.server(); }

    public Side getEffectiveSide() { return effectiveSide; }

    /**
     * Forge posts a PlayerEvent.ItemCraftedEvent here; this stub does nothing.
     */
    public void firePlayerCraftingEvent(EntityPlayer player, ItemStack crafted, IInventory craftMatrix) {
    }
}
