/*
 * Builds the machine tank's container: four upgrade-only slots in one column at the right edge,
 * then the player's inventory at the default offset. The texture is the fixed machine tank
 * resource.
 */
package ic2.core.block.machine.low.container;

import ic2.api.classic.item.IMachineUpgradeItem;
import ic2.core.block.machine.low.TileEntityMachineTank;
import ic2.core.inventory.container.ContainerTileComponent;
import ic2.core.inventory.filters.ClassFilter;
import ic2.core.inventory.slots.SlotCustom;
import ic2.core.platform.registry.Ic2Resources;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.ResourceLocation;

/**
 * The machine tank's screen: its four upgrade slots, as the canner's, and the player's inventory.
 */
public class ContainerMachineTank extends ContainerTileComponent<TileEntityMachineTank> {
    public ContainerMachineTank(InventoryPlayer player, TileEntityMachineTank tile) {
        super(tile);
        // Inventory indices 0 to 3 are placed at x 152 and y 8, 26, 44 and 62, one row every 18
        // pixels. The class filter admits only items that implement IMachineUpgradeItem.
        for (int i = 0; i < 4; i++) this.func_75146_a(new SlotCustom(tile, i, 152, 8 + i * 18, new ClassFilter(IMachineUpgradeItem.class)));
        this.addPlayerInventory(player, 0, 0);
    }

    @Override
    public ResourceLocation getTexture() {
        return Ic2Resources.machineTank;
    }
}
