// Stand-in for Minecraft 1.10.2 with Forge: ContainerPlayer (a slot for each of the player's 41 inventory slots, in their order).
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;

public class ContainerPlayer extends Container {
    private final EntityPlayer player;

    public ContainerPlayer(InventoryPlayer inventory, EntityPlayer player) {
        this.player = player;
        // Vanilla also has a crafting result and 2x2 grid ahead of these slots.
        for (int i = 0; i < inventory.func_70302_i_(); i++) {
            func_75146_a(new Slot(inventory, i, 0, 0));
        }
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) { return this.player == player; }
}
