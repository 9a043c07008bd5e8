// Stand-in for Minecraft 1.10.2 with Forge: SPacketSetSlot.
package net.minecraft.network.play.server;

import net.minecraft.item.ItemStack;
import net.minecraft.network.Packet;

public class SPacketSetSlot implements Packet<Object> {
    public final int slot;
    public final ItemStack stack;

    /**
     * Drops windowId, which the real packet keeps.
     */
    public SPacketSetSlot(int windowId, int slot, ItemStack stack) {
        this.slot = slot;
        this.stack = stack == null ? null : stack.func_77946_l();
    }
}
