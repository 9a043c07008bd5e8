package ic2.core.block.misc.tile;

import ic2.core.platform.registry.Ic2Items;
import ic2.core.util.misc.StackUtil;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumHand;

/**
 * A barrel of beer: each wheat put in brews one unit, and mugs are filled at the tap. treeTabSide is
 * the horizontal index of the tapped side, -1 with no tap.
 */
public class TileEntityBarrel extends TileEntity {

    /**
     * More wheat is refused once amount reaches this.
     */
    public static final int maxAmount = 32;
    /**
     * A tag without "treeTabSide" reads back as 0, not -1.
     */
    public int treeTabSide = -1;
    public int amount;

    public int getStoredAmount() {
        return amount;
    }

    /**
     * Takes up to count units out and returns that many filled mugs.
     */
    public ItemStack drainAmount(int count) {
        // Clamped to what is stored: asking 10 with 4 stored drains 4 and returns 4 mugs.
        count = Math.min(count, amount);
        amount -= count;
        func_70296_d();
        return StackUtil.copyWithSize(Ic2Items.beerMug, count);
    }

    public ItemStack getBarrelStack() {
        ItemStack stack = Ic2Items.barrel.func_77946_l();
        // Only a barrel holding beer gets an "amount" tag on its stack.
        if (amount > 0) {
            StackUtil.getOrCreateNbtData(stack).func_74768_a("amount", amount);
        }
        return stack;
    }

    /**
     * Brews the held wheat, one item a click; false if the hand holds no wheat or the barrel is full.
     */
    public boolean onRigthClick(EntityPlayer player, EnumHand hand) {
        ItemStack stack = player.func_184586_b(hand);
        // The null check must come first, as the item is read next.
        if (stack == null || stack.func_77973_b() != Items.field_151015_O || amount >= maxAmount) {
            return false;
        }
        amount++;
        // Creative players keep their wheat; a stack used up is cleared from the hand.
        if (!player.field_71075_bZ.field_75098_d && --stack.field_77994_a <= 0) {
            player.func_184611_a(hand, null);
        }
        func_70296_d();
        return true;
    }

    /**
     * The block state follows the tap side, so the block is drawn again.
     */
    public void updateBlock() {
        func_70296_d();
        // The range is this one position, so only this block is redrawn.
        field_145850_b.func_175704_b(field_174879_c, field_174879_c);
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        // Missing keys read as 0.
        amount = nbt.func_74762_e("amount");
        treeTabSide = nbt.func_74762_e("treeTabSide");
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        nbt.func_74768_a("amount", amount);
        nbt.func_74768_a("treeTabSide", treeTabSide);
        return nbt;
    }
}
