package ic2.core.inventory.gui;

import static org.junit.jupiter.api.Assertions.*;

import ic2.api.classic.network.INetworkClientTileEventListener;
import ic2.api.crops.Crops;
import ic2.core.block.machine.low.TileEntitySeedManager;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.inventory.gui.buttons.ToggleButton;
import ic2.core.inventory.gui.components.special.SeedManagerComp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Tuple;
import net.minecraftforge.fml.StandInServer;

import org.junit.jupiter.api.Test;

class SeedManagerCompClientModsTest {

    /** A seed manager that keeps the events its screen sends. */
    static class Manager extends TileEntitySeedManager implements INetworkClientTileEventListener {
        final List<String> events = new ArrayList<String>();

        public void onNetworkEvent(EntityPlayer player, int event, int value) {
            events.add(event + ":" + value);
        }
    }

    static GuiIC2 screen(Manager manager, int crops) {
        StandInServer.boot();
        for (int i = 0; i < crops; i++)
            manager.syncer.entries.add(new Tuple<ItemStack, ic2.api.crops.CropCard>(new ItemStack(i == 0 ? Items.field_151034_e : Items.field_151025_P), Crops.weed));
        GuiIC2 gui = new GuiIC2(new ContainerIC2() {
            public int guiInventorySize() {
                return 0;
            }

            public boolean func_75145_c(EntityPlayer player) {
                return true;
            }
        });
        gui.addComponent(new SeedManagerComp(manager));
        gui.initGui();
        return gui;
    }

    @Test
    void clicksOnTheCropTabsAndButtonsBecomeTileEvents() {
        Manager manager = new Manager();
        GuiIC2 gui = screen(manager, 7);
        assertEquals(5, gui.buttons.size());
        assertTrue(gui.mouseClicked(20 + 28 + 5, -10, 0));
        assertTrue(gui.mouseClicked(48, -28, 0));
        assertFalse(gui.mouseClicked(30, 10, 0));
        for (int id = 0; id < 5; id++)
            gui.actionPerformed(gui.buttons.get(id));
        assertEquals(Arrays.asList("1:1", "1:0", "0:-1", "0:1", "2:1", "2:-1", "4:0"), manager.events);
        assertEquals(Arrays.asList(new ItemStack(Items.field_151034_e).func_82833_r()), gui.getToolTips(25, -5));

        // the second page holds two tabs
        manager.currentIndex = 1;
        manager.events.clear();
        assertFalse(gui.mouseClicked(20 + 2 * 28 + 5, -10, 0));
        assertTrue(gui.mouseClicked(20 + 28 + 5, -10, 0));
        assertEquals(Arrays.asList("1:1"), manager.events);
        assertTrue(gui.getToolTips(20 + 2 * 28 + 5, -5).isEmpty());
    }

    @Test
    void whileSortingTheSorterButtonsFollowTheTile() {
        Manager manager = new Manager();
        manager.sorting = true;
        GuiIC2 gui = screen(manager, 0);
        assertEquals(7, gui.buttons.size());
        manager.inverted = true;
        gui.updateScreen();
        assertTrue(gui.getCastedButton(6, ToggleButton.class).state);
        assertTrue(gui.getCastedButton(4, ToggleButton.class).state);
        gui.actionPerformed(gui.buttons.get(5));
        gui.actionPerformed(gui.buttons.get(6));
        assertEquals(Arrays.asList("5:0", "4:1"), manager.events);
    }
}
