/*
 * Checks the CommonFilters entries, OreFilter and SlotDischarge against charged and uncharged test
 * batteries, vanilla items and a macerator recipe added during the test. battery is a Battery from
 * ElectricItemManagerTest, registered under ic2test:battery once when the class loads. Each test
 * calls StandInServer.boot() itself and charges its own stack with ElectricItem.manager.charge at
 * 500, so both tests see the same charged and uncharged cases.
 */
package ic2.core.inventory;

import static org.junit.jupiter.api.Assertions.*;

import ic2.api.classic.recipe.ClassicRecipes;
import ic2.api.item.ElectricItem;
import ic2.api.recipe.RecipeInputItemStack;
import ic2.core.block.personal.base.misc.PersonalInventory;
import ic2.core.inventory.filters.CommonFilters;
import ic2.core.inventory.filters.IFilter;
import ic2.core.inventory.filters.OreFilter;
import ic2.core.inventory.slots.SlotDischarge;
import ic2.core.item.base.ElectricItemManagerTest.Battery;
import ic2.core.platform.registry.Ic2Items;

import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.StandInServer;
import net.minecraftforge.fml.common.registry.GameRegistry;

import org.junit.jupiter.api.Test;

/** INV-2: the machines' slot filters, and the discharge slot that rests on them. */
public class FiltersTest {
    /**
     * Public and static, so a single registration is shared by both tests.
     */
    public static final Item battery = GameRegistry.register(new Battery(true, 1).setRegistryName("ic2test:battery"));

    @Test
    void filtersSortWhatMachinesTake() {
        StandInServer.boot();
        ItemStack charged = new ItemStack(battery), empty = new ItemStack(battery);
        // Only charged receives the 500; empty stays uncharged, which is the difference
        // DischargeEU, NotDischargeEU and ChargeEU are checked on.
        ElectricItem.manager.charge(charged, 500, 1, true, false);
        assertTrue(CommonFilters.DischargeEU.matches(charged));
        assertFalse(CommonFilters.NotDischargeEU.matches(charged));
        assertFalse(CommonFilters.DischargeEU.matches(empty));
        assertTrue(CommonFilters.ChargeEU.matches(empty));
        assertTrue(CommonFilters.FurnaceFuel.matches(new ItemStack(Items.field_151044_h)));
        ItemStack lava = new ItemStack(Items.field_151129_at);
        // The same lava stack passes IronFurnaceFuelWithLava but fails IronFurnaceFuel.
        assertTrue(CommonFilters.IronFurnaceFuelWithLava.matches(lava));
        assertFalse(CommonFilters.IronFurnaceFuel.matches(lava));
        // The recipe is added before the check, so Macerator matches Blocks.field_150366_p and
        // rejects Blocks.field_150347_e, for which no recipe is added.
        ClassicRecipes.macerator.addRecipe(new RecipeInputItemStack(new ItemStack(Blocks.field_150366_p)), Ic2Items.ironDust.func_77946_l());
        assertTrue(CommonFilters.Macerator.matches(new ItemStack(Blocks.field_150366_p)));
        assertFalse(CommonFilters.Macerator.matches(new ItemStack(Blocks.field_150347_e)));
        assertTrue(new OreFilter("logWood").matches(new ItemStack(Blocks.field_150364_r)));
        assertFalse(new OreFilter("logWood").matches(new ItemStack(Blocks.field_150344_f)));
        // Items.field_151100_aR with damage 4 matches the filter at the BLUE index and
        // lapisFilter, but not the one at the BLACK index.
        assertTrue(CommonFilters.DyeFilters[EnumDyeColor.BLUE.func_176767_b()].matches(new ItemStack(Items.field_151100_aR, 1, 4)));
        assertFalse(CommonFilters.DyeFilters[EnumDyeColor.BLACK.func_176767_b()].matches(new ItemStack(Items.field_151100_aR, 1, 4)));
        assertTrue(CommonFilters.lapisFilter.matches(new ItemStack(Items.field_151100_aR, 1, 4)));
        // Each of these filters rejects null, whereas NotDischargeEU below accepts it.
        for (IFilter filter : new IFilter[] {CommonFilters.DischargeEU, CommonFilters.FurnaceFuel, CommonFilters.Macerator, CommonFilters.CannerInput, CommonFilters.DyeFilters[4], CommonFilters.euReaderActive}) assertFalse(filter.matches(null));
        assertTrue(CommonFilters.NotDischargeEU.matches(null));
    }

    @Test
    void dischargeSlotTakesWhatGivesEnergy() {
        StandInServer.boot();
        SlotDischarge slot = new SlotDischarge(new PersonalInventory(1), 0, 0, 0);
        ItemStack charged = new ItemStack(battery);
        ElectricItem.manager.charge(charged, 500, 1, true, false);
        // The slot accepts the charged battery, Items.field_151137_ax and a copy of
        // Ic2Items.suBattery, but rejects an uncharged battery, a plain block and null.
        assertTrue(slot.func_75214_a(charged));
        assertTrue(slot.func_75214_a(new ItemStack(Items.field_151137_ax)));
        assertTrue(slot.func_75214_a(Ic2Items.suBattery.func_77946_l()));
        assertFalse(slot.func_75214_a(new ItemStack(battery)));
        assertFalse(slot.func_75214_a(new ItemStack(Blocks.field_150347_e)));
        assertFalse(slot.func_75214_a(null));
        // Built with one more trailing 0 argument, the slot rejects even the charged battery.
        assertFalse(new SlotDischarge(new PersonalInventory(1), 0, 0, 0, 0).func_75214_a(charged));
    }
}
