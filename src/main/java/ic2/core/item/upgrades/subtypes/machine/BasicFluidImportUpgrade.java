/*
 * Moves fluid from the neighbouring block on the upgrade's configured side into the machine's own
 * tank, both every tick and whenever a process finishes. importFluids finds the side, the
 * machine's tank on that face and the neighbour's handler, returning early if any is missing. It
 * then moves fluid tank by tank under a budget for each call.
 */
package ic2.core.item.upgrades.subtypes.machine;

import ic2.api.classic.item.IMachineUpgradeItem;
import ic2.api.classic.tile.IMachine;
import ic2.core.Direction;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2ItemLang;
import ic2.core.platform.textures.Ic2Icons;
import ic2.core.util.misc.FluidHelper;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidTankProperties;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class BasicFluidImportUpgrade extends BaseMetaUpgrade {

    @Override
    public boolean needsTick() {
        return true;
    }

    @Override
    public void onTick(ItemStack upgrade, IMachine machine) {
        this.importFluids(upgrade, machine);
    }

    @Override
    public void onProcessFinished(ItemStack upgrade, IMachine machine) {
        this.importFluids(upgrade, machine);
    }

    /**
     * Each tank gets a simulated drain first, so fluid leaves the neighbour only after the
     * internal tank accepts it, and only in the accepted amount.
     */
    public void importFluids(ItemStack upgrade, IMachine machine) {
        Direction dir = getDirection(upgrade);
        if (dir == null) {
            return;
        }
        IFluidHandler internalTank = getInternalTank((TileEntity) machine, dir.toFacing());
        if (internalTank == null) {
            return;
        }
        TileEntity tile = dir.applyToTileEntity((TileEntity) machine);
        if (tile == null) {
            return;
        }
        // The neighbour is queried through its face that points back at the machine, the inverse
        // of the configured side.
        IFluidHandler target = getTank(upgrade, tile, dir.getInverse().toFacing());
        if (target == null) {
            return;
        }
        // The budget in mB scales with stack size: a stack of 4 gives 40, and any stack of 9 or
        // more is capped at 90.
        int limit = Math.min(90, 10 * upgrade.field_77994_a);
        IFluidTankProperties[] props = target.getTankProperties();
        for (int i = 0; i < props.length && limit > 0; i++) {
            FluidStack fluid = props[i].getContents();
            if (fluid != null) {
                FluidStack toFill = target.drain(FluidHelper.copyWithSize(fluid, Math.min(limit, fluid.amount)), false);
                if (toFill != null && toFill.amount > 0) {
                    int added = internalTank.fill(toFill, true);
                    // A tank whose fluid the machine refuses is skipped without spending budget,
                    // so later tanks still get a chance.
                    if (added <= 0) {
                        continue;
                    }
                    target.drain(FluidHelper.copyWithSize(fluid, added), true);
                    // For example, 25 accepted out of a 40 budget leaves 15 for the next tank.
                    limit -= added;
                }
            }
        }
    }

    @Override
    public IMachineUpgradeItem.UpgradeType getType() {
        return IMachineUpgradeItem.UpgradeType.ImportExport;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public TextureAtlasSprite getTexture() {
        return Ic2Icons.getTextures("i0")[148];
    }

    @Override
    public LocaleComp getName() {
        return Ic2ItemLang.basicFluidImportUpgrade;
    }

    @Override
    public boolean usesOwner() {
        return true;
    }

    @Override
    public boolean usesDirection() {
        return true;
    }
}
