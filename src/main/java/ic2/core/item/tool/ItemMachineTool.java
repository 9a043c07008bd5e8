/*
 * Opens machine data screens from a handheld tool in one of two modes held in the stack's
 * "Comparator" flag, which a right-click with the mode switch key flips. In inventory mode, a
 * click on an IHasHandler tile opens an InventoryMachineTool. In comparator mode, a click on an
 * IHasComparator tile opens an InventoryComparatorTool, and the server sends the tile's
 * ComparatorManager data to the client in an NBTFieldPacket marked Server false. Each such block
 * use stores the clicked position in "Pos". Packets marked Server true are applied only when their
 * own Pos matches it, reloading the manager there.
 */
package ic2.core.item.tool;

import ic2.api.classic.network.ICustomNetworkItemEventListener;
import ic2.api.classic.network.INetworkFieldData;
import ic2.core.IC2;
import ic2.core.block.base.util.comparator.ComparatorManager;
import ic2.core.block.base.util.comparator.IHasComparator;
import ic2.core.inventory.base.IHandHeldInventory;
import ic2.core.inventory.base.IHasGui;
import ic2.core.inventory.management.IHasHandler;
import ic2.core.item.base.ItemIC2;
import ic2.core.item.inv.container.ContainerComparatorTool;
import ic2.core.item.inv.inventories.InventoryComparatorTool;
import ic2.core.item.inv.inventories.InventoryMachineTool;
import ic2.core.network.fieldEvents.custom.NBTFieldPacket;
import ic2.core.platform.lang.storage.Ic2InfoLang;
import ic2.core.platform.lang.storage.Ic2ItemLang;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.platform.registry.Ic2Lang;
import ic2.core.platform.textures.obj.ICustomItemCameraTransform;
import ic2.core.util.misc.StackUtil;
import ic2.core.util.obj.ToolTipType;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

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
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemMachineTool extends ItemIC2 implements IHandHeldInventory, ICustomNetworkItemEventListener, ICustomItemCameraTransform {

    public ItemMachineTool() {
        super();
        this.func_77625_d(1);
        this.setUnlocalizedName(Ic2ItemLang.machineTool);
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
        return 58;
    }

    @Override
    public IHasGui getInventory(EntityPlayer player, EnumHand hand, ItemStack stack) {
        // The inventory type follows the mode flag at the moment the screen is built, so toggling
        // changes which screen the next use opens.
        if (StackUtil.getNbtData(stack).func_74767_n("Comparator")) {
            return new InventoryComparatorTool(player, hand, stack);
        }
        return new InventoryMachineTool(player, stack);
    }

    @Override
    public int getGuiId(ItemStack stack) {
        NBTTagCompound nbt = StackUtil.getNbtData(stack);
        // -1 stands for no stored screen id. setGuiID removes the key for -1 rather than storing
        // it, so both methods agree.
        if (nbt.func_74764_b("GuiID")) return nbt.func_74762_e("GuiID");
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
        // Only the server flips the mode; the parent method is called either way.
        if (IC2.platform.isSimulating() && IC2.keyboard.isModeSwitchKeyDown(playerIn)) {
            NBTTagCompound nbt = StackUtil.getOrCreateNbtData(itemStackIn);
            boolean result = !nbt.func_74767_n("Comparator");
            nbt.func_74757_a("Comparator", result);
            IC2.platform.messagePlayer(playerIn, result ? Ic2InfoLang.machineToolComparatorMode : Ic2InfoLang.machineToolInventoryMode);
        }
        return super.func_77659_a(itemStackIn, worldIn, playerIn, hand);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void onSortedItemToolTip(ItemStack stack, EntityPlayer player, boolean debugTooltip, List<String> tooltip, Map<ToolTipType, List<String>> sortedTooltip) {
        super.onSortedItemToolTip(stack, player, debugTooltip, tooltip, sortedTooltip);
        // Shows the mode the flag holds at the time the tooltip is built.
        tooltip.add((StackUtil.getNbtData(stack).func_74767_n("Comparator") ? Ic2InfoLang.machineToolComparatorMode : Ic2InfoLang.machineToolInventoryMode).getLocalized());
        // Assumes the parent call has already put a Ctrl list in the map.
        List<String> ctrlTip = sortedTooltip.get(ToolTipType.Ctrl);
        ctrlTip.add(Ic2Lang.onItemRightClick.getLocalized());
        ctrlTip.add(TextFormatting.UNDERLINE + Ic2Lang.pressTo.getLocalizedFormatted(IC2.keyboard.getKeyName(2), Ic2InfoLang.toggleMachineToolMode));
        ctrlTip.add("");
        ctrlTip.add(Ic2Lang.onBlockClick.getLocalized());
        ctrlTip.add(TextFormatting.UNDERLINE + Ic2InfoLang.accessMachineToolData.getLocalized());
    }

    @Override
    public EnumActionResult onItemUseFirst(ItemStack stack, EntityPlayer player, World world, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ, EnumHand hand) {
        // With the mode switch key down, the use passes and leaves the right-click to toggle the
        // mode instead.
        if (!IC2.keyboard.isModeSwitchKeyDown(player)) {
            TileEntity tile = world.func_175625_s(pos);
            boolean comparator = StackUtil.getNbtData(stack).func_74767_n("Comparator");
            if (comparator) {
                if (tile instanceof IHasComparator) {
                    ComparatorManager manager = ((IHasComparator) tile).getManager();
                    if (manager != null) {
                        // Pos is stored before the side check, so client and server stacks both
                        // record the clicked block.
                        this.setPos(stack, pos);
                        if (IC2.platform.isSimulating()) {
                            NBTTagCompound data = new NBTTagCompound();
                            manager.writeToNBT(data);
                            NBTTagCompound nbt = new NBTTagCompound();
                            // Server false routes the packet to the client branch of
                            // onNetworkEvent, which loads the data into the open comparator
                            // container.
                            nbt.func_74757_a("Server", false);
                            nbt.func_74782_a("Data", data);
                            // The screen is opened before sending, since the client branch drops
                            // the data unless a ContainerComparatorTool is the open container.
                            IC2.platform.launchGui(player, this.getInventory(player, hand, stack), hand);
                            IC2.network.get().initiateCustomItemEvent(player, stack, new NBTFieldPacket(nbt));
                            return EnumActionResult.SUCCESS;
                        }
                    }
                }
            } else if (tile instanceof IHasHandler) {
                IHasHandler handler = ((IHasHandler) tile);
                if (handler.getHandler() != null) {
                    this.setPos(stack, pos);
                    if (IC2.platform.isSimulating()) {
                        IC2.platform.launchGui(player, this.getInventory(player, hand, stack), hand);
                        return EnumActionResult.SUCCESS;
                    }
                }
            }
        }
        return EnumActionResult.PASS;
    }

    public void setPos(ItemStack stack, BlockPos pos) {
        NBTTagCompound nbt = StackUtil.getOrCreateNbtData(stack);
        // Stored as three ints in x, y, z order, which getBlockPos reads back.
        nbt.func_74783_a("Pos", new int[] { pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p() });
    }

    public BlockPos getBlockPos(NBTTagCompound nbt) {
        int[] array = nbt.func_74759_k("Pos");
        // Anything other than exactly three entries means no usable position and gives null, which
        // onNetworkEvent treats as no match.
        if (array.length != 3) return null;
        return new BlockPos(array[0], array[1], array[2]);
    }

    @Override
    public void onNetworkEvent(ItemStack stack, EntityPlayer player, INetworkFieldData data) {
        // Packets for any stack that is not the machine tool are ignored.
        if (!StackUtil.isStackEqual(stack, Ic2Items.machineTool)) return;
        if (!(data instanceof NBTFieldPacket)) return;
        NBTTagCompound nbt = ((NBTFieldPacket) data).getNBTData();
        if (nbt.func_74767_n("Server")) {
            BlockPos pos = this.getBlockPos(nbt);
            // The packet's Pos has to equal the one stored by the last block use, so data is
            // written only into the block this tool opened. With Pos 10, 64, -3 on the stack, a
            // packet naming 10, 65, -3 is dropped.
            if (pos != null && pos.equals(this.getBlockPos(StackUtil.getNbtData(stack)))) {
                TileEntity tile = player.field_70170_p.func_175625_s(pos);
                if (tile instanceof IHasComparator) {
                    ComparatorManager manager = ((IHasComparator) tile).getManager();
                    if (manager != null) {
                        // Loads the received settings into the manager, then calls forceUpdate on
                        // it and tells the player the data was saved.
                        manager.readFromNBT(nbt.func_74775_l("Data"));
                        manager.forceUpdate();
                        IC2.platform.messagePlayer(player, Ic2InfoLang.machineToolSavedData);
                    }
                }
            }
        } else {
            // Without a comparator container open, the data has nowhere to go and is dropped.
            if (!(player.field_71070_bA instanceof ContainerComparatorTool)) return;
            ContainerComparatorTool container = (ContainerComparatorTool) player.field_71070_bA;
            container.getGuiHolder().readFromNBT(nbt.func_74775_l("Data"));
        }
    }
}
