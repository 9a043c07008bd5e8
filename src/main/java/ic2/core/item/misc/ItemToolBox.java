/*
 * Defines a one-per-stack toolbox item with three tiers, each with two damage values, that opens a
 * held inventory GUI on right-click. Damage values are read as tier = damage / 2, which picks the
 * inventory class, while the exact value picks the name. The GUI ID needed by IHandHeldInventory
 * is stored in the stack's NBT under "GuiID", with -1 meaning no key is present.
 */
package ic2.core.item.misc;

import ic2.core.IC2;
import ic2.core.inventory.base.IHandHeldInventory;
import ic2.core.inventory.base.IHasGui;
import ic2.core.item.base.ItemIC2;
import ic2.core.item.inv.inventories.ToolBoxInventory;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2ItemLang;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.util.misc.StackUtil;
import ic2.core.util.obj.IBootable;

import java.util.Arrays;
import java.util.List;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemToolBox extends ItemIC2 implements IHandHeldInventory, IBootable {

    public ItemToolBox() {
        super();
        this.func_77627_a(true);
        this.setUnlocalizedName(Ic2ItemLang.toolBox);
        this.func_77625_d(1);
    }

    @Override
    public void onLoad() {
        // Only the even values 2 and 4 are published as shared stacks; 0 is not published here.
        Ic2Items.carbonBox = new ItemStack(this, 1, 2);
        Ic2Items.iridiumBox = new ItemStack(this, 1, 4);
    }

    @Override
    public List<Integer> getValidVariants() {
        return Arrays.asList(0, 1, 2, 3, 4, 5);
    }

    @Override
    public int getTextureEntry(int meta) {
        // The two ranges map as follows: damage 0 gives 57 and 1 gives 56, while 2 through 5 give
        // 25 through 28.
        if (meta > 1) {
            return 25 + (meta - 2);
        }

        return 57 - meta;
    }

    @Override
    public LocaleComp getLangComponent(ItemStack stack) {
        // Names follow the pairs 0/1, 2/3 and 4/5, with the odd value of each pair using the
        // Filled name and 0 falling back to the base name.
        switch (stack.func_77960_j()) {
            case 1:
                return Ic2ItemLang.toolBoxFilled;
            case 2:
                return Ic2ItemLang.carbonBox;
            case 3:
                return Ic2ItemLang.carbonBoxFilled;
            case 4:
                return Ic2ItemLang.iridiumBox;
            case 5:
                return Ic2ItemLang.iridiumBoxFilled;
            default:
                return super.getLangComponent(stack);
        }
    }

    @Override
    public IHasGui getInventory(EntityPlayer player, EnumHand hand, ItemStack stack) {
        // Integer division pairs the values: 0 and 1 give 0 (the default inventory), 2 and 3 give
        // 1, and 4 and 5 give 2; any higher value falls through to the default.
        int type = stack.func_77960_j() / 2;
        if (type == 1) { // Carbon Toolbox
            return new ToolBoxInventory.CarbonBoxInventory(player, this, stack);
        } else if (type == 2) { // Iridium Toolbox
            return new ToolBoxInventory.IridiumBoxInventory(player, this, stack);
        }

        return new ToolBoxInventory(player, this, stack);
    }

    @Override
    public int getGuiId(ItemStack stack) {
        // A stack without the key reads as -1, the same value that setGuiID turns into removing
        // the key, so "no GUI" is stored as absence.
        NBTTagCompound nbt = StackUtil.getNbtData(stack);
        if (nbt.func_74764_b("GuiID")) {
            return nbt.func_74762_e("GuiID");
        }

        return -1;
    }

    @Override
    public void setGuiID(ItemStack stack, int id) {
        if (id == -1) {
            StackUtil.getOrCreateNbtData(stack).func_82580_o("GuiID");
            return;
        }

        StackUtil.getOrCreateNbtData(stack).func_74768_a("GuiID", id);
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(ItemStack itemStackIn, World worldIn, EntityPlayer playerIn, EnumHand hand) {
        // The GUI is launched only when simulating; SUCCESS is returned either way.
        if (IC2.platform.isSimulating()) {
            IC2.platform.launchGui(playerIn, this.getInventory(playerIn, hand, itemStackIn), hand);
        }

        return ActionResult.newResult(EnumActionResult.SUCCESS, itemStackIn);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void func_150895_a(Item itemIn, CreativeTabs tab, List<ItemStack> subItems) {
        // Only the even damage values are listed, so the Filled variants never show up in the
        // creative list.
        subItems.add(new ItemStack(this, 1, 0));
        subItems.add(new ItemStack(this, 1, 2));
        subItems.add(new ItemStack(this, 1, 4));
    }
}
