/*
 * Tests behaviour the machines share, using the saw mill, and the machine item blocks. It covers
 * energy from the net and the discharge slot, load and unload events, drops on removal, facing
 * after placement, sided item access, progress reported by the block, the component and a network
 * update, opening the screen, item names by meta, and eu reader tooltips.
 */
package ic2.core.block.machine;

import static ic2.core.block.machine.low.LowVoltageMachinesTest.place;
import static ic2.core.item.tool.Use.charged;
import static ic2.core.item.tool.Use.tick;
import static org.junit.jupiter.api.Assertions.*;

import ic2.api.energy.event.EnergyTileLoadEvent;
import ic2.api.energy.event.EnergyTileUnloadEvent;
import ic2.api.item.ElectricItem;
import ic2.core.block.base.container.ContainerBasicElectricMachine;
import ic2.core.block.machine.low.TileEntitySawMill;
import ic2.core.item.base.ElectricItemManagerTest.Battery;
import ic2.core.network.NetworkManager;
import ic2.core.platform.lang.storage.Ic2BlockLang;
import ic2.core.platform.lang.storage.Ic2InfoLang;
import ic2.core.platform.registry.Ic2Items;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.translation.I18n;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.StandInServer;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;

import org.junit.jupiter.api.Test;

/** LV-10 and LV-11: what the machines share, and the machine item blocks. */
class MachineBlockTest {
    static final BlockPos POS = new BlockPos(0, 64, 0);
    /**
     * JUnit makes a new instance for each test by default, so every test gets its own world and
     * event list.
     */
    final WorldServer world = StandInServer.newWorld();
    final List<Object> events = new ArrayList<Object>();

    /**
     * These handlers collect events only after this instance is registered on
     * MinecraftForge.EVENT_BUS, as the first test does.
     */
    @SubscribeEvent
    public void onLoad(EnergyTileLoadEvent event) { events.add(event); }

    @SubscribeEvent
    public void onUnload(EnergyTileUnloadEvent event) { events.add(event); }

    @Test
    void machinesTakeEnergyFromTheNetAndTheirDischargeSlot() {
        MinecraftForge.EVENT_BUS.register(this);
        TileEntitySawMill mill = place(world, POS, "machine_lv2", 7);
        // Placing the mill posts a load event that carries the mill tile itself as the first
        // recorded event.
        assertSame(mill, ((EnergyTileLoadEvent) events.get(0)).tile);
        assertEquals(68, mill.injectEnergy(EnumFacing.UP, 100, 32), 0);
        // Of 100 offered with 32 as the last argument, 68 comes back, and afterwards 608 is still
        // demanded.
        assertEquals(608, mill.getDemandedEnergy(), 0);
        mill.inventory[0] = new ItemStack(Blocks.field_150364_r);
        mill.inventory[1] = charged(new ItemStack(new Battery(true, 2)));
        world.tick();
        assertNotNull(mill.inventory[1]);
        // With an input item in slot 0, the Battery(true, 2) stack stays in slot 1 and energy
        // reads 30 after one tick.
        assertEquals(30, mill.energy);
        mill.inventory[1] = charged(new ItemStack(new Battery(true, 1)));
        world.tick();
        assertEquals(128, mill.energy);
        // The Battery(true, 1) stack does give charge: energy reaches 128 and the battery is left
        // with 9900.
        assertEquals(9900, ElectricItem.manager.getCharge(mill.inventory[1]), 0);
        mill.inventory[1] = Ic2Items.suBattery.func_77946_l();
        world.tick();
        assertNull(mill.inventory[1]);
        // The suBattery is used up and leaves slot 1 empty, while energy climbs by 998, from 128
        // to 1126.
        assertEquals(1126, mill.energy);
        world.func_175698_g(POS);
        // Removing the mill posts an unload event with the same tile as the second event.
        assertSame(mill, ((EnergyTileUnloadEvent) events.get(1)).tile);
        assertEquals(1, world.field_72996_f.size());
        // Only slot 0 still holds something, so exactly one item entity is left in the world,
        // carrying that block.
        assertSame(Blocks.field_150364_r, Block.func_149634_a(((EntityItem) world.field_72996_f.get(0)).func_92059_d().func_77973_b()));
    }

