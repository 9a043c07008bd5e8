package ic2.api.classic.event;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.eventhandler.Event;

/**
 * A player puts a copied texture (a state's model and render state, per-quad colours and rotations) on a side of
 * a block; the block's listener applies it and marks the event applied.
 */
public class RetextureEventClassic extends Event {
    public final World world;
    public final BlockPos pos;
    public final EnumFacing side;
    public final EntityPlayer player;
    public final EnumFacing textureSide;
    /**
     * The model comes from modelState and the drawing from renderState; side is where it goes,
     * textureSide is the copied face.
     */
    public final IBlockState modelState, renderState;
    /**
     * One entry per quad, like rotations; both arrays are kept as given, not copied.
     */
    public final int[] colorMultipliers;
    public final Rotation[] rotations;
    /**
     * False until the block's listener calls setApplied; the poster reads it through isApplied.
     */
    boolean applied;

    public RetextureEventClassic(World world, BlockPos pos, EnumFacing side, EntityPlayer player, EnumFacing textureSide, IBlockState modelState, IBlockState renderState, int[] colorMultipliers, Rotation[] rotations) {
        this.world = world;
        this.pos = pos;
        this.side = side;
        this.player = player;
        this.textureSide = textureSide;
        this.modelState = modelState;
        this.renderState = renderState;
        this.colorMultipliers = colorMultipliers;
        this.rotations = rotations;
    }

    public void setApplied() {
        applied = true;
    }

    public boolean isApplied() {
        return applied;
    }

    /** A quarter turn count of a texture layer. */
    public enum Rotation {
        R0, R90, R180, R270;

        public static Rotation getRotation(int index) {
            // Only the low two bits count, so any int wraps: 5 gives R90 and -1 gives R270.
            return values()[index & 3];
        }

        /** The turn in degrees. */
        public int getRotation() {
            // Ordinal times 90, so R180 gives 180.
            return ordinal() * 90;
        }

        public static Rotation[] convert(byte[] rotations) {
            Rotation[] result = new Rotation[rotations.length];
            // Each byte is masked as in getRotation, so a value above 3 wraps instead of throwing.
            for (int i = 0; i < rotations.length; i++) result[i] = getRotation(rotations[i]);
            return result;
        }
    }
}
