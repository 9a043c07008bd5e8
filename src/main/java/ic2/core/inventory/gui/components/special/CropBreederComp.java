package ic2.core.inventory.gui.components.special;

import ic2.core.IC2;
import ic2.core.inventory.gui.GuiIC2;
import ic2.core.inventory.gui.buttons.IC2Button;
import ic2.core.inventory.gui.components.GuiComponent;
import ic2.core.item.inv.inventories.InventoryCropBreeder;
import ic2.core.network.fieldEvents.custom.PayloadFieldPacket;
import ic2.core.platform.registry.Ic2GuiComp;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * GUI component of the crop analyzer's breeding calculator: buttons that send the analyzer's events.
 * Buttons 0/1 shift the known crops and 2/3 the results one back or on (number 0 or 1, then the step);
 * 4 calculates and 5 clears the results (number 2 with flag true or false).
 */
public class CropBreederComp extends GuiComponent {
    InventoryCropBreeder breeder;

    public CropBreederComp(InventoryCropBreeder breeder) {
        super(Ic2GuiComp.nullBox);
        this.breeder = breeder;
    }

    @Override
    public List<ActionRequest> getNeededRequests() {
        // No tick is requested, since nothing here shows state that could change.
        return Arrays.asList(ActionRequest.GuiInit, ActionRequest.ButtonNotify);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void onGuiInit(GuiIC2 gui) {
        int x = gui.getXOffset();
        int y = gui.getYOffset();
        // The four arrows are two pairs, back then on: 0/1 for the known crops, 2/3 for the
        // results.
        gui.registerButton(new IC2Button(0, x + 8, y + 72, 15, 12, "<"));
        gui.registerButton(new IC2Button(1, x + 25, y + 72, 15, 12, ">"));
        gui.registerButton(new IC2Button(2, x + 50, y + 72, 15, 12, "<"));
        gui.registerButton(new IC2Button(3, x + 67, y + 72, 15, 12, ">"));
        gui.registerButton(new IC2Button(4, x + 100, y + 72, 30, 12, "="));
        gui.registerButton(new IC2Button(5, x + 135, y + 72, 30, 12, "X"));
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void onButtonClick(GuiIC2 gui, GuiButton button) {
        int id = button.field_146127_k;
        // Worked mapping: id 0 gives number 0, step -1. Id 3 gives number 1, step +1. Id 4 gives
        // number 2 with flag {true}, and id 5 gives number 2 with flag {false}. Shift packets
        // carry an empty flag array.
        PayloadFieldPacket data = id < 4 ? new PayloadFieldPacket(new boolean[0], id / 2, id % 2 == 0 ? -1 : 1) : new PayloadFieldPacket(new boolean[] {id == 4}, 2);
        IC2.network.get().initiateCustomClientItemEvent(breeder.getInventoryStack(), data);
    }
}
