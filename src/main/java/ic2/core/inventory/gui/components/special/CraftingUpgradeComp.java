/*
 * On screen init it registers an OK button with id 0 and a toggle with id 1. On each tick it
 * copies the upgrade's oreDicted flag into the toggle, and it forwards every button press to the
 * network.
 */
package ic2.core.inventory.gui.components.special;

import ic2.core.IC2;
import ic2.core.inventory.gui.GuiIC2;
import ic2.core.inventory.gui.buttons.IC2Button;
import ic2.core.inventory.gui.buttons.ToggleButton;
import ic2.core.inventory.gui.components.GuiComponent;
import ic2.core.item.inv.inventories.InventoryCraftingUpgrade;
import ic2.core.platform.registry.Ic2GuiComp;
import ic2.core.platform.registry.Ic2Items;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * GUI component of the crafting-upgrade editor: a button that validates the grid's recipe and a toggle
 * for ore-dictionary matching. Each button's id is the item event it sends for the upgrade.
 */
public class CraftingUpgradeComp extends GuiComponent {
    InventoryCraftingUpgrade upgrade;

    public CraftingUpgradeComp(InventoryCraftingUpgrade upgrade) {
        super(Ic2GuiComp.nullBox);
        this.upgrade = upgrade;
    }

    @Override
    public List<ActionRequest> getNeededRequests() {
        return Arrays.asList(ActionRequest.GuiInit, ActionRequest.GuiTick, ActionRequest.ButtonNotify);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void onGuiInit(GuiIC2 gui) {
        int x = gui.getXOffset();
        int y = gui.getYOffset();
        gui.registerButton(new IC2Button(0, x + 116, y + 56, 24, 14, "OK"));
        // The toggle starts from the current flag; setIcons keeps nothing, so only its state
        // matters here.
        gui.registerButton(new ToggleButton(1, x + 146, y + 53, 20, 20).setState(upgrade.oreDicted).setIcons(Ic2Items.displayIcons[1], Ic2Items.displayIcons[0]));
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void onGuiTick(GuiIC2 gui) {
        // The toggle is not flipped on click; it follows oreDicted and changes only after that
        // flag does. This relies on onGuiInit having registered id 1, since getCastedButton
        // returns null otherwise.
        gui.getCastedButton(1, ToggleButton.class).setState(upgrade.oreDicted);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void onButtonClick(GuiIC2 gui, GuiButton button) {
        // The id goes out as it is: 0 for OK, 1 for the toggle.
        IC2.network.get().initiateClientItemEvent(upgrade.getInventoryStack(), button.field_146127_k);
    }
}
