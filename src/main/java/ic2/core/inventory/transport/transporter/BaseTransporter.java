package ic2.core.inventory.transport.transporter;

import ic2.core.inventory.transport.IItemTransporter;
import ic2.core.util.misc.StackUtil;

import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;

/**
 * Auto transporters mark the inventory changed at once; the others record it and do so in
 * onFinishedActions.
 */
public abstract class BaseTransporter implements IItemTransporter {
    protected boolean auto;
    boolean didAction;

    public BaseTransporter(boolean auto) {
        this.auto = auto;
    }

    /**
     * Returns how many of the stack were (or would be) put in.
     */
    public abstract int injectItem(ItemStack stack, EnumFacing side, boolean doAdd);

    public abstract void markInventoryDirty();

    @Override
    public ItemStack addItem(ItemStack stack, EnumFacing side, boolean doAdd) {
        // The result is a copy of the input sized to the count put in. It has size 0 when nothing
        // fit.
        return StackUtil.copyWithSize(stack, injectItem(stack, side, doAdd));
    }

    public void setDidAction() {
        didAction = true;
    }

    protected void onAction() {
        // Auto marks the inventory at once. Otherwise the change waits for onFinishedActions.
        if (auto) markInventoryDirty();
        else setDidAction();
    }

    @Override
    public void onFinishedActions() {
        // The flag is cleared so the next batch starts fresh. An auto transporter never sets it.
        if (didAction) markInventoryDirty();
        didAction = false;
    }

    public boolean canMerge(ItemStack a, ItemStack b) {
        // Used to keep one removal to a single kind of item.
        return StackUtil.isStackEqual(a, b, false, false);
    }
}
