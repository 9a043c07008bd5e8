/*
 * Tests the hand-held inventories that open on the held item and write their contents back into it
 * on close. One player with an empty hand is made once and shared across the tests. Each test puts
 * its item in the main hand; host and held read that stack's item and data. The reactor holder is
 * also checked for how its grid coordinates map onto a flat inventory.
 */
package ic2.core.item.inv;

import static ic2.core.item.misc.MiscItemsTest.*;
import static ic2.core.item.tool.Use.air;
import static ic2.core.item.tool.Use.holding;
import static org.junit.jupiter.api.Assertions.*;

import ic2.api.classic.item.IFluidScannerItem;
import ic2.core.IC2;
import ic2.core.block.personal.base.misc.PersonalInventory;
import ic2.core.inventory.base.IHandHeldInventory;
import ic2.core.item.inv.inventories.BaseFluidMoveUpgradeInv;
import ic2.core.item.inv.inventories.FluidScannerInv;
import ic2.core.item.inv.inventories.StackLimiterInv;
import ic2.core.item.inv.logics.ReactorHolder;
import ic2.core.item.misc.ItemDisplayIcon;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.util.misc.StackUtil;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.EnumHand;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fml.StandInServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** ITEM-9: the hand-held inventories open on the held item and save into it when closed; the fluid scanner answers from its fluids. */
class ItemInventoriesTest {
    /**
     * Shared by all tests, so each test must set its own held item rather than rely on the one
     * left by another.
     */
    static EntityPlayerMP player;

    @BeforeAll
    static void player() {
        player = holding(StandInServer.newWorld(), null);
    }

    /**
     * Casts the held stack's item, so it only works while a hand-held inventory item is in the
     * main hand.
     */
    static IHandHeldInventory host() {
        return (IHandHeldInventory) player.func_184614_ca().func_77973_b();
    }

    static NBTTagCompound held() {
        return player.func_184614_ca().func_77978_p();
    }

    /**
     * Saves the stack into a fresh compound and adds one int entry, matching the per-slot entries
     * the limiter reads from its Data list.
     */
    static NBTTagCompound entry(ItemStack stack, String key, int value) {
        NBTTagCompound tag = stack.func_77955_b(new NBTTagCompound());
        tag.func_74768_a(key, value);
        return tag;
    }

    @Test
    void stackLimiterKeepsItemsWithTheirLimits() {
        player.func_184611_a(EnumHand.MAIN_HAND, Ic2Items.carbonBox.func_77946_l());
        NBTTagList data = new NBTTagList();
        NBTTagCompound cobble = entry(new ItemStack(Blocks.field_150347_e), "Index", 3);
        // Only the cobble entry carries an Amount; the dirt entry at index 12 has none.
        cobble.func_74768_a("Amount", 16);
        data.func_74742_a(cobble);
        data.func_74742_a(entry(new ItemStack(Blocks.field_150346_d), "Index", 12));
        StackUtil.getOrCreateNbtData(player.func_184614_ca()).func_74782_a("Data", data);
        StackLimiterInv limiter = new StackLimiterInv(player, host(), player.func_184614_ca());
        IC2.platform.launchGui(player, limiter, EnumHand.MAIN_HAND);
        assertEquals(Item.func_150898_a(Blocks.field_150347_e), limiter.getStackInSlot(3).func_77973_b());
        assertEquals(16, limiter.maxStacksize[3]);
        // Slot 3 takes its limit of 16 from the data, while slots with no Amount default to 64.
        assertEquals(64, limiter.maxStacksize[0]);
        ItemStack stone = new ItemStack(Blocks.field_150348_b, 5);
        place(player, 0, stone);
        // The cursor still holds the same stone object after the click, yet the slot holds 5, so
        // the cursor is cleared by hand before closing.
        assertSame(stone, player.field_71071_by.func_70445_o());
        assertEquals(5, limiter.getStackInSlot(0).field_77994_a);
        player.field_71071_by.func_70437_b(null);
        player.func_71053_j();
        NBTTagList saved = held().func_150295_c("Data", 10);
        // Two entries are saved, and the cobble at index 3 comes second with its limit of 16.
        assertEquals(2, saved.func_74745_c());
        assertEquals(3, saved.func_150305_b(1).func_74762_e("Index"));
        assertEquals(16, saved.func_150305_b(1).func_74762_e("Amount"));
        // Closing removes the GuiID marker from the item's data.
        assertFalse(held().func_74764_b("GuiID"));
    }

