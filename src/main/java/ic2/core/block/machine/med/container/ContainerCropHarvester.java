package ic2.core.block.machine.med.container;

import ic2.core.block.machine.med.TileEntityCropHarvester;
import ic2.core.inventory.container.ContainerTileComponent;
import ic2.core.inventory.slots.SlotBase;
import ic2.core.inventory.slots.SlotOutput;
import ic2.core.platform.registry.Ic2Resources;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.ResourceLocation;

/**
 * The crop harvester's screen: its nine drop slots and the five upgrade slots; a changed upgrade slot
 * makes the harvester recompute its range and delay.
 */
public class ContainerCropHarvester extends ContainerTileComponent<TileEntityCropHarvester> {
    public ContainerCropHarvester(InventoryPlayer player, final TileEntityCropHarvester tile) {
        super(tile);
        for (int i = 0; i < 9; i++) {
            // Drop slots 0 to 8 form a 3 by 3 grid. For example, i = 5 sits at column 2, row 1: x
            // 80, y 35.
            this.func_75146_a(new SlotOutput(player.field_70458_d, tile, i, 44 + (i % 3) * 18, 17 + (i / 3) * 18));
        }
        for (int i = 0; i < 5; i++) {
            // Upgrade slots live in tile.inv, a separate inventory, so their indices 0 to 4 don't
            // clash with the drop slots. They carry no item filter.
            this.func_75146_a(new SlotBase(tile.inv, i, 152, 8 + i * 18) {
                @Override
                public void func_75218_e() {
                    tile.setOverclockerUpgrade();
                }
            });
        }
        this.addPlayerInventory(player, 0, 0);
    }

    @Override
    public ResourceLocation getTexture() {
        return Ic2Resources.cropHarvester;
    }
}
