/*
 * Draws the seed manager's client-side screen and sends the player's actions to the tile. It shows
 * up to five tabs above the window for the current page of synced seed entries, prints the stats
 * of a seed under the mouse, and adds page, scroll, sort and invert controls. Clicks, buttons and
 * the mouse wheel never change the tile here; each one sends a client tile-entity event made of an
 * id and a value. Each tick the toggle buttons are then set from the tile's sorting and inverted
 * fields. The tab layout (x = 20 + i*28, y from -28 to 0) is written out separately in the
 * drawing, click and tooltip code, so all three must change together.
 */
package ic2.core.inventory.gui.components.special;

import ic2.api.crops.CropCard;
import ic2.api.crops.ICropSeed;
import ic2.core.IC2;
import ic2.core.block.crop.Ic2Crops;
import ic2.core.block.machine.low.TileEntitySeedManager;
import ic2.core.block.machine.low.logic.crops.CropSorters;
import ic2.core.inventory.gui.GuiIC2;
import ic2.core.inventory.gui.buttons.IC2Button;
import ic2.core.inventory.gui.buttons.ToggleButton;
import ic2.core.inventory.gui.components.GuiComponent;
import ic2.core.inventory.slots.SlotDisplay;
import ic2.core.platform.lang.storage.Ic2GuiLang;
import ic2.core.platform.registry.Ic2GuiComp;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.util.misc.StackUtil;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.RenderItem;
import net.minecraft.init.SoundEvents;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Tuple;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public class SeedManagerComp extends GuiComponent {

    /**
     * Every draw, tick and click reads the tile's sorting, inverted, comparator, currentIndex and
     * syncer fields; the component keeps no state of its own beyond this reference.
     */
    TileEntitySeedManager manager;

    public SeedManagerComp(TileEntitySeedManager tile) {
        super(Ic2GuiComp.nullBox);
        this.manager = tile;
    }

    @Override
    public List<ActionRequest> getNeededRequests() {
        return Arrays.asList(ActionRequest.GuiInit, ActionRequest.GuiTick, ActionRequest.ButtonNotify, ActionRequest.BackgroundDraw, ActionRequest.FrontgroundDraw, ActionRequest.MouseClick, ActionRequest.ToolTip);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void drawBackground(GuiIC2 gui, int mouseX, int mouseY, float particalTicks) {
        // The sorter panel is blitted 73 px left of the window only while sorting; drawFrontground
        // draws the sorter name on top of it at -70, 95.
        if (manager.sorting) {
            int x = gui.getXOffset();
            int y = gui.getYOffset();
            gui.func_73729_b(x - 73, y + 90, 176, 0, 74, 44);
        }
        for (int i = 0; i < 5; i++) {
            // Page currentIndex covers entries currentIndex*5 to currentIndex*5+4, so page 2, tab
            // 3 is entry 13; indexes past syncer.size() are skipped, so the last page can show
            // fewer than five tabs.
            int index = manager.currentIndex * 5 + i;
            if (index < manager.syncer.size()) {
                Tuple<ItemStack, CropCard> entry = manager.syncer.getEntry(index);
                // A tab is highlighted when its crop card is the same object (==) as the tile's
                // current crop.
                this.drawTopTab(gui, 20 + i * 28, -28, entry.func_76341_a(), entry.func_76340_b() == manager.getCurrentCrop());
            }
        }
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void drawFrontground(GuiIC2 gui, int mouseX, int mouseY) {
        // getCrop returns a stack only for display slots holding an ICropSeed item, which keeps
        // the cast on the next line from failing.
        ItemStack stack = getCrop(gui.getSlotUnderMouse());
        if (stack != null) {
            ICropSeed seed = (ICropSeed) stack.func_77973_b();
            CropCard card = seed.getCropFromStack(stack);
            gui.drawString(Ic2Crops.instance.getCropName(card), 5, 5, 16777215);
            gui.drawString(Ic2GuiLang.cropTier.getLocalizedFormatted(card.getProperties().getTier()), 5, 15, 16777215);
            gui.drawString(Ic2GuiLang.cropGrowth.getLocalized() + " " + seed.getGrowthFromStack(stack), 5, 30, 11403055);
            gui.drawString(Ic2GuiLang.cropGain.getLocalized() + " " + seed.getGainFromStack(stack), 5, 40, 15649024);
            gui.drawString(Ic2GuiLang.cropResistance.getLocalized() + " " + seed.getResistanceFromStack(stack), 5, 50, 52945);
            int count = StackUtil.getNbtData(stack).func_74762_e("CropCount");
            // Counts above 255 print the "enough" text instead of the number, so 300 shows
            // "enough" while 255 shows 255.
            if (count > 255) {
                gui.drawString(Ic2GuiLang.cropCount.getLocalizedFormatted(Ic2GuiLang.enough), 5, 65, 16777215);
                return;
            }
            gui.drawString(Ic2GuiLang.cropCount.getLocalizedFormatted(count), 5, 65, 16777215);
        }
        if (manager.sorting) {
            gui.drawString(CropSorters.instance.getSorterName(manager.comparator), -70, 95, 4210752);
        }
    }

    @Override
    public boolean isMouseOver(int mouseX, int mouseY) {
        // Always true, so clicks and tooltips reach this component anywhere on screen;
        // onMouseClick and onToolTipCollecting test the tab bounds themselves.
        return true;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public boolean onMouseClick(GuiIC2 gui, int mouseX, int mouseY, int mouseButton) {
        for (int i = 0; i < 5; i++) {
            int index = manager.currentIndex * 5 + i;
            if (index >= manager.syncer.size()) {
                break;
            }
            int xPos = 20 + i * 28;
            // The bounds are inclusive, so the shared edge pixel of two neighbouring tabs goes to
            // the left tab, because the loop returns on the first match.
            if (mouseY >= -28 && mouseY <= 0 && mouseX >= xPos && mouseX <= xPos + 28) {
                IC2.audioManager.playOnce(manager, SoundEvents.field_187909_gi.func_187503_a());
                // Event 1 carries i, the tab's position within the page, not the absolute entry
                // index.
                manager.getNetwork().initiateClientTileEntityEvent(manager, 1, i);
                return true;
            }
        }
        return false;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void onToolTipCollecting(GuiIC2 gui, int mouseX, int mouseY, List<String> tooltips) {
        for (int i = 0; i < 5; i++) {
            int index = manager.currentIndex * 5 + i;
            if (index >= manager.syncer.size()) {
                break;
            }
            int xPos = 20 + i * 28;
            if (mouseY >= -28 && mouseY <= 0 && mouseX >= xPos && mouseX <= xPos + 28) {
                // Each tab whose bounds contain the mouse adds its stack's display name.
                tooltips.add(manager.syncer.getEntry(index).func_76341_a().func_82833_r());
            }
        }
    }

    public ItemStack getCrop(Slot slot) {
        if (slot instanceof SlotDisplay) {
            ItemStack stack = slot.func_75211_c();
            if (stack != null && stack.func_77973_b() instanceof ICropSeed) {
                return stack;
            }
        }
        return null;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void onGuiInit(GuiIC2 gui) {
        int x = gui.getXOffset();
        int y = gui.getYOffset();
        // Ids 0 to 6 are the ones onButtonClick dispatches: 0 and 1 are the page arrows beside the
        // tabs, 2 and 3 are the D and U buttons.
        gui.registerButton(new IC2Button(0, x + 3, y - 22, 15, 20, "<"));
        gui.registerButton(new IC2Button(1, x + 162, y - 22, 15, 20, ">"));
        gui.registerButton(new IC2Button(2, x + 80, y + 125, 20, 10, "D"));
        gui.registerButton(new IC2Button(3, x + 105, y + 125, 20, 10, "U"));
        gui.registerButton(new ToggleButton(4, x + 5, y + 92, 20, 20).setState(manager.sorting).setIcons(Ic2Items.displayIcons[1], Ic2Items.displayIcons[0]).addToolTip(Ic2GuiLang.sort));
        // Buttons 5 and 6 exist only if sorting was on when the GUI was built; onGuiTick looks up
        // button 6 only under the same condition.
        if (manager.sorting) {
            gui.registerButton(new IC2Button(5, x - 69, y + 115, 30, 13, Ic2GuiLang.next));
            gui.registerButton(new ToggleButton(6, x - 30, y + 110, 20, 20).setState(manager.inverted).setIcons(Ic2Items.displayIcons[1], Ic2Items.displayIcons[0]).addToolTip(Ic2GuiLang.upgradeInvert));
        }
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void onGuiTick(GuiIC2 gui) {
        gui.getCastedButton(4, ToggleButton.class).setState(manager.sorting);
        if (manager.sorting) {
            gui.getCastedButton(6, ToggleButton.class).setState(manager.inverted);
        }
        if (gui.getSlotUnderMouse() instanceof SlotDisplay) {
            // The wheel delta is divided by 120 and negated, so one notch of +120 sends -1 and one
            // of -120 sends +1; a partial delta such as 60 sends 0.
            int amount = Mouse.getDWheel();
            if (amount != 0) {
                manager.getNetwork().initiateClientTileEntityEvent(manager, 2, -(amount / 120));
            }
        }
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void onButtonClick(GuiIC2 gui, GuiButton button) {
        // Ids 0 and 1 send event 0 with -1 or +1, ids 2 and 3 send event 2 with +1 or -1 (the same
        // event the wheel uses), ids 4 and 6 both send event 4 with value 0 or 1, and id 5 sends
        // event 5.
        int id = button.field_146127_k;
        if (id != 0 && id != 1) {
            if (id != 2 && id != 3) {
                if (id == 4) {
                    manager.getNetwork().initiateClientTileEntityEvent(manager, 4, 0);
                } else if (id == 5) {
                    manager.getNetwork().initiateClientTileEntityEvent(manager, 5, 0);
                } else if (id == 6) {
                    manager.getNetwork().initiateClientTileEntityEvent(manager, 4, 1);
                }
            } else {
                manager.getNetwork().initiateClientTileEntityEvent(manager, 2, id == 2 ? 1 : -1);
            }
        } else {
            manager.getNetwork().initiateClientTileEntityEvent(manager, 0, id == 1 ? 1 : -1);
        }
    }

    @SideOnly(Side.CLIENT)
    private void drawTopTab(GuiIC2 gui, int xOffset, int yOffset, ItemStack item, boolean enabled) {
        int x = gui.getXOffset();
        int y = gui.getYOffset();
        RenderItem render = gui.getRenderItem();
        GL11.glPushMatrix();
        // A selected tab uses texture u = 28 and is 31 px tall instead of 28, so it reaches 3 px
        // further down toward the window.
        gui.func_73729_b(x + xOffset, y + yOffset, enabled ? 28 : 0, 222, 28, enabled ? 31 : 28);
        RenderHelper.func_74520_c();
        // The GUI and item z-levels are raised to 200 so the icon renders over the tab, then reset
        // to 0 so later drawing is not affected.
        gui.setZLevel(200);
        render.field_77023_b = 200.0F;
        render.func_180450_b(item, x + xOffset + 6, y + yOffset + 8);
        gui.setZLevel(0);
        render.field_77023_b = 0.0F;
        RenderHelper.func_74518_a();
        GL11.glPopMatrix();
        // Item rendering binds its own textures, so the GUI texture is bound again before any
        // further blits from it.
        GlStateManager.func_179144_i(gui.getTextureObject().func_110552_b());
    }

}
