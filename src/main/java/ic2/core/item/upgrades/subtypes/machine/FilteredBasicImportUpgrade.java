/*
 * Pulls items from a neighbouring inventory into a machine, one item per move, using the direction
 * and filter stored on the upgrade item. onTick runs importItems only while the machine is idle
 * and the world time is a multiple of 20. onProcessFinished and onProcessEndPost run the same
 * transfer right after a process. Each transfer looks up the block on the configured side, wraps
 * both inventories in transporters and moves only items that pass both the upgrade's filter and
 * the machine's own filter.
 */
package ic2.core.item.upgrades.subtypes.machine;

import ic2.api.classic.item.IMachineUpgradeItem;
import ic2.api.classic.recipe.machine.MachineOutput;
import ic2.api.classic.tile.IMachine;
import ic2.api.recipe.IRecipeInput;
import ic2.core.Direction;
import ic2.core.inventory.filters.IFilter;
import ic2.core.inventory.filters.MachineFilter;
import ic2.core.inventory.filters.TupleFilter;
import ic2.core.inventory.transport.IItemTransporter;
import ic2.core.inventory.transport.TransporterManager;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2ItemLang;
import ic2.core.platform.textures.Ic2Icons;

import java.util.List;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class FilteredBasicImportUpgrade extends BaseFilteredUpgrade {
    @Override
    public void onTick(ItemStack upgrade, IMachine machine) {
        // Because busy machines are skipped here, a running machine is refilled only by the calls
        // made after a process finishes.
        if(!machine.isProcessing()) {
            if(getWorldTime(machine) % 20 == 0) importItems(upgrade, machine);
        }
    }
   
    /**
     * Nothing moves when the upgrade has no direction, no block sits on that side, or either
     * inventory has no transporter.
     */
    public void importItems(ItemStack upgrade, IMachine machine) {
        Direction dir = this.getDirection(upgrade);
        if(dir != null) {
            TileEntity tile = dir.applyTo(machine.getMachineWorld(), machine.getMachinePos());
            if(tile != null) {
                IItemTransporter mach = TransporterManager.manager.getTransporter(machine, true);
                IItemTransporter target = TransporterManager.manager.getTransporter(this.getInventory(upgrade, tile), true);
                if(mach != null && target != null) {
                    // TupleFilter joins the configured filter with MachineFilter, so an item is
                    // pulled only if it matches the upgrade and the machine's filter accepts it.
                    IFilter filter = new TupleFilter(this.getFilter(upgrade), new MachineFilter(machine));
                    // Each pass moves at most one item, so upgrade.field_77994_a sets the number
                    // of passes per call, capped at 9: a value of 4 allows up to 4 items and 20
                    // allows 9.
                    int max = Math.min(9, upgrade.field_77994_a);
                    for(int i = 0; i < max; i++) {
                        // The removeItem call with false only asks which single item would come
                        // out. The item leaves the target in the later call with true, and only
                        // for the count that addItem placed in the machine.
                        ItemStack stack = target.removeItem(filter, dir.getInverse().toFacing(), 1, false);
                        // The whole transfer stops at the first empty pull or refused insert
                        // instead of trying other items.
                        if(stack == null) return;
                        ItemStack added = mach.addItem(stack, dir.toFacing(), true);
                        if(added.field_77994_a <= 0) return;
                        target.removeItem(filter, dir.getInverse().toFacing(), added.field_77994_a, true);
                    }
                }
            }
        }
    }
    
    @Override
    public boolean needsTick() {
        return true;
    }

    @Override
    public void onProcessFinished(ItemStack upgrade, IMachine machine) {
        this.importItems(upgrade, machine);
    }
    
    @Override
    public void onProcessEndPost(ItemStack upgrade, IMachine machine, IRecipeInput input, MachineOutput output, List<ItemStack> items) {
        Direction dir = this.getDirection(upgrade);
        if(dir != null) {
            TileEntity tile = dir.applyTo(machine.getMachineWorld(), machine.getMachinePos());
            if(tile != null) {
                IItemTransporter mach = TransporterManager.manager.getTransporter(machine, true);
                IItemTransporter target = TransporterManager.manager.getTransporter(this.getInventory(upgrade, tile), true);
                if(mach != null && target != null) {
                    int max = Math.min(9, upgrade.field_77994_a);
                    IFilter filter = new TupleFilter(this.getFilter(upgrade), new MachineFilter(machine));
                    for(int i = 0; i < max; i++) {
                        ItemStack stack = target.removeItem(filter, dir.getInverse().toFacing(), 1, false);
                        if(stack == null) return;
                        ItemStack added = mach.addItem(stack, dir.toFacing(), true);
                        if(added.field_77994_a <= 0) return;
                        target.removeItem(filter, dir.getInverse().toFacing(), added.field_77994_a, true);
                    }
                }
            }
        }
    }
    
    @Override
    public IMachineUpgradeItem.UpgradeType getType() {
        return IMachineUpgradeItem.UpgradeType.ImportExport;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public TextureAtlasSprite getTexture() {
        return Ic2Icons.getTextures("i0")[152];
    }

    @Override
    public LocaleComp getName() {
        return Ic2ItemLang.basicFilteredImportUpgrade;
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
