package ic2.core.inventory.transport;

import ic2.core.inventory.base.IHasInventory;
import ic2.core.inventory.transport.transporter.HandlerTransporter;
import ic2.core.inventory.transport.transporter.SidedTransporter;

import net.minecraft.inventory.ISidedInventory;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.items.CapabilityItemHandler;

/**
 * Picks the transporter for an inventory: vanilla sided inventories, the mod's IHasInventory
 * (tiles and wrappers) and tiles that expose an item handler; null for anything else.
 */
public class TransporterManager {
    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final TransporterManager manager = new TransporterManager();

    public IItemTransporter getTransporter(Object inv, boolean auto) {
        // Checked first, so a sided inventory that is also an IHasInventory still gets a
        // SidedTransporter.
        if (inv instanceof ISidedInventory) return new SidedTransporter(auto, (ISidedInventory) inv);
        // && binds tighter than ||, so an IHasInventory qualifies whether or not it has a
        // capability.
        if (inv instanceof IHasInventory || inv instanceof TileEntity && hasItemHandler((TileEntity) inv)) return new HandlerTransporter(auto, inv);
        return null;
    }

    static boolean hasItemHandler(TileEntity tile) {
        // The null side is tried first, then each of the six faces. A handler on any one of them
        // is enough.
        if (tile.hasCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null)) return true;
        for (EnumFacing side : EnumFacing.field_82609_l) if (tile.hasCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, side)) return true;
        return false;
    }
}
