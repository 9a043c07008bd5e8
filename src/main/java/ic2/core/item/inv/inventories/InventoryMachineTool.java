/*
 * Opens a screen over the upgrade slots of a machine found through a position stored in a stack.
 * The constructor reads the position and looks up the machine's inventory handler once.
 * getGuiContainer then builds five slots over that handler's upgrade slots, followed by the
 * player's inventory. canInteractWith keeps the screen open only while the same handler still sits
 * at that position.
 */
package ic2.core.item.inv.inventories;

import ic2.core.inventory.base.IHasGui;
import ic2.core.inventory.container.ContainerComponent;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.inventory.gui.GuiComponentContainer;
import ic2.core.inventory.management.IHasHandler;
import ic2.core.inventory.management.InventoryHandler;
import ic2.core.inventory.slots.SlotNotify;
import ic2.core.util.misc.StackUtil;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;

/**
 * The machine tool's screen over the side access of the machine its stack points at (NBT "Pos"): the five
 * upgrade slots of the machine's inventory handler, then the player's inventory.
 */
public class InventoryMachineTool implements IHasGui {
    public final BlockPos pos;
    public final InventoryHandler handler;

    public InventoryMachineTool(EntityPlayer player, ItemStack stack) {
        int[] array = StackUtil.getNbtData(stack).func_74759_k("Pos");
        // Anything but exactly three ints, including a missing tag, falls back to the origin.
        pos = array.length == 3 ? new BlockPos(array[0], array[1], array[2]) : BlockPos.field_177992_a;
        TileEntity tile = player.field_70170_p.func_175625_s(pos);
        // Null when the block there has no inventory handler; canInteractWith then reports false.
        handler = tile instanceof IHasHandler ? ((IHasHandler) tile).getHandler() : null;
    }

    @Override
    public ContainerIC2 getGuiContainer(final EntityPlayer player) {
        return new ContainerComponent<InventoryMachineTool>(this) {
            {
                for (int i = 0; i < 5; i++) {
                    // Slot i maps to index i of the handler's upgrade slots; x steps by 18 pixels,
                    // giving 44, 62, 80, 98 and 116, all at y = 20.
                    func_75146_a(new SlotNotify(handler, handler.canModifySlots(), handler.getUpgradeSlots(), i, 44 + i * 18, 20));
                }
                addPlayerInventory(player.field_71071_by, 0, 0);
            }
        };
    }

    @Override
    public Class<? extends GuiScreen> getGuiClass(EntityPlayer player) {
        return GuiComponentContainer.class;
    }

    @Override
    public void onGuiClosed(EntityPlayer player) {
    }

    /** While the machine is still there. */
    @Override
    public boolean canInteractWith(EntityPlayer player) {
        TileEntity tile = player.field_70170_p.func_175625_s(pos);
        // The handler is compared by identity, so a machine that was broken or replaced at the
        // same spot ends the screen.
        return handler != null && tile instanceof IHasHandler && ((IHasHandler) tile).getHandler() == handler;
    }

    @Override
    public boolean hasGui(EntityPlayer player) {
        return true;
    }
}
