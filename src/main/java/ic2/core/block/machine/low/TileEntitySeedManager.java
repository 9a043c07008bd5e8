package ic2.core.block.machine.low;

import ic2.api.classic.network.INetworkClientTileEventListener;
import ic2.api.classic.network.adv.NetworkField;
import ic2.api.crops.CropCard;
import ic2.api.crops.ICropSeed;
import ic2.core.block.base.tile.TileEntityMachine;
import ic2.core.block.machine.low.container.ContainerSeedManager;
import ic2.core.block.machine.low.logic.crops.CropSorters;
import ic2.core.block.personal.base.misc.PersonalInventory;
import ic2.core.inventory.base.IHasGui;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.inventory.gui.GuiComponentContainer;
import ic2.core.inventory.gui.GuiIC2;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;
import ic2.core.util.misc.StackUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.ITickable;
import net.minecraft.util.Tuple;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * The seed manager: it takes scanned seeds from its input slot and keeps them per crop, one stack per
 * kind with its count in "CropCount". Its screen shows the crops as tabs, five a page, and the chosen
 * crop's seeds in a window of display slots that scrolls by rows, sorted by the chosen sorter while
 * sorting is on.
 */
public class TileEntitySeedManager extends TileEntityMachine implements ITickable, IHasGui, INetworkClientTileEventListener {
    /** The display window: five columns, six rows shown at once. */
    public static final int COLUMNS = 5, ROWS = 6;
    /**
     * Indices 3 to 8 are the fields synced to the screen. Each must also be named in addGuiFields
     * in the constructor.
     */
    @NetworkField(index = 3)
    public boolean sorting;
    @NetworkField(index = 4)
    public boolean inverted;
    @NetworkField(index = 5)
    public int currentIndex;
    @NetworkField(index = 6)
    public int sorter;
    @NetworkField(index = 7)
    public CropCard currentCrop;
    @NetworkField(index = 8)
    public final CropSyncer syncer = new CropSyncer();
    /**
     * Not synced. It always follows the sorter index: set on load, on event 5, and on the client
     * when "sorter" arrives.
     */
    public Comparator<ItemStack> comparator = CropSorters.instance.sorters.get(0);
    /**
     * Kept only on this side. refresh() clamps it to the rows there are.
     */
    public int scroll;
    /**
     * Keeps crops in first-added order, the same order as the tabs. Saving writes in this order
     * and loading adds in it again, so tabs return in the same order.
     */
    final Map<CropCard, List<ItemStack>> seeds = new LinkedHashMap<CropCard, List<ItemStack>>();
    public final PersonalInventory display = new PersonalInventory(COLUMNS * ROWS);

    public TileEntitySeedManager() {
        super(1);
        this.addGuiFields("sorting", "inverted", "currentIndex", "sorter", "currentCrop", "syncer");
    }

    public CropCard getCurrentCrop() {
        return currentCrop;
    }

    @Override
    public LocaleComp getBlockName() {
        return Ic2BlockLang.cropLibrary;
    }

    /** A seed in the input slot joins the stored seeds. */
    @Override
    public void func_73660_a() {
        // Only the simulating side takes the seed. The whole stack moves in, and the slot empties.
        if (inventory[0] != null && isSimulating()) {
            add(inventory[0], inventory[0].field_77994_a);
            inventory[0] = null;
            refresh();
        }
    }

    /** The stack without its count tag, of that size. */
    static ItemStack plain(ItemStack stack, int size) {
        ItemStack copy = StackUtil.copyWithSize(stack, size);
        // With the count tag gone, stacks of one kind compare equal whatever their counts, and
        // stacks handed out carry no count.
        StackUtil.getOrCreateNbtData(copy).func_82580_o("CropCount");
        return copy;
    }

    /** Adds count seeds of the stack's kind; a new crop gets its tab. */
    void add(ItemStack stack, int count) {
        // The stack's item must be an ICropSeed, or the cast fails.
        CropCard crop = ((ICropSeed) stack.func_77973_b()).getCropFromStack(stack);
        List<ItemStack> kinds = seeds.get(crop);
        if (kinds == null) {
            seeds.put(crop, kinds = new ArrayList<ItemStack>());
            // The tab shows a one-seed plain copy of the first seed that brought the crop in.
            syncer.entries.add(new Tuple<ItemStack, CropCard>(plain(stack, 1), crop));
            getNetwork().updateTileGuiField(this, "syncer");
        }
        ItemStack seed = plain(stack, 1), kind = null;
        for (ItemStack entry : kinds) {
            // Kinds are matched on plain copies, so a stored kind's count does not stop a match.
            if (ItemStack.func_77970_a(plain(entry, 1), seed)) kind = entry;
        }
        // A new kind starts with no count tag, so the line below sets it to exactly count.
        if (kind == null) kinds.add(kind = seed);
        NBTTagCompound nbt = StackUtil.getOrCreateNbtData(kind);
        // Counts accumulate in the tag: 70 stored plus 12 added gives 82.
        nbt.func_74768_a("CropCount", nbt.func_74762_e("CropCount") + count);
    }

