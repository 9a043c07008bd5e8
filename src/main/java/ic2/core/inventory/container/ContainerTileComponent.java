package ic2.core.inventory.container;

import ic2.core.inventory.base.IHasGui;
import ic2.core.inventory.gui.GuiIC2;
import ic2.core.inventory.gui.components.GuiComponent;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Slot;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * The container of a screen opened on a holder (a machine): its slots come first, then the player's
 * inventory; the screen draws the components added here.
 */
public abstract class ContainerTileComponent<T extends IHasGui> extends ContainerIC2 {
    protected final T tile;
    final List<GuiComponent> components = new ArrayList<GuiComponent>();
    int guiSize = -1;

    public ContainerTileComponent(T tile) {
        this.tile = tile;
    }

    public T getGuiHolder() {
        return tile;
    }

    public void addComponent(GuiComponent component) {
        components.add(component);
    }

    public List<GuiComponent> getComponents() {
        return components;
    }

    /**
     * The 27 storage slots and the hotbar of the player, moved by the offsets; every slot added before
     * belongs to the screen.
     */
    public void addPlayerInventory(InventoryPlayer player, int offsetX, int offsetY) {
        guiSize = field_75151_b.size();
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                func_75146_a(new Slot(player, col + row * 9 + 9, 8 + col * 18 + offsetX, 84 + row * 18 + offsetY));
            }
        }
        for (int col = 0; col < 9; col++) {
            func_75146_a(new Slot(player, col, 8 + col * 18 + offsetX, 142 + offsetY));
        }
    }

    @Override
    public int guiInventorySize() {
        return guiSize < 0 ? field_75151_b.size() : guiSize;
    }

    public abstract ResourceLocation getTexture();

    @SideOnly(Side.CLIENT)
    public void onGuiLoaded(GuiIC2 gui) {
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        return tile.canInteractWith(player);
    }

    @Override
    public void func_75134_a(EntityPlayer player) {
        super.func_75134_a(player);
        tile.onGuiClosed(player);
    }
}
