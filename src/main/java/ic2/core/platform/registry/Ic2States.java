package ic2.core.platform.registry;

import ic2.core.block.crop.BlockCrop;
import ic2.core.block.crop.TileEntityCrop;
import ic2.core.block.machine.BlockMachine;
import ic2.core.block.misc.BlockIronFence;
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
        BlockMachine lv2 = register(new BlockMachine(), "machine_lv2");
        BlockMachine mv = register(new BlockMachine(), "machine_mv");
        BlockMachine hv = register(new BlockMachine(), "machine_hv");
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
