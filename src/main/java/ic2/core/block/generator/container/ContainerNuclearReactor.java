package ic2.core.block.generator.container;

import ic2.core.block.base.tile.TileEntityNuclearReactorBase;
import ic2.core.inventory.container.ContainerTileComponent;
import ic2.core.inventory.slots.SlotReactor;
import ic2.core.platform.registry.Ic2Resources;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.ResourceLocation;

/**
 * The reactor's screen: a reactor slot for each place of the grid in use when it opens (row by row, 18 pixels apart),
 * then the player's inventory below the six rows.
 */
public class ContainerNuclearReactor extends ContainerTileComponent<TileEntityNuclearReactorBase> {
    public ContainerNuclearReactor(InventoryPlayer player, TileEntityNuclearReactorBase tile) {
        super(tile);
        // Always six rows; the width is read once here, so the slot count is fixed while the
        // screen is open.
        for (int y = 0; y < 6; y++) {
            for (int x = 0; x < tile.getReactorSize(); x++) {
                // The index uses a row width of 9 whatever the reactor size: x 2, y 3 gives slot
                // 29. Slots sit 18 pixels apart, starting at 8, 18.
                this.func_75146_a(new SlotReactor(tile, x + y * 9, 8 + x * 18, 18 + y * 18));
            }
        }
        // Shifted 56 down so it clears the six reactor rows.
        this.addPlayerInventory(player, 0, 56);
    }

    @Override
    public ResourceLocation getTexture() {
        return Ic2Resources.nuclearReactor;
    }
}
