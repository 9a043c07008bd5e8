/*
 * Checks what Info.itemInfo reports as energy and fuel values for vanilla and IC2 items, and the
 * furnace burn times the mod gives its own items. One boot before all tests sets up the registries
 * both tests read.
 */
package ic2.core.util.misc;

import static ic2.core.item.base.ElectricItemManagerTest.charged;
import static org.junit.jupiter.api.Assertions.*;

import ic2.api.info.Info;
import ic2.core.item.misc.ItemFuelCan;
import ic2.core.platform.registry.Ic2Items;

import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntityFurnace;
import net.minecraftforge.fml.StandInServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ItemInfoTest {
    @BeforeAll
    static void boot() {
        StandInServer.boot();
    }

    @Test
    void energyValuesOfItems() {
        // A vanilla item counts 500 and an SU battery 1000. A charged item counts its stored
        // charge, here 700, and scrap counts 0.
        assertEquals(500, Info.itemInfo.getEnergyValue(new ItemStack(Items.field_151137_ax)));
        assertEquals(1000, Info.itemInfo.getEnergyValue(Ic2Items.suBattery));
        assertEquals(700, Info.itemInfo.getEnergyValue(charged(false, 700)));
        assertEquals(0, Info.itemInfo.getEnergyValue(Ic2Items.scrap));
    }

    @Test
    void fuelValuesAndFurnaceBurnTimes() {
        // The boolean argument changes the result: the same vanilla item gives 2000 with true and
        // 0 with false. Scrap gives 350 even with false.
        assertEquals(2000, Info.itemInfo.getFuelValue(new ItemStack(Items.field_151129_at), true));
        assertEquals(0, Info.itemInfo.getFuelValue(new ItemStack(Items.field_151129_at), false));
        assertEquals(350, Info.itemInfo.getFuelValue(Ic2Items.scrap, false));
        assertEquals(0, Info.itemInfo.getFuelValue(new ItemStack(Blocks.field_150346_d), true));
        // Burn times are 20000 for a lava cell and 16000 for a charcoal block. A fuel can burns
        // for the amount filled into it, here 300, so an empty can burns 0.
        assertEquals(20000, TileEntityFurnace.func_145952_a(Ic2Items.lavaCell));
        assertEquals(16000, TileEntityFurnace.func_145952_a(Ic2Items.charcoalBlock));
        ItemStack can = ((ItemFuelCan) Ic2Items.fuelCan.func_77973_b()).fill(Ic2Items.fuelCan, 300);
        assertEquals(300, TileEntityFurnace.func_145952_a(can));
        assertEquals(0, TileEntityFurnace.func_145952_a(Ic2Items.fuelCan));
    }
}
