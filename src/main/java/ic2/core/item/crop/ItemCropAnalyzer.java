/*
 * Handheld electric crop tool with two modes, kept as a "Calculator" boolean in the stack's NBT:
 * analyze mode (false) and breed mode (true). On the server, right-clicking flips that flag while
 * the mode-switch key is held, and otherwise opens a GUI. getInventory reads the same flag to
 * choose the breeder or analyzer inventory, so the mode at click time decides which screen opens.
 * The GUI id also lives on the stack under "GuiID", with -1 meaning none. Payload packets that
 * arrive while a crop breeder container is open go through onNetworkEvent, which scrolls the
 * breeder's lists, runs a breed or clears the results.
 */
package ic2.core.item.crop;

import ic2.api.classic.item.ICropAnalyzer;
import ic2.api.classic.item.IDamagelessElectricItem;
import ic2.api.classic.network.ICustomNetworkItemEventListener;
import ic2.api.classic.network.INetworkFieldData;
import ic2.api.item.ElectricItem;
import ic2.core.IC2;
import ic2.core.inventory.base.IHandHeldInventory;
import ic2.core.inventory.base.IHasGui;
import ic2.core.item.base.ItemIC2;
import ic2.core.item.inv.container.ContainerCropBreeder;
import ic2.core.item.inv.inventories.CropAnalyzerInventory;
import ic2.core.item.inv.inventories.InventoryCropBreeder;
import ic2.core.network.fieldEvents.custom.PayloadFieldPacket;
import ic2.core.platform.lang.storage.Ic2InfoLang;
import ic2.core.platform.lang.storage.Ic2ItemLang;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.platform.registry.Ic2Lang;
import ic2.core.util.misc.StackUtil;
import ic2.core.util.obj.ToolTipType;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemCropAnalyzer extends ItemIC2 implements IHandHeldInventory, IDamagelessElectricItem, ICustomNetworkItemEventListener, ICropAnalyzer {

    public ItemCropAnalyzer() {
        super();
        this.func_77625_d(1);
        this.setUnlocalizedName(Ic2ItemLang.cropAnalyzer);
        this.setNoRepair();

    }

    @SideOnly(Side.CLIENT)
    @Override
    public void onSortedItemToolTip(ItemStack stack, EntityPlayer player, boolean debugTooltip, List<String> tooltip, Map<ToolTipType, List<String>> sortedTooltip) {
        super.onSortedItemToolTip(stack, player, debugTooltip, tooltip, sortedTooltip);
        // The flag is read with getNbtData, so a stack that has never been switched reads false
        // and shows analyze mode.
        tooltip.add((StackUtil.getNbtData(stack).func_74767_n("Calculator") ? Ic2InfoLang.cropBreedMode : Ic2InfoLang.cropAnalyzeMode).getLocalized());
        List<String> ctrlTip = sortedTooltip.get(ToolTipType.Ctrl);
        // Key index 2 is used only to name a key in the hint text; the actual switch in the
        // right-click handler checks isModeSwitchKeyDown.
        int key = 2;
        ctrlTip.add(Ic2Lang.onItemRightClick.getLocalized());
        ctrlTip.add(TextFormatting.UNDERLINE + Ic2Lang.pressTo.getLocalizedFormatted(IC2.keyboard.getKeyName(key), Ic2InfoLang.analyzerModes));
    }

    @Override
    public List<Integer> getValidVariants() {
        return Arrays.asList(0);
    }

    @Override
    public int getTextureEntry(int meta) {
        return 43;
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(ItemStack itemStackIn, World worldIn, EntityPlayer playerIn, EnumHand hand) {
        // Only the simulating side toggles the mode or opens the GUI; both sides still return
        // SUCCESS with the same stack.
        if (IC2.platform.isSimulating()) {
            if (IC2.keyboard.isModeSwitchKeyDown(playerIn)) {
                NBTTagCompound nbt = StackUtil.getOrCreateNbtData(itemStackIn);
                // A missing flag reads false, so the first switch creates the NBT and turns breed
                // mode on, and the next switch turns it off again.
                boolean result = !nbt.func_74767_n("Calculator");
                nbt.func_74757_a("Calculator", result);
                IC2.platform.messagePlayer(playerIn, result ? Ic2InfoLang.cropBreedMode : Ic2InfoLang.cropAnalyzeMode);
            } else {
                IC2.platform.launchGui(playerIn, this.getInventory(playerIn, hand, itemStackIn), hand);
            }
        }

        return ActionResult.newResult(EnumActionResult.SUCCESS, itemStackIn);
    }

    @Override
    public boolean doesSneakBypassUse(ItemStack stack, IBlockAccess world, BlockPos pos, EntityPlayer player) {
        // Returning true lets the clicked block still receive its own activation while the player
        // sneaks with this item.
        return true;
    }

    @Override
    public IHasGui getInventory(EntityPlayer player, EnumHand hand, ItemStack stack) {
        // Same flag the right-click toggles: true gives the breeder inventory, and false or no NBT
        // gives the analyzer inventory.
        if (StackUtil.getNbtData(stack).func_74767_n("Calculator")) {
            return new InventoryCropBreeder(player, this, stack);
        }
        return new CropAnalyzerInventory(player, this, stack);
    }

    @Override
    public int getGuiId(ItemStack stack) {
        NBTTagCompound nbt = StackUtil.getNbtData(stack);
        // A missing key yields -1, the same value setGuiID uses to delete the tag, so "no GUI"
        // round-trips without storing -1.
        if (nbt.func_74764_b("GuiID")) {
            return nbt.func_74762_e("GuiID");
        }
        return -1;
    }

    @Override
    public void setGuiID(ItemStack stack, int id) {
        // -1 removes the key instead of storing it, keeping the stack's NBT free of a stale id.
        if (id == -1) {
            StackUtil.getOrCreateNbtData(stack).func_82580_o("GuiID");
            return;
        }
        StackUtil.getOrCreateNbtData(stack).func_74768_a("GuiID", id);
    }

    @Override
    public boolean canProvideEnergy(ItemStack stack) {
        return false;
    }

    @Override
    public double getMaxCharge(ItemStack stack) {
        // Capacity 50000 at tier 1 with at most 100 per transfer; getDurabilityForDisplay divides
        // by this value.
        return 50000;
    }

    @Override
    public int getTier(ItemStack stack) {
        return 1;
    }

    @Override
    public double getTransferLimit(ItemStack stack) {
        return 100;
    }

    @Override
    public double getDurabilityForDisplay(ItemStack stack) {
        // Fraction of charge missing: 12500 of 50000 gives 1.0 - 0.25 = 0.75, shown as a bar a
        // quarter full.
        return 1.0 - ElectricItem.manager.getCharge(stack) / this.getMaxCharge(stack);
    }

    @Override
    public boolean showDurabilityBar(ItemStack stack) {
        return true;
    }


    @SideOnly(Side.CLIENT)
    @Override
    public void func_150895_a(Item itemIn, CreativeTabs tab, List<ItemStack> subItems) {
        ItemStack stack = new ItemStack(this, 1, 0);
        ItemStack chargedStack = new ItemStack(this, 1, 0);
        // Adds two creative entries, one emptied and one filled. Integer.MAX_VALUE is passed as
        // both amount and tier, and the transfer limit is ignored, so each call empties or fills
        // the stack at once.
        ElectricItem.manager.discharge(stack, Integer.MAX_VALUE, Integer.MAX_VALUE, true, false, false);
        ElectricItem.manager.charge(chargedStack, Integer.MAX_VALUE, Integer.MAX_VALUE, true, false);
        subItems.add(stack);
        subItems.add(chargedStack);
    }

    @Override
    public void onNetworkEvent(ItemStack stack, EntityPlayer player, INetworkFieldData data) {
        // Ignores events for any stack that does not match the registered crop analyzer stack.
        if (!StackUtil.isStackEqual(stack, Ic2Items.cropAnalyzer)) {
            return;
        }
        if (!(data instanceof PayloadFieldPacket)) {
            return;
        }
        PayloadFieldPacket payload = (PayloadFieldPacket) data;
        // Only acts when the player's open container is a ContainerCropBreeder; in any other case
        // the event is dropped.
        if (player.field_71070_bA instanceof ContainerCropBreeder) {
            InventoryCropBreeder inventory = ((ContainerCropBreeder) player.field_71070_bA).getGuiHolder();
            // Needs the selector in number list 1, and for selectors 0 and 1 the shift after it.
            if (payload.getSize(1) < 1) {
                return;
            }
            // Number 0 is the selector. 0 shifts the provided list and 1 shifts the results list,
            // both by number 1, so selector 1 with number 1 = -3 calls results.offset(-3).
            // Selector 2 reads flag 0: true runs process, false clears the results. Any other
            // selector does nothing.
            int number = payload.getNumber(0);
            if (number < 2 && payload.getSize(1) < 2) {
                return;
            }
            if (number == 0) {
                inventory.provided.offset(payload.getNumber(1));
            } else if (number == 1) {
                inventory.results.offset(payload.getNumber(1));
            } else if (number == 2) {
                boolean process = payload.getFlag(0);
                if (process) {
                    inventory.process();
                } else {
                    inventory.results.clear();
                }
            }
        }
        
    }

    @Override
    public boolean isCropAnalyzer(ItemStack stack) {
        // Always true, so anything that asks ICropAnalyzer treats every stack of this item as an
        // analyzer.
        return true;
    }

}
