/*
 * Builds the slots of a one-input machine's screen in a fixed order: the tile's slots 0, 1 and 2,
 * then the player's inventory. That order puts container slots 0 to 2 on the tile's input,
 * discharge and output slots.
 */
package ic2.core.block.base.container;

import ic2.core.block.base.tile.TileEntityBasicElectricMachine;
import ic2.core.inventory.container.ContainerTileComponent;
import ic2.core.inventory.slots.SlotCustom;
import ic2.core.inventory.slots.SlotDischarge;
import ic2.core.inventory.slots.SlotOutput;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.ResourceLocation;

/**
 * The screen of a one-input machine: input, discharge and output slot, then the player's inventory.
 */
public class ContainerBasicElectricMachine extends ContainerTileComponent<TileEntityBasicElectricMachine> {
    public ContainerBasicElectricMachine(InventoryPlayer player, TileEntityBasicElectricMachine tile) {
        super(tile);
        // The input slot accepts through the tile's input filter, the same check the tile's side
        // access uses for slot 0.
        this.func_75146_a(new SlotCustom(tile, 0, 56, 17, tile.getInputFilter()));
        // The discharge slot is given the machine's tier.
        this.func_75146_a(new SlotDischarge(tile, tile.tier, 1, 56, 53));
        // The output slot gets the player entity from the inventory as well as the tile.
        this.func_75146_a(new SlotOutput(player.field_70458_d, tile, 2, 116, 35));
        this.addPlayerInventory(player, 0, 0);
    }

    @Override
    public ResourceLocation getTexture() {
        return getGuiHolder().getGuiTexture();
    }
}
