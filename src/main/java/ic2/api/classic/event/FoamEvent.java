package ic2.api.classic.event;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.eventhandler.Cancelable;
import net.minecraftforge.fml.common.eventhandler.Event;

/**
 * Foam about to be sprayed at a position: Check asks whether (and as what) it may go there, Place when it is put.
 */
public class FoamEvent extends Event {
    public final World world;
    public final BlockPos pos;

    /**
     * Both fields are final; the subclasses carry what the listeners answer.
     */
    public FoamEvent(World world, BlockPos pos) {
        this.world = world;
        this.pos = pos;
    }

    /** The kind of target a sprayed block is; a spray spreads only into targets of its first block's kind, unless Any. */
    public enum FoamResult {
        Any, Block, Cable
    }

    /**
     * Cancel to keep foam off the position; a listener that takes the foam itself sets a custom target and its kind.
     */
    @Cancelable
    public static class Check extends FoamEvent {
        /**
         * Set only through setCustomTarget, so result stays Any until a listener picks a kind.
         */
        boolean customTarget;
        FoamResult result = FoamResult.Any;

        public Check(World world, BlockPos pos) {
            super(world, pos);
        }

        /**
         * Marks the target as custom and records its kind; a later call replaces the kind.
         */
        public void setCustomTarget(FoamResult result) {
            this.customTarget = true;
            this.result = result;
        }

        public boolean hasCustomTarget() {
            return customTarget;
        }

        public FoamResult getFoamResult() {
            return result;
        }
    }

    /** Cancel to keep the foam block from being set; a cancelling listener may still ask for it to be placed. */
    @Cancelable
    public static class Place extends FoamEvent {
        /**
         * Lets a cancelled Place still ask for the foam; false until requestFoamPlace is called.
         */
        boolean placeRequest;

        public Place(World world, BlockPos pos) {
            super(world, pos);
        }

        public void requestFoamPlace() {
            placeRequest = true;
        }

        public boolean hasFoamPlaceRequest() {
            return placeRequest;
        }
    }
}
