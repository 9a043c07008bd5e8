package ic2.core.inventory.gui.components.special;

import ic2.core.block.machine.low.TileEntityIndustrialWorktable;
import ic2.core.inventory.gui.GuiIC2;
import ic2.core.inventory.gui.buttons.IC2Button;
import ic2.core.inventory.gui.buttons.ToggleButton;
import ic2.core.inventory.gui.components.GuiComponent;
import ic2.core.platform.registry.Ic2GuiComp;
import ic2.core.platform.registry.Ic2Items;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * GUI component of the industrial worktable: buttons for the tile events it handles. Button ids map to
 * events: 0 hold the recipe's preview (event 0), 1 clear the grid (event 1), 2 restock and 3 recursive
 * (event 3, value 0 or 1), 4 centering (event 4), 5 to 13 the ore-dictionary flag of grid slot 0 to 8
 * (event 2, the slot).
 */
public class IndustrialWorktableComp extends GuiComponent {
    TileEntityIndustrialWorktable table;

    public IndustrialWorktableComp(TileEntityIndustrialWorktable tile) {
        super(Ic2GuiComp.nullBox);
        this.table = tile;
    }

    @Override
    public List<ActionRequest> getNeededRequests() {
        // GuiTick keeps the two toggles in step with the tile.
        return Arrays.asList(ActionRequest.GuiInit, ActionRequest.GuiTick, ActionRequest.ButtonNotify);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void onGuiInit(GuiIC2 gui) {
        int x = gui.getXOffset();
        int y = gui.getYOffset();
        gui.registerButton(new IC2Button(0, x + 116, y + 56, 24, 14, "S"));
        gui.registerButton(new IC2Button(1, x + 8, y + 17, 18, 14, "C"));
        // Toggles 2 and 3 start from the tile's restock and recursive flags.
        gui.registerButton(new ToggleButton(2, x + 8, y + 35, 18, 18).setState(table.restock).setIcons(Ic2Items.displayIcons[1], Ic2Items.displayIcons[0]));
        gui.registerButton(new ToggleButton(3, x + 8, y + 55, 18, 18).setState(table.recursive).setIcons(Ic2Items.displayIcons[1], Ic2Items.displayIcons[0]));
        gui.registerButton(new IC2Button(4, x + 152, y + 4, 18, 10, "<>"));
        // Slot i sits at column i % 3 and row i / 3, 18 pixels apart. For example, slot 4 is at x
        // + 60, y + 35.
        for (int i = 0; i < 9; i++) {
            // A small corner button on each grid slot.
            gui.registerButton(new IC2Button(5 + i, x + 42 + (i % 3) * 18, y + 17 + (i / 3) * 18, 6, 6, ""));
        }
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void onGuiTick(GuiIC2 gui) {
        // Clicks only send events, so both toggles are re-read from the tile every tick.
        gui.getCastedButton(2, ToggleButton.class).setState(table.restock);
        gui.getCastedButton(3, ToggleButton.class).setState(table.recursive);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void onButtonClick(GuiIC2 gui, GuiButton button) {
        int id = button.field_146127_k;
        // This check must come first, because the grid buttons start at id 5. For example, id 9
        // sends event 2 with slot 4.
        if (id >= 5) {
            table.getNetwork().initiateClientTileEntityEvent(table, 2, id - 5);
        } else if (id == 2 || id == 3) {
            // Both toggles share event 3: id 2 sends value 0 and id 3 sends value 1.
            table.getNetwork().initiateClientTileEntityEvent(table, 3, id - 2);
        } else {
            // Ids 0, 1 and 4 are used directly as the event number, with value 0.
            table.getNetwork().initiateClientTileEntityEvent(table, id, 0);
        }
    }
}
