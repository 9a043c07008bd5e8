package ic2.core.network.fieldEvents.item;

import ic2.api.classic.network.INetworkFieldData;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;

/** What the obscurator copied on the client: the hand, the side, the model and render states and the quads' tints. */
public class ObscuratorFieldData implements INetworkFieldData {
    final EnumHand hand;
    final EnumFacing side;
    final IBlockState model, render;
    final int[] colors;

    public ObscuratorFieldData(EnumHand hand, EnumFacing side, IBlockState model, IBlockState render, int[] colors) {
        this.hand = hand;
        this.side = side;
        this.model = model;
        this.render = render;
        this.colors = colors;
    }

    /** Every part is there and both states are of one block. */
    public boolean isValid() {
        // The getters check nothing, so call this first; getBlock reads model and fails when it is
        // null. The blocks are compared by identity, and the length of colors is not checked, so
        // an empty array passes.
        return hand != null && side != null && model != null && render != null && colors != null && model.func_177230_c() == render.func_177230_c();
    }

    public EnumHand getHand() {
        return hand;
    }

    public EnumFacing getSide() {
        return side;
    }

    public Block getBlock() {
        return model.func_177230_c();
    }

    public IBlockState getModelState() {
        return model;
    }

    public IBlockState getRenderState() {
        return render;
    }

    /**
     * This is the array passed in, so writes to it change this data.
     */
    public int[] getColorMultiplier() {
        return colors;
    }
}
