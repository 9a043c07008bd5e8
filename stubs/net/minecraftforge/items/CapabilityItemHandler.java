// Stand-in for Minecraft 1.10.2 with Forge: CapabilityItemHandler, the item handler capability of tiles.
package net.minecraftforge.items;

import net.minecraftforge.common.capabilities.Capability;

public class CapabilityItemHandler {
    /**
     * Forge fills this field by capability injection at startup; this stub creates it when the
     * class loads.
     */
    public static final Capability<IItemHandler> ITEM_HANDLER_CAPABILITY = new Capability<IItemHandler>();
}
