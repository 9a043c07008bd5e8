package ic2.core.item.reactor;

import ic2.api.item.ICustomDamageItem;
import ic2.core.item.base.ItemIC2;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.util.misc.StackUtil;
import ic2.core.util.obj.IBootable;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;

/**
 * The reactor parts that wear and are repaired in the canner: condensator (meta 0), lapis condensator
 * (1) and iridium reflector (2). Their wear is kept in the stack's NBT.
 */
public class ItemReactorComponent extends ItemIC2 implements ICustomDamageItem, IBootable {
    static final int[] MAX_DAMAGE = {20000, 100000, 100000};

    public ItemReactorComponent() {
        this.func_77627_a(true);
        this.func_77625_d(1);
    }

    @Override
    public void onLoad() {
        Ic2Items.reactorCondensator = new ItemStack(this, 1, 0);
        Ic2Items.reactorCondensatorLap = new ItemStack(this, 1, 1);
        Ic2Items.reactorReflectorIridium = new ItemStack(this, 1, 2);
    }

    @Override
    public int getCustomDamage(ItemStack stack) {
        return StackUtil.getNbtData(stack).func_74762_e("CustomDamage");
    }

    @Override
    public int getMaxCustomDamage(ItemStack stack) {
        return MAX_DAMAGE[stack.func_77960_j() % MAX_DAMAGE.length];
    }

    @Override
    public void setCustomDamage(ItemStack stack, int damage) {
        StackUtil.getOrCreateNbtData(stack).func_74768_a("CustomDamage", damage);
    }

    @Override
    public boolean applyCustomDamage(ItemStack stack, int damage, EntityLivingBase src) {
        setCustomDamage(stack, getCustomDamage(stack) + damage);
        return true;
    }
}
