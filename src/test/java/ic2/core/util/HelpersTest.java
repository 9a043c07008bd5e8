/*
 * Checks the item stack, fluid container, tool and block state helpers against vanilla items and
 * Lamp, a block whose state container keeps only some of its states. The stack test also spawns a
 * dropped item in a new world and puts an item in a player's hotbar; the fluid tests move fluid
 * between PersonalInventory slots, tanks and containers. The last test turns block states into
 * text and back.
 */
package ic2.core.util;

import static org.junit.jupiter.api.Assertions.*;

import ic2.core.block.personal.base.misc.PersonalInventory;
import ic2.core.inventory.filters.BasicItemFilter;
import ic2.core.util.helpers.BlockStateContainerIC2;
import ic2.core.util.helpers.ToolHelper;
import ic2.core.util.misc.FluidHelper;
import ic2.core.util.misc.StackUtil;
import ic2.core.util.obj.IBlockStateLoader;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidTank;
import net.minecraftforge.fml.StandInServer;

import org.junit.jupiter.api.Test;

/** INV-6: the stack, fluid, tool and block-state helpers. */
class HelpersTest {
    /** A block of another mod that keeps only its unlit states. */
    static class Lamp extends Block implements IBlockStateLoader {
        static final PropertyBool lit = PropertyBool.func_177716_a("lit");
        /**
         * Three levels, 0 to 2; with the two values of lit that makes 6 states in all.
         */
        static final PropertyInteger level = PropertyInteger.func_177719_a("level", 0, 2);

        Lamp() { super(Material.field_151576_e); }

        /**
         * The IC2 container is what lets getValidStates cut down the list of states.
         */
        protected BlockStateContainer func_180661_e() { return new BlockStateContainerIC2(this, lit, level); }

        public List<IBlockState> getValidStates(IBlockState first) {
            List<IBlockState> list = new ArrayList<IBlockState>();
            // Only unlit states, level 2 first; that first entry becomes the block's default
            // state, as the last test shows.
            for (int i = 2; i >= 0; i--) list.add(first.func_177226_a(lit, false).func_177226_a(level, i));
            return list;
        }
    }

    @Test
    void stacksCompareSplitAndDrop() {
        ItemStack coal = new ItemStack(Items.field_151044_h, 10), charcoal = new ItemStack(Items.field_151044_h, 1, 1);
        // The tag is created on the stack itself, so writing to it changes the stack.
        StackUtil.getOrCreateNbtData(coal).func_74768_a("x", 1);
        assertEquals(1, coal.func_77978_p().func_74762_e("x"));
        // Stack size and NBT are ignored here, but a different meta is not.
        assertTrue(StackUtil.isStackEqual(coal, new ItemStack(Items.field_151044_h)));
        assertFalse(StackUtil.isStackEqual(coal, charcoal));
        // The wildcard counts only in the first argument; with the stacks swapped the match fails.
        assertTrue(StackUtil.isStackEqual(StackUtil.copyWithWildCard(coal), charcoal, true, true));
        assertFalse(StackUtil.isStackEqual(charcoal, StackUtil.copyWithWildCard(coal), true, true));
        assertFalse(StackUtil.isStackEqual(null, coal));
        // With no tag on the stack, getNbtData returns a compound that is not attached to it.
        StackUtil.getNbtData(charcoal).func_74768_a("x", 1);
        assertFalse(charcoal.func_77942_o());
        // Splitting 4 off a stack of 10 returns 4 and leaves 6.
        assertEquals(4, StackUtil.splitStack(coal, 4).field_77994_a);
        assertEquals(6, coal.field_77994_a);
        assertTrue(StackUtil.hasOreTag("sand", new ItemStack(Blocks.field_150354_m)));
        assertFalse(StackUtil.hasOreTag("sand", coal));
        StackUtil.addToolTip(coal, "hot");
        // 8 is the NBT type of string entries in the Lore list.
        assertTrue(coal.func_179543_a("display", false).func_150295_c("Lore", 8).func_150307_f(0).contains("hot"));
        WorldServer world = StandInServer.newWorld();
        StackUtil.dropAsEntity(world, new BlockPos(3, 64, 5), coal);
        EntityItem drop = (EntityItem) world.field_72996_f.get(world.field_72996_f.size() - 1);
        assertEquals(6, drop.func_92059_d().field_77994_a);
        // The dropped entity holds a copy of the 6 items, placed inside block x = 3.
        assertNotSame(coal, drop.func_92059_d());
        assertTrue(drop.field_70165_t > 3.1 && drop.field_70165_t < 3.9);
        EntityPlayer player = new EntityPlayerMP(world, "Steve");
        // Slot 8 is the last hotbar slot, and it still counts as hotbar.
        player.field_71071_by.func_70299_a(8, new ItemStack(Items.field_151137_ax));
        assertTrue(StackUtil.hasHotbarItem(player, new BasicItemFilter(Items.field_151137_ax)));
        assertFalse(StackUtil.hasHotbarItem(player, new BasicItemFilter(Items.field_151042_j)));
        ItemStack flint = new ItemStack(Items.field_151033_d);
        assertFalse(ToolHelper.damageItem(flint, 64, player));
        assertTrue(ToolHelper.damageItem(flint, 1, player));
    }

