/*
 * Binds the analyzer's slots 0 to 6 to screen positions, then appends the player's inventory with
 * no offset.
 */
package ic2.core.block.machine.low.container;

import ic2.api.classic.item.IMachineUpgradeItem;
import ic2.core.block.machine.low.TileEntityCropAnalyzer;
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
 * The crop analyzer's screen: discharge, seed, output and four upgrade slots; a changed upgrade slot
 * makes the analyzer recompute its rates.
 */
public class ContainerCropAnalyzer extends ContainerTileComponent<TileEntityCropAnalyzer> {
    public ContainerCropAnalyzer(InventoryPlayer player, final TileEntityCropAnalyzer tile) {
        super(tile);
        // Slot 0 is the discharge slot and takes the analyzer's tier; seed slot 1 sits above it
        // and accepts only what the seed filter passes.
        this.func_75146_a(new SlotDischarge(tile, tile.tier, 0, 8, 53));
        this.func_75146_a(new SlotCustom(tile, 1, 8, 17, CommonFilters.SeedFilter));
        this.func_75146_a(new SlotOutput(player.field_70458_d, tile, 2, 116, 35));
        for (int i = 0; i < 4; i++) {
            // Upgrade slots 3 to 6 stand in a column at x 152, with y from 8 to 62 in steps of 18.
            this.func_75146_a(new SlotCustom(tile, 3 + i, 152, 8 + i * 18, new ClassFilter(IMachineUpgradeItem.class)) {
                @Override
                public void func_75218_e() {
                    // Any change of contents recomputes the rates, so the analyzer's speed follows
                    // the upgrades put in.
                    tile.setOverclockerRates();
                }
            });
        }
        this.addPlayerInventory(player, 0, 0);
    }

    @Override
    public ResourceLocation getTexture() {
        return Ic2Resources.cropAnalyzer;
    }
}
