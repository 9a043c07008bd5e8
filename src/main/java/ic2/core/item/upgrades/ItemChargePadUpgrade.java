package ic2.core.item.upgrades;

import ic2.core.block.base.tile.TileEntityChargePadBase.PadUpgrade;
import ic2.core.item.base.ItemMeta;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.util.obj.IBootable;

import java.util.Arrays;
import java.util.List;

import net.minecraft.item.ItemStack;

/** The charge pad upgrades: armor priority, then the basic, normal and advanced field upgrades, by meta. */
public class ItemChargePadUpgrade extends ItemMeta implements IBootable {
    /**
     * Position in this list is the meta that getUpgrade reads: index 0 is armor priority, 3 the
     * advanced field upgrade.
     */
    public static final List<PadUpgrade> upgrades = Arrays.asList(new PadUpgrade(1, false), new PadUpgrade(1, true), new PadUpgrade(2, true), new PadUpgrade(3, true));

    @Override
    public void onLoad() {
        Ic2Items.padUpgradeArmorPriorty = add("padUpgradeArmorPriorty");
        Ic2Items.padUpgradeBasicFieldUpgrade = add("padUpgradeBasicFieldUpgrade");
        Ic2Items.padUpgradeFieldUpgrade = add("padUpgradeFieldUpgrade");
        Ic2Items.padUpgradeAdvFieldUpgrade = add("padUpgradeAdvFieldUpgrade");
    }

    /** The upgrade of the stack's meta, or null for an unknown meta. */
    public PadUpgrade getUpgrade(ItemStack stack) {
        int meta = stack.func_77960_j();
        // Metas from 4 up have no upgrade.
        return meta < upgrades.size() ? upgrades.get(meta) : null;
    }
}
