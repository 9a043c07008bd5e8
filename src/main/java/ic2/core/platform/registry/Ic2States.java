package ic2.core.platform.registry;

import ic2.core.block.crop.BlockCrop;
import ic2.core.block.crop.TileEntityCrop;
import ic2.core.block.machine.BlockMachine;
import ic2.core.block.machine.low.TileEntityCanner;
import ic2.core.block.machine.low.TileEntityCropAnalyzer;
import ic2.core.block.machine.low.TileEntityElectricWoodGasser;
import ic2.core.block.machine.low.TileEntityElectrolyzer;
import ic2.core.block.machine.low.TileEntityIndustrialWorktable;
import ic2.core.block.machine.low.TileEntityMagnetizer;
import ic2.core.block.machine.low.TileEntityPump;
import ic2.core.block.machine.low.TileEntityRareEarthExtractor;
import ic2.core.block.machine.low.TileEntitySawMill;
import ic2.core.block.misc.BlockIronFence;
import ic2.core.item.block.ItemBlockMachineHV;
import ic2.core.item.block.ItemBlockMachineLV;
import ic2.core.item.block.ItemBlockMachineLV2;
import ic2.core.item.block.ItemBlockMachineMV;
import ic2.core.util.obj.IBootable;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.ItemBlock;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.GameRegistry;

/**
 * The states of the mod's blocks. init() creates and registers the blocks with their item blocks and
 * tiles; each IBootable block sets its own fields in onLoad().
 */
public class Ic2States {
    public static IBlockState ironFence, cropStick;

    /** Creates and registers the mod's blocks and tile entities. */
    public static void init() {
        BlockMachine lv = register(new BlockMachine(), "machine_lv");
        lv.setTile(6, TileEntityCanner.class, "canner").setTile(8, TileEntityElectrolyzer.class, "electrolyzer").setTile(9, TileEntityCropAnalyzer.class, "crop_analyzer");
        lv.setTile(10, TileEntityMagnetizer.class, "magnetizer").setTile(11, TileEntityPump.class, "pump");
        Ic2Items.register(new ItemBlockMachineLV(lv), "machine_lv");
        BlockMachine lv2 = register(new BlockMachine(), "machine_lv2");
        lv2.setTile(1, TileEntityElectricWoodGasser.class, "electric_wood_gasser").setTile(2, TileEntityRareEarthExtractor.class, "rare_earth_extractor");
        lv2.setTile(6, TileEntityIndustrialWorktable.class, "industrial_worktable").setTile(7, TileEntitySawMill.class, "sawmill");
        Ic2Items.register(new ItemBlockMachineLV2(lv2), "machine_lv2");
        Ic2Items.register(new ItemBlockMachineMV(register(new BlockMachine(), "machine_mv")), "machine_mv");
        Ic2Items.register(new ItemBlockMachineHV(register(new BlockMachine(), "machine_hv")), "machine_hv");
        ironFence = register(new BlockIronFence(), "iron_fence").func_176223_P();
        Ic2Items.register(new ItemBlock(ironFence.func_177230_c()), "iron_fence");
        register(new BlockCrop(), "crop");
        GameRegistry.registerTileEntity(TileEntityCrop.class, "ic2:crop");
    }

    /** Registers the block under ic2:name and lets it set its states. */
    public static <T extends Block> T register(T block, String name) {
        GameRegistry.register(block, new ResourceLocation("ic2", name));
        if (block instanceof IBootable) ((IBootable) block).onLoad();
        return block;
    }
}
