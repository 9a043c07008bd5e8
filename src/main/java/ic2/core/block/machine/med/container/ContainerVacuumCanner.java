/*
 * Builds the vacuum canner's container with slots for inventory indices 0 to 7 in this order:
 * battery, container input, three filler slots, output and two upgrades, then the player's
 * inventory. The filler slots share the tile's own filter object. The upgrade slots make the tile
 * recompute its overclock rates whenever their contents change.
 */
package ic2.core.block.machine.med.container;

import ic2.api.classic.item.IMachineUpgradeItem;
import ic2.core.block.machine.med.TileEntityVacuumCanner;
import ic2.core.inventory.container.ContainerTileComponent;
import ic2.core.inventory.filters.ClassFilter;
import ic2.core.inventory.filters.CommonFilters;
import ic2.core.inventory.slots.SlotCustom;
import ic2.core.inventory.slots.SlotDischarge;
import ic2.core.inventory.slots.SlotOutput;
import ic2.core.platform.registry.Ic2Resources;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.ResourceLocation;

/**
 * The vacuum canner's screen: discharge, container, three filler slots, output and two upgrade slots;
 * a changed upgrade slot makes the canner recompute its rates.
 */
public class ContainerVacuumCanner extends ContainerTileComponent<TileEntityVacuumCanner> {
    public ContainerVacuumCanner(InventoryPlayer player, final TileEntityVacuumCanner tile) {
        super(tile);
        this.func_75146_a(new SlotDischarge(tile, tile.tier, 0, 30, 45));
        this.func_75146_a(new SlotCustom(tile, 1, 69, 17, CommonFilters.CannerInput));
        for (int i = 0; i < 3; i++) {
            // Filler indices 2, 3 and 4 sit at x 51, 69 and 87 on y 53, so the middle one lines up
            // under the input slot at x 69.
            this.func_75146_a(new SlotCustom(tile, 2 + i, 51 + i * 18, 53, tile.filter));
        }
        this.func_75146_a(new SlotOutput(player.field_70458_d, tile, 5, 119, 35));
        for (int i = 0; i < 2; i++) {
            // The upgrades take indices 6 and 7 at x 152, y 8 and 26, directly after the output at
            // index 5.
            this.func_75146_a(new SlotCustom(tile, 6 + i, 152, 8 + i * 18, new ClassFilter(IMachineUpgradeItem.class)) {
                @Override
                public void func_75218_e() {
                    tile.setOverclockRates();
                }
            });
        }
        this.addPlayerInventory(player, 0, 0);
    }

    @Override
    public ResourceLocation getTexture() {
        return Ic2Resources.canner;
    }
}
