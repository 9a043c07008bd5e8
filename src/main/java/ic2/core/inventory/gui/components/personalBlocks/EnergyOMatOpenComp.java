package ic2.core.inventory.gui.components.personalBlocks;

import ic2.core.block.personal.base.TileEntityPersonalTrade;
import ic2.core.inventory.gui.GuiIC2;
import ic2.core.inventory.gui.buttons.ToggleButton;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Draws the block's name at the top of the screen, and the owner's control: a toggle (on while the price
 * is edited) whose press sends the tile event that switches between editing and selling.
 */
public class EnergyOMatOpenComp extends EnergyOMatClosedComp {
    public EnergyOMatOpenComp(TileEntityPersonalTrade tile) {
        super(tile);
    }

    @Override
    public List<ActionRequest> getNeededRequests() {
        // This list replaces the parent's, so FrontgroundDraw must stay in it or the inherited
        // name drawing stops.
        return Arrays.asList(ActionRequest.GuiInit, ActionRequest.GuiTick, ActionRequest.ButtonNotify, ActionRequest.FrontgroundDraw);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void onGuiInit(GuiIC2 gui) {
        // Id 0 is how onGuiTick and onButtonClick find this button. It starts on when tile.state
        // is 1.
        gui.registerButton(new ToggleButton(0, gui.getXOffset() + 80, gui.getYOffset() + 55, 20, 20).setState(tile.state == 1));
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void onGuiTick(GuiIC2 gui) {
        // Re-read every tick so the toggle shows the tile's state after a switch, not just the
        // local press.
        gui.getCastedButton(0, ToggleButton.class).setState(tile.state == 1);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void onButtonClick(GuiIC2 gui, GuiButton button) {
        // Sends tile event 0 with value 0. The toggle is not flipped here; it follows tile.state
        // on a later tick.
        if (button.field_146127_k == 0) tile.getNetwork().initiateClientTileEntityEvent(tile, 0, 0);
    }
}
