package ic2.api.classic.item;

import net.minecraft.item.ItemStack;
import net.minecraftforge.fluids.FluidStack;

/** An item that scans for fluids. */
public interface IFluidScannerItem {
    /**
     * Starts a scan of one layer; returns how far it reaches, 0 for none.
     */
    int startScanningFluidLayer(ItemStack stack);

    /**
     * Whether the scan reports this fluid; a scanner may skip some fluids.
     */
    boolean isValidFluid(ItemStack stack, FluidStack fluid);
}
