package ic2.core.block.misc;

import ic2.core.platform.registry.Ic2Items;
import ic2.core.platform.registry.Ic2States;

import java.util.Random;

import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.Item;

/**
 * The lower end of a mining pipe column; only its meta-1 state is the pipe tip.
 */
public class BlockMiningTip extends BlockMiningPipe {

    /**
     * Two values only, 0 and 1; the meta maps to this value one to one.
     */
    public static PropertyInteger tip = PropertyInteger.func_177719_a("tip", 0, 1);

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, tip);
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        // Any meta other than 1 reads as 0, so only meta 1 gives the tip state.
        return this.func_176223_P().func_177226_a(tip, meta == 1 ? 1 : 0);
    }

    @Override
    public int func_176201_c(IBlockState state) {
        return state.func_177229_b(tip);
    }

    /**
     * A broken or retracted tip gives back its mining pipe.
     */
    @Override
    public Item func_180660_a(IBlockState state, Random rand, int fortune) {
        return Ic2Items.miningPipe.func_77973_b();
    }

    @Override
    public void onLoad() {
        // Published so other code can place the tip; it is the meta-1 state.
        Ic2States.miningPipeTip = this.func_176203_a(1);
    }
}