    /** The last page of crop tabs, five a page. */
    int lastPage() {
        // Five tabs a page: 0 to 5 tabs give page 0, 6 give page 1, and 11 give page 2.
        return Math.max(0, syncer.size() - 1) / 5;
    }

    /** The chosen crop's seeds in the order shown. */
    List<ItemStack> shown() {
        // A copy, so sorting never reorders the stored list. With no crop chosen the list is
        // empty.
        List<ItemStack> list = new ArrayList<ItemStack>(seeds.containsKey(currentCrop) ? seeds.get(currentCrop) : Collections.<ItemStack>emptyList());
        // The inversion only matters while sorting is on.
        if (sorting) Collections.sort(list, inverted ? comparator.reversed() : comparator);
        return list;
    }

    /** Fills the display slots with the shown seeds from the scrolled row on. */
    public void refresh() {
        List<ItemStack> list = shown();
        // Rows round up, and scroll runs from 0 to rows minus 6. Up to 30 seeds need no scrolling;
        // 31 or 32 seeds make 7 rows, so scroll may be 0 or 1.
        scroll = MathHelper.func_76125_a(scroll, 0, Math.max(0, (list.size() + COLUMNS - 1) / COLUMNS - ROWS));
        for (int i = 0; i < display.getSlotCount(); i++) {
            int index = scroll * COLUMNS + i;
            display.setStackInSlot(i, index < list.size() ? list.get(index) : null);
        }
    }

    /**
     * The player takes up to a stack of the seeds in a display slot onto an empty cursor; a crop whose
     * last seed goes loses its tab.
     */
    public void takeSeeds(int slot, EntityPlayer player) {
        ItemStack kind = display.getStackInSlot(slot);
        // Seeds go only onto an empty cursor.
        if (kind == null || player.field_71071_by.func_70445_o() != null) return;
        NBTTagCompound nbt = StackUtil.getNbtData(kind);
        int count = nbt.func_74762_e("CropCount");
        // At most one full stack: with 100 stored and a stack size of 64, 64 are taken and 36
        // remain.
        int taken = Math.min(count, kind.func_77976_d());
        player.field_71071_by.func_70437_b(plain(kind, taken));
        nbt.func_74768_a("CropCount", count - taken);
        // A kind leaves the list only when its count reaches zero. The crop and its tab go only
        // with its last kind.
        if (count == taken) {
            seeds.get(currentCrop).remove(kind);
            if (seeds.get(currentCrop).isEmpty()) {
                seeds.remove(currentCrop);
                syncer.entries.remove(syncer.indexOf(currentCrop));
                currentCrop = null;
                // Fewer tabs may remove the last page, so the page is pulled back into range.
                currentIndex = Math.min(currentIndex, lastPage());
                getNetwork().updateTileGuiField(this, "syncer");
                getNetwork().updateTileGuiField(this, "currentCrop");
                getNetwork().updateTileGuiField(this, "currentIndex");
            }
        }
        refresh();
    }

    /**
     * The screen's events: 0 turns the tab page by the value, 1 picks the crop of a tab on the page, 2
     * scrolls the display by the value in rows, 4 toggles sorting (0) or its inversion (1), 5 takes the
     * next sorter.
     */
    @Override
    public void onNetworkEvent(EntityPlayer player, int event, int value) {
        if (event == 0) {
            // Page turns are clamped to the pages that exist.
            currentIndex = MathHelper.func_76125_a(currentIndex + value, 0, lastPage());
            getNetwork().updateTileGuiField(this, "currentIndex");
        } else if (event == 1) {
            // The value is the tab's place on the current page, 0 to 4. Out-of-range values and
            // empty tab places are ignored.
            int index = currentIndex * 5 + value;
            if (value < 0 || value >= 5 || index >= syncer.size()) return;
            currentCrop = syncer.getEntry(index).func_76340_b();
            // A newly picked crop starts at the top row.
            scroll = 0;
            getNetwork().updateTileGuiField(this, "currentCrop");
        } else if (event == 2) {
            // Not clamped here; the refresh at the end clamps it.
            scroll += value;
        } else if (event == 4) {
            if (value == 0) {
                sorting = !sorting;
                getNetwork().updateTileGuiField(this, "sorting");
            } else {
                inverted = !inverted;
                getNetwork().updateTileGuiField(this, "inverted");
            }
        } else if (event == 5) {
            // Wraps round to the first sorter after the last.
            sorter = (sorter + 1) % CropSorters.instance.sorters.size();
            comparator = CropSorters.instance.sorters.get(sorter);
            getNetwork().updateTileGuiField(this, "sorter");
        }
        // Every event redraws the display, so sort and scroll changes show at once.
        refresh();
    }

