package ic2.core.inventory.gui;

import static ic2.core.item.tool.Use.client;
import static ic2.core.item.tool.Use.press;
import static ic2.core.item.tool.Use.screen;
import static org.junit.jupiter.api.Assertions.*;

import ic2.api.crops.CropCard;
import ic2.api.crops.Crops;
import ic2.api.crops.ICropSeed;
import ic2.core.block.machine.low.LowVoltageMachinesTest;
import ic2.core.block.machine.low.TileEntitySeedManager;
import ic2.core.inventory.gui.buttons.ToggleButton;
import ic2.core.item.crop.CropItemsTest.TestCrop;
import ic2.core.item.crop.ItemCropSeed;
import ic2.core.item.misc.MiscItemsTest;
import ic2.core.item.tool.Use;
import ic2.core.util.misc.StackUtil;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.init.Items;
import net.minecraft.inventory.ClickType;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.StandInServer;

import org.junit.jupiter.api.Test;

/** CLI-5: the seed manager's screen drives a placed seed manager. */
class SeedManagerCompClientModsTest {
    static final BlockPos POS = new BlockPos(0, 64, 0);

    /** The seed in the display slot (1 is the first, 0 the input). */
    static ItemStack shown(EntityPlayerSP client, int slot) {
        return client.field_71070_bA.func_75139_a(slot).func_75211_c();
    }

    /**
     * Throws ClassCastException if the stack's item is not an ICropSeed.
     */
    static int gain(ItemStack seed) {
        return ((ICropSeed) seed.func_77973_b()).getGainFromStack(seed);
    }

    @Test
    void playerStoresSeedsPagesPicksScrollsSortsAndTakesThemOut() {
        StandInServer.boot();
        WorldServer world = StandInServer.newWorld();
        EntityPlayerSP client = client(world, new ItemStack(Items.field_151055_y));
        TileEntitySeedManager manager = LowVoltageMachinesTest.place(client, POS, "machine_lv2", 3);
        assertEquals(EnumActionResult.SUCCESS, Use.on(client, POS, EnumFacing.UP));
        GuiIC2 gui = screen();
        assertTrue(gui instanceof GuiComponentContainer);
        // Five buttons before sorting is picked; the sorter panel brings it to seven.
        assertEquals(5, gui.buttons.size());

        // five crops of one seed each, then a sixth of 31 kinds, two seeds each (growth 7i mod 31, gain i)
        CropCard[] crops = new CropCard[6];
        for (int i = 0; i < 6; i++) Crops.instance.registerCrop(crops[i] = new TestCrop("managed" + i, 1));
        MiscItemsTest.place(client, 0, ItemCropSeed.generateItemStack(crops[0], 1, 1, 1, 3));
        assertNull(manager.inventory[0]);
        // For i = 10 the seed is crop 5 with growth 70 mod 31 = 8 and gain 5; crops 0 to 4 get one
        // kind each.
        for (int i = 0; i < 36; i++) {
            ItemStack seed = ItemCropSeed.generateItemStack(crops[Math.min(i, 5)], i * 7 % 31, i - 5, 1, 4);
            seed.field_77994_a = 2;
            // Clears the cursor so each placement starts from an empty hand.
            client.field_71071_by.func_70437_b(null);
            MiscItemsTest.place(client, 0, seed);
            // One tick lets the manager take the seed out of its input slot.
            Use.tick(world, 1);
        }
        assertEquals(6, manager.syncer.size());
        // The tooltip at (25, -5) names the first stored crop.
        assertEquals(Arrays.asList(manager.syncer.getEntry(0).func_76341_a().func_82833_r()), gui.getToolTips(25, -5));

        // the second page holds the sixth crop alone
        press(1);
        press(1);
        assertEquals(1, manager.currentIndex);
        // The second page has a single entry, so a click one spot to the right hits nothing.
        assertFalse(gui.mouseClicked(20 + 28 + 5, -10, 0));
        assertTrue(gui.mouseClicked(25, -10, 0));
        assertSame(crops[5], manager.getCurrentCrop());
        assertEquals(0, gain(shown(client, 1)));
        // Every kind was stored twice, so the shown seed carries a count of 2.
        assertEquals(2, StackUtil.getNbtData(shown(client, 1)).func_74762_e("CropCount"));

        // seven rows of five: the window scrolls down one row at most
        press(2);
        // The second press does nothing: the first shown gain moves from 0 to 5, one row of five.
        press(2);
        assertEquals(5, gain(shown(client, 1)));

        // sorting by growth, then inverted, then by gain; the screen gets the sorter panel
        press(4);
        assertEquals(7, screen().buttons.size());
        // Growths 7i mod 31 cover 0 to 30 once each; with the window one row down the first shown
        // is the sixth lowest, 5.
        assertEquals(5, ((ICropSeed) shown(client, 1).func_77973_b()).getGrowthFromStack(shown(client, 1)));
        press(6);
        // The toggle state is read only after the screen updates.
        screen().updateScreen();
        assertTrue(screen().getCastedButton(6, ToggleButton.class).state);
        press(5);
        // Inverted by gain, the hidden first row holds 30 to 26, so 25 is shown first.
        assertEquals(25, gain(shown(client, 1)));

        // clicking a display slot takes those seeds out; the window is one row shorter then
        client.field_71070_bA.func_184996_a(1, 0, ClickType.PICKUP, client);
        ItemStack taken = client.field_71071_by.func_70445_o();
        assertEquals(2, taken.field_77994_a);
        assertEquals(25, gain(taken));
        assertFalse(StackUtil.getNbtData(taken).func_74764_b("CropCount"));
        // With 30 kinds left the list fits the window, so it moves back to the top and the highest
        // gain, 30, shows.
        assertEquals(30, gain(shown(client, 1)));

        // the seeds, their counts and the sorting are kept
        TileEntitySeedManager loaded = new TileEntitySeedManager();
        loaded.func_145839_a(manager.func_189515_b(new NBTTagCompound()));
        loaded.onNetworkEvent(client, 0, 1);
        loaded.onNetworkEvent(client, 1, 0);
        // 29 is the highest gain left after 25 and 30, so the inverted gain sort survived the
        // save.
        assertEquals(29, gain(loaded.display.getStackInSlot(1)));
        assertEquals(2, StackUtil.getNbtData(loaded.display.getStackInSlot(1)).func_74762_e("CropCount"));

        // broken, it gives back its 35 kinds as plain stacks, a kind of 66 seeds as 64 and 2
        client.field_71071_by.func_70437_b(null);
        // Same crop, growth 4 and gain 0 as the kind stored for i = 5, so that kind now has 66
        // seeds.
        MiscItemsTest.place(client, 0, StackUtil.copyWithSize(ItemCropSeed.generateItemStack(crops[5], 4, 0, 1, 4), 64));
        Use.tick(world, 1);
        client.func_71053_j();
        Minecraft.func_71410_x().field_71439_g = null;
        world.func_175698_g(POS);
        List<EntityItem> drops = Use.entities(world, EntityItem.class);
        // 35 kinds, plus one extra entity because 66 seeds drop as 64 and 2.
        assertEquals(36, drops.size());
        assertEquals(70 + 64, Use.dropped(world, drops.get(0).func_92059_d()));
        // The stored count is stripped from every dropped stack.
        assertTrue(drops.stream().noneMatch(item -> StackUtil.getNbtData(item.func_92059_d()).func_74764_b("CropCount")));
    }
}
