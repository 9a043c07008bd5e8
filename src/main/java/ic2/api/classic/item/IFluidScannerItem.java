package ic2.api.classic.item;

/** An item that scans for fluids. */
public interface IFluidScannerItem {
}