    @Test
    void fluidScannerRemembersTheFluidOfEachIcon() {
        player.func_184611_a(EnumHand.MAIN_HAND, Ic2Items.fluidScanner.func_77946_l());
        air(player);
        place(player, 0, new ItemStack(Items.field_151131_as));
        place(player, 1, new ItemStack(Items.field_151129_at));
        // Clicking slot 1 with an empty cursor clears the fluid placed there, so only slot 0 is
        // saved.
        place(player, 1, null);
        player.func_71053_j();
        NBTTagList saved = held().func_150295_c("FluidData", 10);
        assertEquals(1, saved.func_74745_c());
        assertEquals("water", saved.func_150305_b(0).func_74779_i("FluidName"));
        // The stored amount is 1, whatever the item placed in the slot.
        assertEquals(1, saved.func_150305_b(0).func_74762_e("Amount"));
        assertEquals(0, saved.func_150305_b(0).func_74771_c("SlotID"));
        IFluidScannerItem scanner = (IFluidScannerItem) host();
        assertTrue(scanner.isValidFluid(player.func_184614_ca(), new FluidStack(FluidRegistry.WATER, 1000)));
        assertFalse(scanner.isValidFluid(player.func_184614_ca(), new FluidStack(FluidRegistry.LAVA, 1000)));

        // A new inventory built on the same stack reads the saved fluid back as slot 0's icon.
        FluidScannerInv reopened = new FluidScannerInv(player, host(), player.func_184614_ca());
        assertEquals(FluidRegistry.WATER, ItemDisplayIcon.getFluidStack(reopened.getStackInSlot(0)).getFluid());
    }

    @Test
    void fluidMoverFilterKeepsItsInvertedFlagAcrossOpenings() {
        player.func_184611_a(EnumHand.MAIN_HAND, Ic2Items.carbonBox.func_77946_l());
        BaseFluidMoveUpgradeInv filter = new BaseFluidMoveUpgradeInv(player, host(), player.func_184614_ca());
        IC2.platform.launchGui(player, filter, EnumHand.MAIN_HAND);
        // The flag and a fluid in slot 1 are set while the screen is open, so closing must save
        // both.
        filter.inverted = true;
        filter.setFluid(1, new FluidStack(FluidRegistry.LAVA, 1000));
        player.func_71053_j();
        filter = new BaseFluidMoveUpgradeInv(player, host(), player.func_184614_ca());
        IC2.platform.launchGui(player, filter, EnumHand.MAIN_HAND);
        assertTrue(filter.inverted);
        player.func_71053_j();
        // The flag is stored as isInverted, and the fluid keeps its slot index 1.
        assertTrue(held().func_74767_n("isInverted"));
        assertEquals(1, held().func_150295_c("FluidData", 10).func_150305_b(0).func_74771_c("SlotID"));
    }

    @Test
    void reactorHolderMapsItsGridOntoTheInventory() {
        PersonalInventory inv = new PersonalInventory(25);
        // The holder maps grid cells onto the 25-slot inventory: cell (2, 3) lands on slot 17.
        ReactorHolder reactor = new ReactorHolder(inv, player);
        ItemStack rod = new ItemStack(Items.field_151055_y);
        reactor.setItemAt(2, 3, rod);
        assertSame(rod, inv.getStackInSlot(17));
        assertSame(rod, reactor.getItemAt(2, 3));
        // (5, 0) maps to an empty slot, so the lookup returns null.
        assertNull(reactor.getItemAt(5, 0));
        reactor.setItemAt(0, -1, rod); // off the grid: ignored
    }
}
