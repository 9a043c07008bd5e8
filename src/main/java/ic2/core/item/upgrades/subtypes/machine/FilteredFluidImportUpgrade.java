/*
 * Moves fluids from the neighbouring block's tank on the configured side into the machine's
 * internal tank, only for fluids the upgrade's fluid filter allows. The amount per call is bounded
 * by the upgrade count and the machine's energy. It runs on every tick and again when a process
 * finishes, mirroring the fluid export upgrade with source and destination swapped. Energy is
 * charged after the transfer, from the total amount moved.
 */
package ic2.core.item.upgrades.subtypes.machine;

import ic2.api.classic.item.IMachineUpgradeItem;
import ic2.api.classic.tile.IMachine;
import ic2.core.Direction;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2ItemLang;
import ic2.core.platform.textures.Ic2Icons;
import ic2.core.util.misc.FluidHelper;

import java.util.List;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Tuple;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidTankProperties;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class FilteredFluidImportUpgrade extends BaseFluidFilteredUpgrade {
    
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
    
    public void importFluids(ItemStack upgrade, IMachine machine) {
        Direction dir = this.getDirection(upgrade);
        if(dir != null) {
            IFluidHandler internalTank = this.getInternalTank((TileEntity)machine, dir.toFacing());
            if(internalTank == null) return;
            TileEntity tile = dir.applyToTileEntity((TileEntity)machine);
            if(tile == null) return;
            IFluidHandler target = this.getTank(upgrade, tile, dir.getInverse().toFacing());
            if(target == null) return;
            // The cap is 1000 per upgrade, at most 9000, and 100 per whole energy unit, since the
            // energy is cast to int before the multiply: 2 upgrades with 5 energy give min(2000,
            // 500) = 500.
            int limit = Math.min(Math.min(9_000, 1000 * upgrade.field_77994_a), (int)machine.getEnergy() * 100);
            if(limit <= 0) return;
            Tuple<Boolean, List<FluidStack>> allowed = this.getFluids(upgrade);
            if(allowed == null) return;
            int used = 0;
            // Reads the slots of the neighbouring tank, not the machine's, because fluid flows
            // inward here.
            IFluidTankProperties[] props = target.getTankProperties();
            for(int i = 0; i < props.length && limit > 0; i++) {
                FluidStack fluid = props[i].getContents();
                if(fluid == null || !this.isValidFluid(allowed, fluid)) continue;
                // The target is drained with false to see what could leave, the internal tank is
                // filled for real, and only the amount it took is then drained from the target
                // with true.
                FluidStack toFill = target.drain(FluidHelper.copyWithSize(fluid, Math.min(limit, fluid.amount)), false);
                if(toFill == null || toFill.amount <= 0) continue;
                int added = internalTank.fill(toFill, true);
                if(added <= 0) continue;
                target.drain(FluidHelper.copyWithSize(fluid, added), true);
                limit -= added;
                used += added;
            }
            // Costs one energy per 100 moved, at least 1, even when nothing moved once the checks
            // above pass: 500 moved costs 5.
            machine.useEnergy(Math.max(1, used / 100), false);
        }
    }
    
    @Override
    public IMachineUpgradeItem.UpgradeType getType() {
        return IMachineUpgradeItem.UpgradeType.ImportExport;
    }
    
    @Override
    @SideOnly(Side.CLIENT)
    public TextureAtlasSprite getTexture() {
        return Ic2Icons.getTextures("i0")[157];
    }
    
    @Override
    public LocaleComp getName() {
        return Ic2ItemLang.filteredFluidImportUpgrade;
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
