/*
 * Machine upgrade item whose stack meta is an index into the upgrades list, and every call is
 * handed to the upgrade at that index. The item holds no state of its own; each upgrade's
 * settings, and the "GuiID" of an open screen, live in the stack's NBT. Right-click in the air,
 * sneak-click on a block, tooltips, network events and the machine callbacks (install, tick,
 * process end) all go through getUpgrade first.
 */
package ic2.core.item.upgrades;

import ic2.api.classic.item.IMachineUpgradeItem;
import ic2.api.classic.recipe.machine.MachineOutput;
import ic2.api.classic.tile.IMachine;
import ic2.api.network.INetworkItemEventListener;
import ic2.api.recipe.IRecipeInput;
import ic2.core.IC2;
import ic2.core.inventory.base.IHandHeldInventory;
import ic2.core.inventory.base.IHasGui;
import ic2.core.item.base.ItemIC2;
import ic2.core.item.upgrades.subtypes.machine.BaseMetaUpgrade;
import ic2.core.item.upgrades.subtypes.machine.BasicFluidImportUpgrade;
import ic2.core.item.upgrades.subtypes.machine.CobbleGenUpgrade;
import ic2.core.item.upgrades.subtypes.machine.CraftingUpgrade;
import ic2.core.item.upgrades.subtypes.machine.FilteredBasicImportUpgrade;
import ic2.core.item.upgrades.subtypes.machine.FilteredExportUpgrade;
import ic2.core.item.upgrades.subtypes.machine.FilteredFluidExportUpgrade;
import ic2.core.item.upgrades.subtypes.machine.FilteredFluidImportUpgrade;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.util.misc.StackUtil;
import ic2.core.util.obj.IBootable;
import ic2.core.util.obj.ToolTipType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * The machine upgrades: one item whose meta picks the upgrade kind, to which each call is handed on.
 */
public class ItemMachineUpgrade extends ItemIC2 implements IMachineUpgradeItem, IHandHeldInventory, INetworkItemEventListener, IBootable {
    /** The upgrade kinds by meta. */
    public static final List<BaseMetaUpgrade> upgrades = Arrays.asList(new CraftingUpgrade(), new BasicFluidImportUpgrade(), new FilteredFluidExportUpgrade(),
            new FilteredFluidImportUpgrade(), new FilteredBasicImportUpgrade(), new FilteredExportUpgrade(), new CobbleGenUpgrade());

    public ItemMachineUpgrade() {
        // Marks the item as having subtypes, so stacks with different meta count as different
        // upgrades.
        this.func_77627_a(true);
    }

    @Override
    public void onLoad() {
        // Only meta 0 is stored in Ic2Items; it is the CraftingUpgrade, the first entry of the
        // list.
        Ic2Items.craftingUpgrade = new ItemStack(this, 1, 0);
    }

    public BaseMetaUpgrade getUpgrade(ItemStack stack) {
        // The meta is used as the list index with no range check, so it must be between 0 and 6.
        return upgrades.get(stack.func_77960_j());
    }

    @Override
    public LocaleComp getLangComponent(ItemStack stack) {
        // The name comes from the upgrade, so every meta is named by its own kind.
        return getUpgrade(stack).getName();
    }

    @Override
    public List<Integer> getValidVariants() {
        List<Integer> metas = new ArrayList<Integer>();
        // One variant per list entry: seven entries give the metas 0 through 6.
        for (int i = 0; i < upgrades.size(); i++) metas.add(i);
        return metas;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public TextureAtlasSprite getTexture(int meta) {
        // The texture is looked up by meta directly, without an ItemStack.
        return upgrades.get(meta).getTexture();
    }

    @Override
    public int getItemStackLimit(ItemStack stack) {
        // The upgrade decides the stack size; BaseMetaUpgrade returns 64 unless overridden.
        return getUpgrade(stack).getMaxStackSize(stack);
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(ItemStack stack, World world, EntityPlayer player, EnumHand hand) {
        // Upgrades that take no extra right-click get the default behaviour; by default that means
        // every upgrade without an inventory.
        if (!getUpgrade(stack).usesExtraRightClick(stack)) return super.func_77659_a(stack, world, player, hand);
        // Only the simulating side runs the upgrade's handler, and SUCCESS is returned on both
        // sides.
        if (IC2.platform.isSimulating()) getUpgrade(stack).onRightClick(stack, world, player, hand);
        return ActionResult.newResult(EnumActionResult.SUCCESS, stack);
    }

    /** Sneak-clicking a face of the machine points a directed upgrade at that side. */
    @Override
    public EnumActionResult func_180614_a(ItemStack stack, EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        // PASS leaves the click to normal block handling when the upgrade has no direction.
        if (!getUpgrade(stack).usesDirection()) return EnumActionResult.PASS;
        // The direction, and the owner if the upgrade uses one, is written into the stack NBT on
        // the simulating side only.
        if (IC2.platform.isSimulating()) getUpgrade(stack).setDirection(stack, player, facing);
        return EnumActionResult.SUCCESS;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void onSortedItemToolTip(ItemStack stack, EntityPlayer player, boolean debugTooltip, List<String> tooltip, Map<ToolTipType, List<String>> sortedTooltip) {
        getUpgrade(stack).addInfo(stack, player, tooltip, sortedTooltip);
    }

    @Override
    public void onNetworkEvent(ItemStack stack, EntityPlayer player, int event) {
        getUpgrade(stack).onNetworkEvent(player, stack, event);
    }

    @Override
    public IHasGui getInventory(EntityPlayer player, EnumHand hand, ItemStack stack) {
        // The base upgrade returns null here, so only upgrades that override it produce a screen.
        return getUpgrade(stack).getInventory(player, hand, stack);
    }

    @Override
    public int getGuiId(ItemStack stack) {
        NBTTagCompound nbt = StackUtil.getNbtData(stack);
        // A missing key reads as -1, matching the value setGuiID removes the key for.
        return nbt.func_74764_b("GuiID") ? nbt.func_74762_e("GuiID") : -1;
    }

    @Override
    public void setGuiID(ItemStack stack, int id) {
        // Storing -1 removes the key, so a cleared id reads back as -1.
        if (id == -1) StackUtil.getOrCreateNbtData(stack).func_82580_o("GuiID");
        else StackUtil.getOrCreateNbtData(stack).func_74768_a("GuiID", id);
    }

    @Override
    public UpgradeType getType(ItemStack stack) {
        return getUpgrade(stack).getType();
    }

    @Override
    public void onInstalling(ItemStack stack, IMachine machine) {
        getUpgrade(stack).onInstalling(stack, machine);
    }

    @Override
    public void onTick(ItemStack stack, IMachine machine) {
        // The tick is passed on only when needsTick is true, which the base class reports as
        // false.
        if (getUpgrade(stack).needsTick()) getUpgrade(stack).onTick(stack, machine);
    }

    @Override
    public void onProcessFinished(ItemStack stack, IMachine machine) {
        getUpgrade(stack).onProcessFinished(stack, machine);
    }

    @Override
    public void onProcessEndPre(ItemStack stack, IMachine machine, MachineOutput output) {
        getUpgrade(stack).onProcessEndPre(stack, machine, output);
    }

    @Override
    public void onProcessEndPost(ItemStack stack, IMachine machine, IRecipeInput input, MachineOutput output, List<ItemStack> results) {
        getUpgrade(stack).onProcessEndPost(stack, machine, input, output, results);
    }

    @Override
    public int getExtraTier(ItemStack stack, IMachine machine) {
        // Every upgrade reports 0 extra tiers, whatever the meta or the machine.
        return 0;
    }
}