    @Test
    void machinesFaceTheirPlacerOpenTheirScreenAndReportTheirProgress() {
        EntityPlayerMP player = new EntityPlayerMP(world, "Steve");
        world.func_72838_d(player);
        // The field set to 90 here decides the placed mill's facing, which ends up EAST.
        player.field_70177_z = 90;
        ItemStack stack = new ItemStack(Item.func_111206_d("ic2:machine_lv2"), 1, 7);
        // Placement goes through the item block, so the placer is known and the facing can follow
        // it.
        assertEquals(EnumActionResult.SUCCESS, stack.func_77973_b().func_180614_a(stack, player, world, POS, EnumHand.MAIN_HAND, EnumFacing.UP, 0, 0, 0));
        TileEntitySawMill mill = (TileEntitySawMill) world.func_175625_s(POS);
        assertEquals(EnumFacing.EAST, mill.getFacing());
        // The top side exposes a single slot.
        assertEquals(1, mill.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, EnumFacing.UP).getSlots());
        IItemHandler bottom = mill.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, EnumFacing.DOWN);
        assertNull(bottom.insertItem(0, Ic2Items.suBattery.func_77946_l(), false));
        // The bottom side takes the whole battery and puts it in inventory slot 1.
        assertNotNull(mill.inventory[1]);
        mill.inventory[0] = new ItemStack(Blocks.field_150364_r);
        mill.inventory[2] = new ItemStack(Blocks.field_150344_f, 2);
        IItemHandler side = mill.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, EnumFacing.NORTH);
        assertEquals(2, side.extractItem(1, 64, false).field_77994_a);
        // Through the north side, index 1 yields both items from inventory slot 2, and index 0
        // yields nothing.
        assertNull(side.extractItem(0, 64, false));
        tick(world, 160);
        IBlockState state = world.func_180495_p(POS);
        // After 160 ticks the block returns 8 through func_180641_l.
        assertEquals(8, state.func_177230_c().func_180641_l(state, world, POS));
        // The first component shows progress 50 for 160 ticks of work, which fits a full length of
        // 320.
        assertEquals(Ic2InfoLang.machineProgress.getLocalizedFormatted(50), mill.getComponents().get(0).getDisplayText(player));

        player.func_70095_a(true);
        // Activation fails while func_70095_a(true) is in effect and succeeds once it is false
        // again.
        assertFalse(state.func_177230_c().func_180639_a(world, POS, state, player, EnumHand.MAIN_HAND, null, EnumFacing.UP, 0, 0, 0));
        player.func_70095_a(false);
        assertTrue(state.func_177230_c().func_180639_a(world, POS, state, player, EnumHand.MAIN_HAND, null, EnumFacing.UP, 0, 0, 0));
        assertTrue(player.field_71070_bA instanceof ContainerBasicElectricMachine);
        NetworkManager.Update update = (NetworkManager.Update) player.field_71135_a.sentPackets.get(player.field_71135_a.sentPackets.size() - 1);
        assertEquals("progress", update.name);
        // The last packet sent to the player is an Update named progress that carries the raw
        // value 160, not the 50 shown on screen.
        assertEquals(160, update.value);
    }

    @Test
    void machineItemsAreNamedByMetaAndShowTheirInputToEuReaders() {
        Item lv = Item.func_111206_d("ic2:machine_lv");
        assertEquals(Ic2BlockLang.canner.getUnlocalized(), lv.func_77667_c(new ItemStack(lv, 1, 6)));
        assertEquals(Ic2BlockLang.sawMill.getUnlocalized(), Item.func_111206_d("ic2:machine_lv2").func_77667_c(new ItemStack(Item.func_111206_d("ic2:machine_lv2"), 1, 7)));
        // Names come from meta: machine_lv meta 6 is the canner, machine_lv2 meta 7 is the saw
        // mill, and machine_lv meta 16 gives an empty name.
        assertEquals("", lv.func_77667_c(new ItemStack(lv, 1, 16)));
        I18n.entries.put(Ic2InfoLang.euReaderSinkInfo.getUnlocalizedFully(), "Sink %d");
        // A translation with %d is put in, and reload is called so that euReaderSinkInfo uses it.
        Ic2InfoLang.euReaderSinkInfo.reload();
        EntityPlayerSP client = new EntityPlayerSP(world, "Reader");
        client.field_71071_by.func_70299_a(0, Ic2Items.euReader.func_77946_l());
        // The eu reader is put at index 0 of the client player's inventory, and that player is set
        // on the Minecraft instance.
        Minecraft.func_71410_x().field_71439_g = client;
        assertEquals(Arrays.asList("Sink 32"), tooltip("machine_lv", 6, client));
        assertEquals(Arrays.asList(), tooltip("machine_lv", 8, client));
        assertEquals(Arrays.asList("Sink 128"), tooltip("machine_mv", 1, client));
        assertEquals(Arrays.asList("Sink 32768"), tooltip("machine_hv", 6, client));
        // The sink input shown is 32 for the canner, 128 for machine_mv meta 1 and 32768 for
        // machine_hv meta 6. machine_lv meta 8 adds nothing, and with a null player no line is
        // added.
        assertEquals(Arrays.asList(), tooltip("machine_hv", 6, null));
        // The client player is cleared again so that later tests don't find it on the Minecraft
        // instance.
        Minecraft.func_71410_x().field_71439_g = null;
    }

    static List<String> tooltip(String item, int meta, EntityPlayerSP player) {
        // The list starts empty, so the result holds only the lines the item adds.
        List<String> tooltip = new ArrayList<String>();
        Item.func_111206_d("ic2:" + item).func_77624_a(new ItemStack(Item.func_111206_d("ic2:" + item), 1, meta), player, tooltip, false);
        return tooltip;
    }
}