    /**
     * On the client the sorter comes as its index, and a change of sorting builds the open screen of
     * this seed manager again, since the sorter panel's buttons come and go with it.
     */
    @Override
    @SideOnly(Side.CLIENT)
    public void onNetworkUpdate(String field) {
        super.onNetworkUpdate(field);
        // The comparator is not synced itself, so it is rebuilt from the synced index.
        if (field.equals("sorter")) comparator = CropSorters.instance.sorters.get(sorter);
        if (field.equals("sorting")) {
            Container cont = Minecraft.func_71410_x().field_71439_g.field_71070_bA;
            GuiScreen screen = Minecraft.func_71410_x().field_71462_r;
            // Rebuilds only when the open container belongs to a seed manager at this position and
            // the screen is a GuiIC2.
            if (cont instanceof ContainerSeedManager && ((ContainerSeedManager) cont).getGuiHolder().func_174877_v().equals(func_174877_v()) && screen instanceof GuiIC2) ((GuiIC2) screen).initGui();
        }
    }

    /** Its slot, and the stored seeds: plain stacks of each kind's count, split by the stack size. */
    @Override
    public List<ItemStack> getDrops() {
        List<ItemStack> list = super.getDrops();
        for (List<ItemStack> kinds : seeds.values()) {
            for (ItemStack kind : kinds) {
                // Each kind drops as full stacks plus the rest: a count of 150 with a stack size
                // of 64 drops 64, 64 and 22.
                for (int count = StackUtil.getNbtData(kind).func_74762_e("CropCount"); count > 0; count -= kind.func_77976_d()) list.add(plain(kind, Math.min(count, kind.func_77976_d())));
            }
        }
        return list;
    }

    @Override
    public ContainerIC2 getGuiContainer(EntityPlayer player) {
        return new ContainerSeedManager(player.field_71071_by, this);
    }

    @Override
    public Class<? extends GuiScreen> getGuiClass(EntityPlayer player) {
        return GuiComponentContainer.class;
    }

    @Override
    public void onGuiClosed(EntityPlayer player) {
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
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        sorting = nbt.func_74767_n("Sorting");
        inverted = nbt.func_74767_n("Inverted");
        sorter = nbt.func_74762_e("Sorter");
        // The saved sorter index must lie within the sorter list.
        comparator = CropSorters.instance.sorters.get(sorter);
        // Both are cleared first, so reloading does not add onto the counts already held. add()
        // then rebuilds the tabs in saved order.
        seeds.clear();
        syncer.entries.clear();
        NBTTagList list = nbt.func_150295_c("Seeds", 10);
        for (int i = 0; i < list.func_74745_c(); i++) {
            ItemStack kind = ItemStack.func_77949_a(list.func_150305_b(i));
            // Saved stacks still carry their "CropCount". add() strips it from the stored copy and
            // adds it back exactly once.
            if (kind != null) add(kind, StackUtil.getNbtData(kind).func_74762_e("CropCount"));
        }
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        nbt.func_74757_a("Sorting", sorting);
        nbt.func_74757_a("Inverted", inverted);
        nbt.func_74768_a("Sorter", sorter);
        NBTTagList list = new NBTTagList();
        for (List<ItemStack> kinds : seeds.values()) {
            // Each kind is written with its "CropCount" tag; loading reads the count back from it.
            for (ItemStack kind : kinds) list.func_74742_a(kind.func_77955_b(new NBTTagCompound()));
        }
        nbt.func_74782_a("Seeds", list);
        return nbt;
    }

    /** The crop entries, synced to the screen: a seed of each crop held, and the crop. */
    public static class CropSyncer {
        public final List<Tuple<ItemStack, CropCard>> entries = new ArrayList<Tuple<ItemStack, CropCard>>();

        public int size() {
            return entries.size();
        }

        public Tuple<ItemStack, CropCard> getEntry(int index) {
            return entries.get(index);
        }

        int indexOf(CropCard crop) {
            for (int i = 0; i < entries.size(); i++) {
                // Crops are matched by identity. -1 means the crop has no entry.
                if (entries.get(i).func_76340_b() == crop) return i;
            }
            return -1;
        }
    }
}
