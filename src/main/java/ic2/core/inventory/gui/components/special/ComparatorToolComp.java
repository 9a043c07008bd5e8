package ic2.core.inventory.gui.components.special;

import ic2.core.IC2;
import ic2.core.inventory.gui.GuiIC2;
import ic2.core.inventory.gui.buttons.IC2Button;
import ic2.core.inventory.gui.components.GuiComponent;
import ic2.core.item.inv.inventories.InventoryComparatorTool;
import ic2.core.network.fieldEvents.custom.NBTFieldPacket;
import ic2.core.platform.registry.Ic2GuiComp;
import ic2.core.util.misc.StackUtil;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * GUI component of the machine tool's comparator screen: the machine's comparator mode, chosen among the
 * modes the server sent (buttons 0 and 1 step back and on), and a save button (2) that sends the choice back
 * for the machine the tool points at.
 */
public class ComparatorToolComp extends GuiComponent {
    InventoryComparatorTool tool;

    public ComparatorToolComp(InventoryComparatorTool tool) {
        super(Ic2GuiComp.nullBox);
        this.tool = tool;
    }

    @Override
    public List<ActionRequest> getNeededRequests() {
        return Arrays.asList(ActionRequest.GuiInit, ActionRequest.ButtonNotify, ActionRequest.FrontgroundDraw);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void onGuiInit(GuiIC2 gui) {
        int x = gui.getXOffset();
        int y = gui.getYOffset();
        gui.registerButton(new IC2Button(0, x + 8, y + 20, 15, 20, "<"));
        gui.registerButton(new IC2Button(1, x + 60, y + 20, 15, 20, ">"));
        gui.registerButton(new IC2Button(2, x + 100, y + 20, 40, 20, "OK"));
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void drawFrontground(GuiIC2 gui, int mouseX, int mouseY) {
        // Shown one-based: Selected 0 of 3 modes reads "1/3".
        gui.drawString((tool.data.func_74762_e("Selected") + 1) + "/" + tool.data.func_74762_e("Modes"), 30, 26, 4210752);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void onButtonClick(GuiIC2 gui, GuiButton button) {
        int id = button.field_146127_k;
        // With 0 modes the step buttons do nothing, which keeps the modulo from dividing by zero.
        // With 3 modes, stepping back from 0 gives (0 + 2) % 3 = 2, and stepping on from 2 gives
        // (2 + 1) % 3 = 0.
        int modes = tool.data.func_74762_e("Modes");
        if (id == 2) {
            NBTTagCompound nbt = new NBTTagCompound();
            // The Server flag marks this packet as the save request.
            nbt.func_74757_a("Server", true);
            // Pos comes from the tool stack's own NBT, so the save goes to the machine the tool
            // was pointed at.
            nbt.func_74783_a("Pos", StackUtil.getNbtData(tool.stack).func_74759_k("Pos"));
            // The whole data compound is sent back, Selected included.
            nbt.func_74782_a("Data", tool.data);
            IC2.network.get().initiateCustomClientItemEvent(tool.stack, new NBTFieldPacket(nbt));
        } else if (modes > 0) {
            // Steps wrap around: one back from the first mode is the last.
            tool.data.func_74768_a("Selected", (tool.data.func_74762_e("Selected") + (id == 0 ? modes - 1 : 1)) % modes);
        }
    }
}
