package ic2.core.block.base.util.info.misc;

/**
 * A generator that sends energy out each tick.
 */
public interface IEmitterTile {
    /**
     * Energy sent per tick, as EmitterInfo shows it.
     */
    int getOutput();
}
