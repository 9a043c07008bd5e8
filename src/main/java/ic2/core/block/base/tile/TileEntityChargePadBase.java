package ic2.core.block.base.tile;

import ic2.core.item.upgrades.ItemChargePadUpgrade;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;

/**
 * Base of the charge pads: the type gives the pad's tier, and the pad upgrades in its slots are its
 * upgrade stats, collected again by setUpgradeStats whenever an upgrade slot changes.
 */
public class TileEntityChargePadBase extends TileEntityMachine {
    public PadType type;
    public List<PadUpgrade> upgrades = new ArrayList<PadUpgrade>();

    public TileEntityChargePadBase(int slots, PadType type) {
        super(slots);
        this.type = type;
    }

    /**
     * The list is rebuilt from scratch over every slot. Items that are not pad upgrades, and
     * upgrades with no stats, are skipped. Each upgrade stack adds one entry, whatever its count.
     */
    public void setUpgradeStats() {
        upgrades.clear();
        for (ItemStack stack : inventory) {
            if (stack != null && stack.func_77973_b() instanceof ItemChargePadUpgrade) {
                PadUpgrade upgrade = ((ItemChargePadUpgrade) stack.func_77973_b()).getUpgrade(stack);
                if (upgrade != null) {
                    upgrades.add(upgrade);
                }
            }
        }
    }

    public static class PadType {
        final int tier;

        public PadType(int tier) {
            this.tier = tier;
        }

        public int getTier() {
            return tier;
        }
    }

    /** An upgrade's needs: the lowest pad tier it fits, and whether it goes in a field (project) slot. */
    public static class PadUpgrade {
        public final int requiredTier;
        public final boolean isProject;

        public PadUpgrade(int requiredTier, boolean isProject) {
            this.requiredTier = requiredTier;
            this.isProject = isProject;
        }
    }
}
