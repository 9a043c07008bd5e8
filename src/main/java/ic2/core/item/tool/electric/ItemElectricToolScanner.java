/*
 * Defines the scanner as an electric item with a 10000 EU buffer at tier 1 and a transfer limit of
 * 100. A scan reaches any depth only after its energy is drawn, and ore values come from the
 * shared ore registry.
 */
package ic2.core.item.tool.electric;

import ic2.api.classic.item.IScannerItem;
import ic2.api.classic.recipe.ClassicRecipes;
import ic2.api.item.ElectricItem;
import ic2.core.item.base.BasicElectricItem;
import ic2.core.platform.lang.storage.Ic2ItemLang;

import net.minecraft.block.state.IBlockState;
import net.minecraft.item.ItemStack;

/** The ore scanner: each scan costs 50 EU and reaches 2 layers deep; ores are valued by the ore registry. */
public class ItemElectricToolScanner extends BasicElectricItem implements IScannerItem {
    public ItemElectricToolScanner() {
        setUnlocalizedName(Ic2ItemLang.scanner);
        maxCharge = 10000;
        tier = 1;
        transferLimit = 100;
    }

    @Override
    public int getTextureEntry(int meta) {
        return 40;
    }

    @Override
    public int startLayerScan(ItemStack stack) {
        // Returns 0 when the energy cannot be drawn, so the scan does nothing; a full charge
        // covers 200 scans.
        return ElectricItem.manager.use(stack, 50, null) ? 2 : 0;
    }

    @Override
    public int getOreValue(ItemStack stack, IBlockState state) {
        return ClassicRecipes.oreRegistry.getOreValue(state);
    }
}