    @Test
    void containersEmptyIntoTanks() {
        FluidTank tank = new FluidTank(10000);
        PersonalInventory inv = new PersonalInventory(2);
        inv.setStackInSlot(0, new ItemStack(Items.field_151129_at));
        // 1000 goes into the tank, and the slot now holds the emptied container.
        assertTrue(FluidHelper.drainContainers(tank, inv, 0));
        assertEquals(1000, tank.getFluidAmount());
        assertSame(Items.field_151133_ar, inv.getStackInSlot(0).func_77973_b());
        inv.setStackInSlot(0, new ItemStack(Items.field_151131_as, 2));
        // Without an output slot a stack of two cannot be emptied.
        assertFalse(FluidHelper.drainContainers(new FluidTank(10000), inv, 0));
        // With an output slot the emptied bucket goes there.
        FluidTank water = new FluidTank(10000);
        inv.setStackInSlot(0, new ItemStack(Items.field_151131_as, 3));
        // With an output slot one container of the three is emptied, leaving 2.
        assertTrue(FluidHelper.drainContainers(water, inv, 0, new PersonalInventory(1)));
        assertEquals(1000, water.getFluidAmount());
        assertEquals(2, inv.getStackInSlot(0).field_77994_a);
        PersonalInventory full = new PersonalInventory(1);
        full.setStackInSlot(0, new ItemStack(Blocks.field_150348_b, 64));
        // A full output slot refuses the emptied container, so nothing moves and the tank stays at
        // 1000.
        assertFalse(FluidHelper.drainContainers(water, inv, 0, full));
        assertEquals(1000, water.getFluidAmount());
        // An empty slot drains nothing.
        assertFalse(FluidHelper.drainContainers(water, new PersonalInventory(1), 0));
    }

    @Test
    void containersFillFromFluid() {
        FluidStack lava = new FluidStack(FluidRegistry.LAVA, 1500);
        // All of the fluid must fit unless a partial fill is allowed.
        assertNull(FluidHelper.fillContainer(new ItemStack(Items.field_151133_ar), lava, true, false, true));
        // With a partial fill allowed, one of the four containers is filled and 1000 of the 1500
        // is taken, leaving 500.
        ItemStack filled = FluidHelper.fillContainer(new ItemStack(Items.field_151133_ar, 4), lava, true, true, true);
        assertSame(Items.field_151129_at, filled.func_77973_b());
        assertEquals(1, filled.field_77994_a);
        assertEquals(500, lava.amount);
        FluidStack more = new FluidStack(FluidRegistry.LAVA, 1500);
        // With the first flag false the fill is reported but the source keeps its 1500.
        assertEquals(1000, FluidHelper.fillContainer(new ItemStack(Items.field_151133_ar), more, false, true).func_76340_b().amount);
        assertEquals(1500, more.amount);
        // Something that is not a fluid container gives null.
        assertNull(FluidHelper.fillContainer(new ItemStack(Blocks.field_150348_b), lava, true, true, true));
    }

    @Test
    void blockStatesAsTextAndFilteredStates() {
        Lamp lamp = new Lamp();
        BlockStateContainerIC2 states = (BlockStateContainerIC2) lamp.func_176194_O();
        assertEquals(6, states.getAllStates().size());
        // Six states exist but only the three unlit ones are valid.
        assertEquals(3, states.func_177619_a().size());
        IBlockState first = lamp.func_176223_P();
        assertEquals(2, (int) first.func_177229_b(Lamp.level));
        // Properties are written as name=value pairs, sorted by name and separated by commas.
        assertEquals("level=2,lit=false", ToolHelper.blockStateToString(first));
        IBlockState one = first.func_177226_a(Lamp.level, 1);
        assertSame(one, ToolHelper.stringToBlockState(lamp, ToolHelper.blockStateToString(one)));
        // An out-of-range value gives back the default state.
        assertSame(first, ToolHelper.stringToBlockState(lamp, "level=7"));
        // A block with no properties is written as "normal".
        assertEquals("normal", ToolHelper.blockStateToString(Blocks.field_150347_e.func_176223_P()));
        assertEquals(3, new BlockStateContainerIC2.IC2BlockState(one, 3).getAsInteger());
        // Built from the text "3" instead of the number, the state reports 0.
        assertEquals(0, new BlockStateContainerIC2.IC2BlockState(one, "3").getAsInteger());
    }
}
