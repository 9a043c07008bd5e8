package ic2.api.classic.tile;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.DimensionManager;

/** A tile a teleporter can be linked to. */
public interface ITeleporterTarget {
    BlockPos getPosition();

    World getWorldObj();

    void setTarget(TeleporterTarget target);

    boolean hasTarget(TeleporterTarget target);

    /** Where a link points: a position in a dimension. */
    class TeleporterTarget {
        final BlockPos pos;
        final int dimID;

        public TeleporterTarget(BlockPos pos, int dimID) {
            this.pos = pos;
            this.dimID = dimID;
        }

        public TeleporterTarget(ITeleporterTarget target) {
            // Takes the target's position and the dimension id of its world at the time of the
            // call.
            this(target.getPosition(), target.getWorldObj().field_73011_w.func_186058_p().func_186068_a());
        }

        public BlockPos getPos() {
            return pos;
        }

        public int getDimID() {
            return dimID;
        }

        /** The tile at the position in the loaded world of the dimension, or null. */
        public TileEntity getTile() {
            World world = DimensionManager.getWorld(dimID);
            return world == null ? null : world.func_175625_s(pos);
        }

        @Override
        public boolean equals(Object obj) {
            // Equal only when both position and dimension match, so the same position in two
            // dimensions is two targets.
            return obj instanceof TeleporterTarget && ((TeleporterTarget) obj).pos.equals(pos) && ((TeleporterTarget) obj).dimID == dimID;
        }

        @Override
        public int hashCode() {
            // Matches equals, so equal targets hash alike and work as map and set keys; the same
            // position in dimensions 0 and 1 hashes 1 apart.
            return pos.hashCode() * 31 + dimID;
        }
    }
}
