/*
 * Container a player sees on the closed side of an energy trade block. It lays out sixteen layered
 * slots over that player's personal inventory: eight input slots on the left and eight output
 * slots on the right, filtered with CommonFilters.ChargeEU. Below them come the player inventory
 * and a GUI component. stockCount reaches clients as progress-bar id 0, and only when it changes.
 * On close, the server clears each layer and drops any real stack in those sixteen slots through
 * the player.
 */
package ic2.core.block.personal.container;

import ic2.core.IC2;
import ic2.core.block.personal.base.misc.IPersonalInventory;
import ic2.core.block.personal.tile.TileEntityEnergyOMat;
import ic2.core.inventory.container.ContainerTileComponent;
import ic2.core.inventory.filters.CommonFilters;
import ic2.core.inventory.gui.GuiIC2;
import ic2.core.inventory.gui.components.personalBlocks.EnergyOMatClosedComp;
import ic2.core.inventory.slots.SlotItemLayer;
import ic2.core.platform.registry.Ic2GuiComp;
import ic2.core.platform.registry.Ic2Resources;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.IContainerListener;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ContainerEnergyOMatClosed extends ContainerTileComponent {

    public int stockCount;
    /**
     * Starts at -1 while stockCount starts at 0, so the first change check sends the initial
     * value.
     */
    public int lastStockCount = -1;

    public ContainerEnergyOMatClosed(InventoryPlayer player, TileEntityEnergyOMat trade) {
        super(trade);
        IPersonalInventory inv = trade.getInvForPlayer(player.field_70458_d);
        // x + y * 2 gives inventory slots 0-7 in four rows of two. For example, x=1, y=2 is
        // inventory slot 5, drawn at (44, 64).
        for (int y = 0; y < 4; y++) {
            for (int x = 0; x < 2; x++) {
                this.func_75146_a(new SlotItemLayer(inv, x + y * 2, 26 + x * 18, 28 + y * 18));
            }
        }
        for (int y = 0; y < 4; y++) {
            for (int x = 0; x < 2; x++) {
                // The same grid shifted to x 116, using inventory slots 8-15.
                this.func_75146_a(new SlotItemLayer(inv, 8 + x + y * 2, 116 + x * 18, 28 + y * 18).setFilter(CommonFilters.ChargeEU));
            }
        }
        this.addPlayerInventory(player, 0, 25);
        this.addComponent(new EnergyOMatClosedComp(trade));
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void onGuiLoaded(GuiIC2 gui) {
        gui.setMaxGuiY(191);
        gui.setMCOffset(Ic2GuiComp.tradeOMatMCPos);
    }

    @Override
    public ResourceLocation getTexture() {
        return Ic2Resources.energyOMatClosed;
    }

    @Override
    public void func_75142_b() {
        super.func_75142_b();
        // Listeners receive a progress-bar update only when the value differs from the last one
        // sent.
        if (stockCount != lastStockCount) {
            for (int i = 0; i < this.field_75149_d.size(); i++) {
                IContainerListener listener = this.field_75149_d.get(i);
                listener.func_71112_a(this, 0, stockCount);
            }
            lastStockCount = stockCount;
        }
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_75137_b(int id, int data) {
        // Id 0 is the only value this container sends, and it carries the stock count.
        if (id == 0) {
            stockCount = data;
        }
    }

    @Override
    public int guiInventorySize() {
        // The sixteen trade slots are added before the player inventory, so slot indices 0-15 are
        // exactly these slots.
        return 16;
    }

    @Override
    public void func_75134_a(EntityPlayer playerIn) {
        super.func_75134_a(playerIn);
        // This runs only on the server side. For each of the sixteen slots, the layer is cleared
        // first, then any stack still in the slot goes to the player and the slot is emptied.
        if (IC2.platform.isSimulating()) {
            for (int i = 0; i < guiInventorySize(); i++) {
                Slot slot = this.func_75139_a(i);
                if (slot instanceof SlotItemLayer){
                    SlotItemLayer layer = (SlotItemLayer) slot;
                    layer.setLayer(null);
                }
                ItemStack stack = slot.func_75211_c();
                if (stack != null) {
                    playerIn.func_71019_a(stack, false);
                    slot.func_75215_d(null);
                }
            }
        }
    }

    /**
     * Removes the layer item from every layered slot among the first sixteen.
     */
    public void clearDisplay(){
        for (int i = 0; i < guiInventorySize(); i++) {
            Slot slot = this.func_75139_a(i);
            if (slot instanceof SlotItemLayer){
                ((SlotItemLayer)slot).setLayer(null);
            }
        }
    }

    /**
     * Has no effect if the index is not a SlotItemLayer.
     */
    public void setItemIntoLayer(int slot, ItemStack layerItem){
        Slot realSlot = this.func_75139_a(slot);
        if (realSlot instanceof SlotItemLayer)
            ((SlotItemLayer)realSlot).setLayer(layerItem);
    }

    /**
     * Sets the showItems flag on every layered slot among the first sixteen.
     */
    public void changeState(boolean state) {
        for (int i = 0; i < guiInventorySize(); i++) {
            Slot slot = this.func_75139_a(i);
            if (slot instanceof SlotItemLayer)
                ((SlotItemLayer)slot).showItems = state;
        }
    }

    public void setDrawing(boolean drawing) {
        for (int i = 0; i < guiInventorySize(); i++) {
            Slot slot = this.func_75139_a(i);
            if (slot instanceof SlotItemLayer)
                ((SlotItemLayer) slot).setDrawing(drawing);
        }
    }
}
