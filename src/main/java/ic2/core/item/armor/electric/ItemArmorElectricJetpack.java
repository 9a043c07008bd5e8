/*
 * An electric jetpack worn on the chest, drawing its sprite from entry 1 of the i2 sheet and its
 * names from the electricJetpack entry.
 */
package ic2.core.item.armor.electric;

import ic2.core.item.armor.base.ItemArmorElectricJetpackBase;
import ic2.core.platform.lang.storage.Ic2ItemLang;

import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;

/** The electric jetpack: 30000 EU at tier 1, charged at up to 60 EU a tick. */
public class ItemArmorElectricJetpack extends ItemArmorElectricJetpackBase {
    public ItemArmorElectricJetpack() {
        super(1, EntityEquipmentSlot.CHEST);
        setUnlocalizedName(Ic2ItemLang.electricJetpack);
    }

    @Override
    public boolean canProvideEnergy(ItemStack stack) {
        // It reports that it provides no energy.
        return false;
    }

    @Override
    public double getMaxCharge(ItemStack stack) {
        return 30000;
    }

    @Override
    public int getTier(ItemStack stack) {
        return 1;
    }

    @Override
    public double getTransferLimit(ItemStack stack) {
        return 60;
    }
}
