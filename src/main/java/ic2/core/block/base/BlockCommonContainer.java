package ic2.core.block.base;

public class BlockCommonContainer {
    /**
     * Set when the SuperCircuitMaker module loads.
     */
    public static boolean superCircuitMaker = false;
}
