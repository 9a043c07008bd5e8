/*
 * Checks the electric item manager against a minimal battery item. Charging and discharging must
 * respect the item's tier, its transfer limit, its capacity and a stack size of one. Using a tool
 * must top it up from charged armour before spending. The server is booted once before the tests,
 * and the charged helper is shared with other test classes that need a battery at a set level.
 */
package ic2.core.item.base;

import static org.junit.jupiter.api.Assertions.*;

import ic2.api.item.ElectricItem;
import ic2.api.item.IElectricItem;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.StandInServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

public class ElectricItemManagerTest {
    /** A battery of another mod: 10000 EU of its tier, 100 EU a call; provides energy when asked to. */
    public static class Battery extends Item implements IElectricItem {
        /**
         * Whether the battery hands out energy: with false, discharges that ask for external
         * energy get nothing and the item cannot top up others.
         */
        final boolean provides;
        final int tier;

        public Battery(boolean provides, int tier) {
            this.provides = provides;
            this.tier = tier;
        }

        public boolean canProvideEnergy(ItemStack stack) { return provides; }

        public double getMaxCharge(ItemStack stack) { return 10000; }

        public int getTier(ItemStack stack) { return tier; }

        public double getTransferLimit(ItemStack stack) { return 100; }
    }

    /**
     * Builds a tier-1 battery and fills it through the manager with the transfer limit ignored, so
     * the full charge up to 10000 goes in at once, as with 1000 for armour in the use test.
     */
    public static ItemStack charged(boolean provides, double charge) {
        ItemStack stack = new ItemStack(new Battery(provides, 1));
        ElectricItem.manager.charge(stack, charge, 1, true, false);
        return stack;
    }

    @BeforeAll
    static void boot() {
        StandInServer.boot();
    }

    @Test
    void chargeAndDischargeKeepToTierTransferLimitAndCapacity() {
        ItemStack battery = charged(false, 0);
        // Tier 1 matches the battery, but only 100 of the 500 pass in one call because of the
        // transfer limit.
        assertEquals(100, ElectricItem.manager.charge(battery, 500, 1, false, false));
        // A tier-0 source is below the battery's tier 1, so nothing goes in.
        assertEquals(0, ElectricItem.manager.charge(battery, 500, 0, false, false));
        // With the limit ignored the call reports the 9900 still free after the first 100. The
        // simulate flag leaves the stored charge at 100, as the next line checks.
        assertEquals(9900, ElectricItem.manager.charge(battery, 20000, 1, true, true));
        assertEquals(100, ElectricItem.manager.getCharge(battery));
        // The charge lives in the stack's own data, so a copy reports the same 100.
        assertEquals(100, ElectricItem.manager.getCharge(battery.func_77946_l()));
        // Asking for external energy from a battery that does not provide it yields 0, while the
        // plain discharge below takes its 50.
        assertEquals(0, ElectricItem.manager.discharge(battery, 50, 1, false, true, false));
        assertEquals(50, ElectricItem.manager.discharge(battery, 50, 1, false, false, false));
        // A stack of two batteries refuses any charge.
        battery.field_77994_a = 2;
        assertEquals(0, ElectricItem.manager.charge(battery, 50, 1, false, false));
    }

    @Test
    void useSpendsChargeAfterToppingUpFromArmour() {
        EntityPlayerMP player = new EntityPlayerMP(StandInServer.overworld(), "user");
        ItemStack armour = charged(true, 1000);
        player.func_184201_a(EntityEquipmentSlot.CHEST, armour);
        // The tool starts empty, so any charge it spends must first come from the armour.
        ItemStack tool = charged(false, 0);
        assertTrue(ElectricItem.manager.use(tool, 60, player));
        // 100 moved from the armour (its transfer limit) and 60 was spent, leaving 40 here and 900
        // in the armour.
        assertEquals(40, ElectricItem.manager.getCharge(tool));
        assertEquals(900, ElectricItem.manager.getCharge(armour));
        // With no player there is no armour to draw from, and 10 stored cannot cover 60.
        assertFalse(ElectricItem.manager.use(charged(false, 10), 60, null));
        // 40 remains, one short of 41.
        assertFalse(ElectricItem.manager.canUse(tool, 41));
    }
}
