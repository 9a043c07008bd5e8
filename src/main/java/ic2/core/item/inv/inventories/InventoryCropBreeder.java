/*
 * Holds four parent seeds in a handheld item inventory and works out which crops they could breed
 * into, with each outcome's points and its share of the total. process reads the parent slots,
 * scores every registered crop except weed against each parent through
 * TileEntityCrop.calculateRatioFor, and fills a ResultList with seed stacks that carry tooltips
 * and are sorted by points. CropList and ResultList each show a nine-slot scrolling window over a
 * longer list, moved by offset. Both are created in readFromNBT and saved alongside the parent
 * slots.
 */
package ic2.core.item.inv.inventories;

import ic2.api.crops.CropCard;
import ic2.api.crops.Crops;
import ic2.api.crops.ICropSeed;
import ic2.core.block.crop.TileEntityCrop;
import ic2.core.inventory.base.IC2ItemInventory;
import ic2.core.inventory.base.IHandHeldInventory;
import ic2.core.inventory.base.IHasInventory;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.inventory.gui.GuiComponentContainer;
import ic2.core.item.crop.ItemCropSeed;
import ic2.core.item.inv.container.ContainerCropBreeder;
import ic2.core.platform.lang.storage.Ic2InfoLang;
import ic2.core.platform.registry.Ic2Formatters;
import ic2.core.util.misc.StackUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class InventoryCropBreeder extends IC2ItemInventory {

    /**
     * Scrollable catalogue of every crop except weed; only its scroll offset is saved, and the
     * stacks are rebuilt by init.
     */
    public CropList provided;
    /**
     * Outcome stacks from the last process call; saved in full, including their tooltips and
     * Points tag.
     */
    public ResultList results;

    public InventoryCropBreeder(EntityPlayer player, IHandHeldInventory inventory, ItemStack stack) {
        super(player, inventory, stack);
        // provided and results are only assigned in readFromNBT, so they must already exist when
        // these calls run.
        provided.init();
        provided.updateSlots();
        results.updateSlots();
    }

    public void process() {
        List<CropCard> toBreed = new ArrayList<>(4);
        // Parents come from the four slots; empty slots, non-seed items and seeds without a crop
        // are skipped, so toBreed holds zero to four cards.
        for (int i = 0; i < 4; i++) {
            ItemStack stack = inventory[i];
            if (stack != null && stack.func_77973_b() instanceof ICropSeed) {
                CropCard card = ((ICropSeed) stack.func_77973_b()).getCropFromStack(stack);
                if (card != null) {
                    toBreed.add(card);
                }
            }
        }
        List<CropCard> resultList = new ArrayList<>(Crops.instance.getCrops());
        resultList.remove(Crops.weed);
        // ratios[i] sums one candidate's score against each parent, and total sums every score, so
        // a crop scoring 10 and 20 against two parents gets 30 points.
        int[] ratios = new int[resultList.size()];
        int total = 0;
        for (int i = 0; i < resultList.size(); i++) {
            CropCard card = resultList.get(i);
            for (int j = 0; j < toBreed.size(); j++) {
                int chance = TileEntityCrop.calculateRatioFor(card, toBreed.get(j));
                ratios[i] += chance;
                total += chance;
            }
        }
        // clear also resets the scroll offset, so each run shows the list from its top.
        results.clear();
        for (int i = 0; i < resultList.size(); i++) {
            // Only crops with positive points become entries; with no parents every ratio stays 0
            // and the result list ends empty. Example: 30 points out of a total of 120 shows as
            // 25%.
            if (ratios[i] > 0) {
                float percent = ((float) ratios[i] / (float) total) * 100f;
                ItemStack stack = ItemCropSeed.generateItemStack(resultList.get(i), 0, 0, 0, 1);
                StackUtil.addToolTip(stack, TextFormatting.GREEN + "" + Ic2InfoLang.cropEntryPoints.getLocalizedFormatted(ratios[i]));
                StackUtil.addToolTip(stack, TextFormatting.GOLD + "" + Ic2InfoLang.cropEntryChance.getLocalizedFormatted(Ic2Formatters.stackFormat.format(percent)) + "%");
                // Points is stored on the stack because ResultList.sort reads it back from NBT to
                // order the entries.
                StackUtil.getOrCreateNbtData(stack).func_74768_a("Points", ratios[i]);
                ItemCropSeed.setVisible(stack);
                results.addResult(stack);
            }
        }
        // Sorting must come before updateSlots so the visible window starts with the
        // highest-scoring crops.
        results.sort();
        results.updateSlots();
    }

    /**
     * Places a copy of the stack in the first empty parent slot; when all four are taken nothing
     * is added.
     */
    public void addBreed(ItemStack stack) {
        if (stack != null) {
            for (int i = 0; i < 4; i++) {
                if (inventory[i] == null) {
                    inventory[i] = stack.func_77946_l();
                    return;
                }
            }
        }
    }

    @Override
    public ContainerIC2 getGuiContainer(EntityPlayer player) {
        return new ContainerCropBreeder(this, this.getID());
    }

    @Override
    @SideOnly(Side.CLIENT)
    public Class<? extends GuiScreen> getGuiClass(EntityPlayer player) {
        return GuiComponentContainer.class;
    }

    @Override
    public boolean canInteractWith(EntityPlayer player) {
        return true;
    }

    @Override
    public boolean hasGui(EntityPlayer player) {
        return true;
    }

    @Override
    public int getInventorySize() {
        return 4;
    }

    @Override
    protected String getInventoryTag() {
        return "BreedingItems";
    }

    @Override
    public void readFromNBT(NBTTagCompound nbt) {
        super.readFromNBT(nbt);
        this.provided = new CropList();
        this.provided.readFromNBT(nbt);
        this.results = new ResultList();
        this.results.readFromNBT(nbt);
    }

    @Override
    public void writeToNBT(NBTTagCompound nbt) {
        super.writeToNBT(nbt);
        this.provided.writeToNBT(nbt);
        this.results.writeToNBT(nbt);
    }

    /**
     * Nine-slot window over all crop seeds: slots hold single stacks, refuse insertion, and offset
     * picks the first list entry shown.
     */
    public static class CropList implements IHasInventory {

        List<ItemStack> list;
        int offset;
        ItemStack[] array;

        public CropList() {
            this.list = new ArrayList<>();
            this.offset = 0;
            this.array = new ItemStack[9];
        }

        public void init() {
            for (CropCard card : Crops.instance.getCrops()) {
                if (card == Crops.weed) {
                    continue;
                }
                ItemStack stack = ItemCropSeed.generateItemStack(card, 0, 0, 0, 1);
                ItemCropSeed.setVisible(stack);
                list.add(stack);
            }
            // Clamps the offset, which readFromNBT sets before the list is filled, to the list's
            // range: with 20 crops it stays within 0..11, and with nine or fewer it becomes 0.
            offset = MathHelper.func_76125_a(offset, 0, Math.max(0, list.size() - 9));
        }

        /**
         * Copies entries offset to offset+8 into the slots, leaving the trailing slots null when
         * the list runs out.
         */
        public void updateSlots() {
            for (int i = 0; i < 9; i++) {
                if ((i + offset) >= list.size()) {
                    array[i] = null;
                } else {
                    array[i] = list.get(i + offset);
                }
            }
        }

        /**
         * Scrolls by i entries, where a negative i scrolls up, clamped the same way as init, then
         * refreshes the slots.
         */
        public void offset(int i) {
            this.offset = MathHelper.func_76125_a(offset + i, 0, Math.max(0, list.size() - 9));
            updateSlots();
        }

        @Override
        public void setStackInSlot(int slot, ItemStack stack) {
            // Changes only the visible slot array; the backing list is untouched, so the next
            // updateSlots restores the slot.
            this.array[slot] = stack;
        }

        @Override
        public ItemStack getStackInSlot(int slot) {
            return this.array[slot];
        }

        @Override
        public int getSlotCount() {
            return 9;
        }

        @Override
        public int getMaxStackSize(int slot) {
            return 1;
        }

        @Override
        public boolean canInsert(int slot, ItemStack stack) {
            return false;
        }

        public void readFromNBT(NBTTagCompound nbt) {
            // Left unclamped here; init bounds it once the list is filled.
            this.offset = nbt.func_74762_e("Offset");
        }

        public void writeToNBT(NBTTagCompound nbt) {
            nbt.func_74768_a("Offset", offset);
        }
    }

    /**
     * Same nine-slot window as CropList, over breeding outcomes that process clears, adds, sorts
     * and then shows.
     */
    public static class ResultList implements IHasInventory {

        List<ItemStack> list;
        int offset;
        ItemStack[] array;

        public ResultList() {
            this.list = new ArrayList<>();
            this.offset = 0;
            this.array = new ItemStack[9];
        }

        public void updateSlots() {
            for (int i = 0; i < 9; i++) {
                if ((i + offset) >= list.size()) {
                    array[i] = null;
                } else {
                    array[i] = list.get(i + offset);
                }
            }
        }

        public void offset(int i) {
            this.offset = MathHelper.func_76125_a(offset + i, 0, Math.max(0, list.size() - 9));
            updateSlots();
        }

        public void addResult(ItemStack stack) {
            this.list.add(stack);
        }

        public void sort() {
            // Orders by the Points tag, highest first; equal points compare as 0 and keep their
            // insertion order because List.sort is stable.
            list.sort(new Comparator<ItemStack>() {
                @Override
                public int compare(ItemStack o1, ItemStack o2) {
                    int firstPoints = getPoints(o1);
                    int secondPoints = getPoints(o2);
                    if (firstPoints > secondPoints) {
                        return -1;
                    }
                    if (secondPoints > firstPoints) {
                        return 1;
                    }
                    return 0;
                }

                public int getPoints(ItemStack stack) {
                    return StackUtil.getNbtData(stack).func_74762_e("Points");
                }
            });
        }

        public void clear() {
            this.list.clear();
            this.offset = 0;
            updateSlots();
        }

        @Override
        public void setStackInSlot(int slot, ItemStack stack) {
            this.array[slot] = stack;
        }

        @Override
        public ItemStack getStackInSlot(int slot) {
            return this.array[slot];
        }

        @Override
        public int getSlotCount() {
            return 9;
        }

        @Override
        public int getMaxStackSize(int slot) {
            return 1;
        }

        @Override
        public boolean canInsert(int slot, ItemStack stack) {
            return false;
        }

        /**
         * Saves each outcome stack with its tooltips and Points tag under ResultData, and the
         * scroll offset under ResultOffset.
         */
        public void writeToNBT(NBTTagCompound nbt) {
            NBTTagList nbtList = new NBTTagList();
            for (int i = 0; i < list.size(); i++) {
                NBTTagCompound tag = new NBTTagCompound();
                list.get(i).func_77955_b(tag);
                nbtList.func_74742_a(tag);
            }
            nbt.func_74782_a("ResultData", nbtList);
            nbt.func_74768_a("ResultOffset", offset);
        }

        public void readFromNBT(NBTTagCompound nbt) {
            // Type 10 selects compound entries; stacks that fail to load are dropped, and the
            // offset is then clamped to the number actually loaded.
            NBTTagList list = nbt.func_150295_c("ResultData", 10);
            for (int i = 0; i < list.func_74745_c(); i++) {
                ItemStack stack = ItemStack.func_77949_a(list.func_150305_b(i));
                if (stack != null) {
                    this.list.add(stack);
                }
            }
            this.offset = MathHelper.func_76125_a(nbt.func_74762_e("ResultOffset"), 0, Math.max(this.list.size() - 9, 0));
        }
    }
}
