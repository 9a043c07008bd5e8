/*
 * Pairs teleporters by storing one target on the transmitter and linking teleporters clicked later
 * to it. The first use on an ITeleporterTarget tile stores that tile's dimension and coordinates
 * with TargetSet. The same happens on any use while the stored target is no longer a teleporter. A
 * later use on a different teleporter points it at the stored target, and points the stored one
 * back at it if that link is missing; the stored target stays on the item. An air right-click with
 * func_70093_af true clears TargetSet, unless the Skip flag left by a block use is set.
 */
package ic2.core.item.tool;

import ic2.api.classic.tile.ITeleporterTarget;
import ic2.core.IC2;
import ic2.core.block.machine.high.TileEntityTeleporter;
import ic2.core.item.base.ItemIC2;
import ic2.core.platform.lang.storage.Ic2InfoLang;
import ic2.core.platform.lang.storage.Ic2ItemLang;
import ic2.core.platform.textures.obj.ICustomItemCameraTransform;
import ic2.core.util.misc.StackUtil;

import java.util.Arrays;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemFrequenceyTransmitter extends ItemIC2 implements ICustomItemCameraTransform {

    public ItemFrequenceyTransmitter() {
        super();
        this.func_77625_d(1);
        this.setNoRepair();
        this.setUnlocalizedName(Ic2ItemLang.frequencyTransmitter);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void func_77624_a(ItemStack stack, EntityPlayer playerIn, List<String> tooltip, boolean advanced) {
        // The tooltip only reads existing data and shows coordinates just while TargetSet is true.
        NBTTagCompound nbt = StackUtil.getNbtData(stack);
        if (nbt.func_74767_n("TargetSet")) {
            tooltip.add(Ic2InfoLang.freqTransmitterDim.getLocalizedFormatted(nbt.func_74762_e("dim")));
            tooltip.add(Ic2InfoLang.freqTransmitterX.getLocalizedFormatted(nbt.func_74762_e("xCoord")));
            tooltip.add(Ic2InfoLang.freqTransmitterY.getLocalizedFormatted(nbt.func_74762_e("yCoord")));
            tooltip.add(Ic2InfoLang.freqTransmitterZ.getLocalizedFormatted(nbt.func_74762_e("zCoord")));
        }
    }

    @Override
    public boolean hasCustomTransform(int meta) {
        return true;
    }

    @Override
    public ResourceLocation getCustomTransform(int meta) {
        return new ResourceLocation("minecraft:models/item/handheld");
    }

    @Override
    public List<Integer> getValidVariants() {
        return Arrays.asList(0);
    }

    @Override
    public int getTextureEntry(int meta) {
        return 21;
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(ItemStack itemStackIn, World worldIn, EntityPlayer playerIn, EnumHand hand) {
        if (IC2.platform.isSimulating()) {
            if (playerIn.func_70093_af()) {
                NBTTagCompound nbtData = StackUtil.getOrCreateNbtData(itemStackIn);
                // Skip holds the func_70093_af value from the last block use and is used up once
                // here, so that press does not also clear the target. Clearing leaves the
                // coordinates in place, since onItemUseFirst ignores them while TargetSet is
                // false.
                if (nbtData.func_74767_n("Skip")) {
                    nbtData.func_74757_a("Skip", false);
                } else if (nbtData.func_74767_n("TargetSet")) {
                    nbtData.func_74757_a("TargetSet", false);
                    IC2.platform.messagePlayer(playerIn, Ic2InfoLang.freqTransmitterClear);
                }
            }
        }

        // SUCCESS is returned on both sides whether or not anything changed.
        return ActionResult.newResult(EnumActionResult.SUCCESS, itemStackIn);
    }

    @Override
    public EnumActionResult onItemUseFirst(ItemStack stack, EntityPlayer player, World world, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ, EnumHand hand) {
        if (IC2.platform.isSimulating()) {
            TileEntity tile = world.func_175625_s(pos);
            if (tile instanceof ITeleporterTarget) {
                ITeleporterTarget teleporter = (ITeleporterTarget) tile;
                NBTTagCompound nbt = StackUtil.getOrCreateNbtData(stack);
                boolean targetSet = nbt.func_74767_n("TargetSet");
                // This target is built even when TargetSet is false, from whatever coordinates
                // remain, and is only relied on after the check below.
                ITeleporterTarget.TeleporterTarget target = new ITeleporterTarget.TeleporterTarget(new BlockPos(nbt.func_74762_e("xCoord"), nbt.func_74762_e("yCoord"), nbt.func_74762_e("zCoord")),
                        nbt.func_74762_e("dim"));
                TileEntity te = target.getTile();

                // A stored target whose block is gone or is no longer a teleporter is treated as
                // unset, so this click stores the new tile instead.
                if (targetSet && !TileEntityTeleporter.isTeleporter(te)) {
                    targetSet = false;
                }

                if (!targetSet) {
                    targetSet = true;
                    target = new ITeleporterTarget.TeleporterTarget((ITeleporterTarget) tile);
                    IC2.platform.messagePlayer(player, Ic2InfoLang.freqTransmitterSetTarget);
                } else if (teleporter.getPosition().equals(target.getPos()) && teleporter.getWorldObj().field_73011_w.func_186058_p().func_186068_a() == target.getDimID()) {
                    IC2.platform.messagePlayer(player, Ic2InfoLang.freqTransmitterSameTarget);
                } else {
                    // The clicked teleporter is sent to the stored target, which stays stored so
                    // several teleporters can be pointed at it in turn.
                    teleporter.setTarget(target);

                    if (te instanceof ITeleporterTarget) {
                        ITeleporterTarget tp = ((ITeleporterTarget) te);
                        ITeleporterTarget.TeleporterTarget otherTarget = new ITeleporterTarget.TeleporterTarget((ITeleporterTarget) tile);
                        // The back link is set only when it is missing.
                        if (!tp.hasTarget(otherTarget)) {
                            tp.setTarget(otherTarget);
                        }
                    }
                    IC2.platform.messagePlayer(player, Ic2InfoLang.freqTransmitterUpdatedTarget);
                }
                // In the same-target and update branches, target is still the stored one, so these
                // writes leave the item's target unchanged; only the fresh-target branch writes
                // new values.
                nbt.func_74757_a("TargetSet", targetSet);
                BlockPos targetPos = target.getPos();
                nbt.func_74768_a("xCoord", targetPos.func_177958_n());
                nbt.func_74768_a("yCoord", targetPos.func_177956_o());
                nbt.func_74768_a("zCoord", targetPos.func_177952_p());
                nbt.func_74768_a("dim", target.getDimID());
                nbt.func_74757_a("Skip", player.func_70093_af());

                return EnumActionResult.SUCCESS;
            }
        }
        // Tiles that are not ITeleporterTarget, and every client call, pass.
        return EnumActionResult.PASS;
    }
}
