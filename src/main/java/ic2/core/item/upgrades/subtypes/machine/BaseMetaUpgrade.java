package ic2.core.item.upgrades.subtypes.machine;

import ic2.api.classic.item.IMachineUpgradeItem;
import ic2.api.classic.recipe.machine.MachineOutput;
import ic2.api.classic.tile.IMachine;
import ic2.api.recipe.IRecipeInput;
import ic2.core.Direction;
import ic2.core.IC2;
import ic2.core.inventory.base.IHasGui;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.util.misc.FluidHelper;
import ic2.core.util.misc.StackUtil;
import ic2.core.util.obj.ToolTipType;

import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * One kind of machine upgrade, a subtype of the upgrade item, which hands each call on to it. It keeps
 * nothing itself: its settings live in the upgrade stack's NBT, among them the side it works on
 * ("Direction") and the player who set it ("Owner").
 */
public abstract class BaseMetaUpgrade {

    /**
     * While this is false the upgrade item never calls onTick.
     */
    public boolean needsTick() {
        return false;
    }

    public void onTick(ItemStack upgrade, IMachine machine) {
    }

    public void onInstalling(ItemStack upgrade, IMachine machine) {
    }

    public void onProcessFinished(ItemStack upgrade, IMachine machine) {
    }

    public void onProcessEndPre(ItemStack upgrade, IMachine machine, MachineOutput output) {
    }

    public void onProcessEndPost(ItemStack upgrade, IMachine machine, IRecipeInput input, MachineOutput output, List<ItemStack> items) {
    }

    public abstract IMachineUpgradeItem.UpgradeType getType();

    public abstract LocaleComp getName();

    @SideOnly(Side.CLIENT)
    public abstract TextureAtlasSprite getTexture();

    /**
     * Only when this is true does setDirection record the player as owner.
     */
    public boolean usesOwner() {
        return false;
    }

    public boolean usesDirection() {
        return false;
    }

    public boolean hasInventory(ItemStack stack) {
        return false;
    }

    public IHasGui getInventory(EntityPlayer player, EnumHand hand, ItemStack stack) {
        return null;
    }

    public void addInfo(ItemStack stack, EntityPlayer player, List<String> tooltip, Map<ToolTipType, List<String>> toolTips) {
    }

    /**
     * Whether a right-click in the air runs onRightClick; by default an upgrade with an inventory does.
     */
    public boolean usesExtraRightClick(ItemStack item) {
        // The item's right-click in the air goes to onRightClick only when this is true.
        return hasInventory(item);
    }

    /**
     * Opens the upgrade's inventory while the side-inventory key is held.
     */
    public void onRightClick(ItemStack item, World world, EntityPlayer player, EnumHand hand) {
        // Both an inventory and the held key are needed; a plain right-click opens nothing.
        if (hasInventory(item) && IC2.keyboard.isSideinventoryKeyDown(player)) {
            IC2.platform.launchGui(player, getInventory(player, hand, item), hand);
        }
    }

    public int getMaxStackSize(ItemStack stack) {
        return 64;
    }

    public void onNetworkEvent(EntityPlayer player, ItemStack stack, int key) {
    }

    /**
     * The player points the upgrade at a side of the machine (the face clicked while sneaking) and, for an
     * upgrade that uses an owner, becomes its owner.
     */
    public void setDirection(ItemStack upgrade, EntityPlayer player, EnumFacing side) {
        NBTTagCompound nbt = StackUtil.getOrCreateNbtData(upgrade);
        for (Direction dir : Direction.directions) {
            // The Direction's ordinal is stored as a byte; a side with no matching Direction
            // leaves the stored one as it was.
            if (dir.toFacing() == side) nbt.func_74774_a("Direction", (byte) dir.ordinal());
        }
        // Each new direction also replaces the owner with the player who set it.
        if (usesOwner()) nbt.func_186854_a("Owner", player.func_110124_au());
    }

    /**
     * The side the upgrade works on, or null when none is set.
     */
    public Direction getDirection(ItemStack upgrade) {
        NBTTagCompound nbt = StackUtil.getNbtData(upgrade);
        // The stored byte indexes Direction.directions, so that array's order must stay as it is
        // for saved upgrades.
        return nbt.func_74764_b("Direction") ? Direction.directions[nbt.func_74771_c("Direction")] : null;
    }

    public long getWorldTime(IMachine machine) {
        // Total world time, for timing an upgrade's work.
        return machine.getMachineWorld().func_82737_E();
    }

    /**
     * The machine's own fluid handler on that side, or null.
     */
    public IFluidHandler getInternalTank(TileEntity machine, EnumFacing side) {
        // Same lookup as getTank; the two differ only in which tile and side the caller passes.
        return FluidHelper.getFluidHandler(machine, side);
    }

    /**
     * The neighbour's fluid handler on the side that faces the machine, or null.
     */
    public IFluidHandler getTank(ItemStack upgrade, TileEntity tile, EnumFacing side) {
        return FluidHelper.getFluidHandler(tile, side);
    }
}
