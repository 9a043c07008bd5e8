package ic2.api.classic.item;

import net.minecraft.block.state.IBlockState;
import net.minecraft.item.ItemStack;

/** An item that scans for ores. */
public interface IScannerItem {
    /** Starts a scan, paying for it; the depth it reaches, 0 when it cannot scan. */
    int startLayerScan(ItemStack stack);

    /** How valuable the state is to this scanner. */
    int getOreValue(ItemStack stack, IBlockState state);
}
