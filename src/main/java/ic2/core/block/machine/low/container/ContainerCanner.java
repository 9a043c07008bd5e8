/*
 * Binds canner slots 0 to 7, in that order, to screen positions, then appends the player's
 * inventory with no offset.
 */
package ic2.core.block.machine.low.container;

import ic2.api.classic.item.IMachineUpgradeItem;
import ic2.core.block.machine.low.TileEntityCanner;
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
 * The canner's screen: input, discharge, output, container and four upgrade slots; a changed upgrade
 * slot makes the canner recompute its rates.
 */
public class ContainerCanner extends ContainerTileComponent<TileEntityCanner> {
    public ContainerCanner(InventoryPlayer player, final TileEntityCanner tile) {
        super(tile);
        // Slot 0 uses the canner's own filter instance, so a change to that filter changes what
        // this slot accepts.
        this.func_75146_a(new SlotCustom(tile, 0, 69, 17, tile.filter));
        this.func_75146_a(new SlotDischarge(tile, tile.tier, 1, 30, 45));
        this.func_75146_a(new SlotOutput(player.field_70458_d, tile, 2, 119, 35));
        this.func_75146_a(new SlotCustom(tile, 3, 69, 53, CommonFilters.CannerInput));
        for (int i = 0; i < 4; i++) {
            // The four upgrade slots, canner slots 4 to 7, form a column at x 152 with y at 8, 26,
            // 44 and 62.
            this.func_75146_a(new SlotCustom(tile, 4 + i, 152, 8 + i * 18, new ClassFilter(IMachineUpgradeItem.class)) {
                @Override
                public void func_75218_e() {
                    // Runs whenever the slot's contents change, so adding or removing an upgrade
                    // recomputes the rates at once.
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
