/*
 * Server-side logic for an industrial worktable: a crafting grid that defines a recipe, a 27-slot
 * storage inventory, and up to 27 saved recipes, with 9 of them kept on each of two memory sticks.
 * A craft is worked out in a cached copy of the storage and only written back when it succeeds.
 * With the recursive option on, a missing ingredient is made from a saved recipe, and that can
 * nest further. Snapshots record the storage before a craft so that, with restock on, changed
 * slots can be refilled from adjacent inventories afterwards. GUI actions arrive as numbered
 * network events and toggle the options or edit the current recipe.
 */
package ic2.core.block.machine.low;

import ic2.api.classic.network.INetworkClientTileEventListener;
import ic2.api.classic.network.adv.NetworkField;
import ic2.core.Direction;
import ic2.core.IC2;
import ic2.core.RotationList;
import ic2.core.block.base.tile.TileEntityMachine;
import ic2.core.block.machine.low.container.ContainerIndustrialWorktable;
import ic2.core.block.machine.low.logic.crafter.CraftList;
import ic2.core.block.machine.low.logic.crafter.CraftingRecipe;
import ic2.core.block.personal.base.misc.PersonalInventory;
import ic2.core.inventory.base.IHasGui;
import ic2.core.inventory.base.IHasInventory;
import ic2.core.inventory.base.IInventoryNotify;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.inventory.filters.BasicItemFilter;
import ic2.core.inventory.filters.IFilter;
import ic2.core.inventory.gui.GuiComponentContainer;
import ic2.core.inventory.management.AccessRule;
import ic2.core.inventory.management.InventoryHandler;
import ic2.core.inventory.management.SlotType;
import ic2.core.inventory.transport.IItemTransporter;
import ic2.core.inventory.transport.TransporterManager;
import ic2.core.inventory.transport.transporter.PriorityTransporter;
import ic2.core.inventory.transport.wrapper.ChachedInventory;
import ic2.core.item.tool.ItemMemoryStick;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;
import ic2.core.platform.lang.storage.Ic2GuiLang;
import ic2.core.util.math.IntCounter;
import ic2.core.util.math.MathUtil;
import ic2.core.util.misc.StackUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.Tuple;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class TileEntityIndustrialWorktable extends TileEntityMachine
        implements IHasGui, INetworkClientTileEventListener, IInventoryNotify {

    /**
     * One 3x3 grid shared by every worktable and used only to evaluate recipes; every method that
     * fills it clears it again before finishing. Its dummy container accepts any player.
     */
    public static final InventoryCrafting crafting = new InventoryCrafting(new Container() {

        @Override
        public boolean func_75145_c(EntityPlayer playerIn) {
            return true;
        }

    }, 3, 3);
    /**
     * Two slots that hold memory sticks; slot i backs recipe slots 9 + i*9 to 17 + i*9.
     */
    public PersonalInventory memorySlots;
    /**
     * Slots 0–8 mirror the crafting grid and slot 9 shows the recipe's output.
     */
    public PersonalInventory craftingInventory;
    @NetworkField(index = 3)
    public CraftingRecipe currentRecipe;
    public CraftList recipeList;
    @NetworkField(index = 4)
    public boolean restock;
    @NetworkField(index = 5)
    public boolean recursive;
    /**
     * One flag for each of the 27 recipe slots; a saved recipe can only be stored in a slot whose
     * flag is set. Indices 9–26 are switched on and off by the memory-stick slots.
     */
    @NetworkField(index = 6, compression = NetworkField.BitLevel.Bit8)
    public boolean[] recipeSlots;
    @NetworkField(index = 7)
    public boolean isCentered;
    /**
     * Guards the snapshot: only one snapshot may be active at a time.
     */
    private boolean isSnapShotting;
    private ChachedInventory snapShot;

    public TileEntityIndustrialWorktable() {
        super(27);
        this.memorySlots = new PersonalInventory(2);
        this.craftingInventory = new PersonalInventory(10);
        this.currentRecipe = new CraftingRecipe();
        this.recipeList = new CraftList();
        this.restock = false;
        this.recursive = false;
        this.recipeSlots = MathUtil.flagsFromNumber(27, 0x1FF);
        this.isCentered = false;
        this.isSnapShotting = false;
        this.snapShot = null;
        // isCentered goes to every client as a tile field, while the options below are sent only
        // as GUI fields.
        this.addNetworkFields(new String[] { "isCentered" });
        this
                .addGuiFields(new String[] { "currentRecipe", "restock", "recursive", "recipeLimit", "recipeSlots" });
    }

    @Override
    protected void addSlots(InventoryHandler handler) {
        // All 27 storage slots can be inserted into and extracted from on every side.
        final int[] slots = MathUtil.fromTo(0, 27);
        handler.registerDefaultSideAccess(AccessRule.Both, RotationList.ALL);
        handler.registerDefaultSlotAccess(AccessRule.Both, slots);
        handler.registerDefaultSlotsForSide(RotationList.ALL, slots);
        // Only slot 0 is registered with the Storage slot type.
        handler.registerSlotType(SlotType.Storage, new int[] { 0 });
    }

    @Override
    public LocaleComp getBlockName() {
        return Ic2BlockLang.industrialWorktable;
    }

    @Override
    public ContainerIC2 getGuiContainer(EntityPlayer player) {
        return new ContainerIndustrialWorktable(this, player.field_71071_by);
    }

    @Override
    public Class<? extends GuiScreen> getGuiClass(EntityPlayer player) {
        return GuiComponentContainer.class;
    }

    @Override
    public void onGuiClosed(EntityPlayer entityPlayer) {
    }

    @Override
    public boolean canInteractWith(EntityPlayer player) {
        return true;
    }

    @Override
    public boolean hasGui(EntityPlayer player) {
        return true;
    }

    /**
     * Runs on the client. When isCentered changes and this player has this tile's worktable screen
     * open (matched by block position), the screen is closed.
     */
    @Override
    @SideOnly(Side.CLIENT)
    public void onNetworkUpdate(String field) {
        super.onNetworkUpdate(field);
        if (field.equals("isCentered")) {
            final Container cont = Minecraft.func_71410_x().field_71439_g.field_71070_bA;
            if (cont instanceof ContainerIndustrialWorktable && ((ContainerIndustrialWorktable) cont).getGuiHolder()
                    .func_174877_v().equals(this.func_174877_v()))
                Minecraft.func_71410_x().field_71439_g.func_71053_j();
        }
    }

    /**
     * Reads the options, the grid display, the current recipe, the saved recipes and the memory
     * sticks. recipeSlots is not read here; onLoaded rebuilds the stick flags from the memory
     * slots.
     */
    @Override
    public void func_145839_a(final NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        this.recursive = nbt.func_74767_n("Recursive");
        this.restock = nbt.func_74767_n("Restock");
        this.craftingInventory.readFromNBT(nbt.func_74775_l("CraftingDisplay"));
        this.currentRecipe.readFromNBT(nbt.func_74775_l("currentRecipe"));
        this.recipeList.readFromNBT(nbt.func_74775_l("recipeList"));
        this.memorySlots.readFromNBT(nbt.func_74775_l("MemorySlots"));
    }

    @Override
    public NBTTagCompound func_189515_b(final NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        this.craftingInventory.writeToNBT(getTag(nbt, "CraftingDisplay"));
        this.currentRecipe.writeToNBT(getTag(nbt, "currentRecipe"));
        this.recipeList.writeToNBT(getTag(nbt, "recipeList"));
        this.memorySlots.writeToNBT(getTag(nbt, "MemorySlots"));
        nbt.func_74757_a("Recursive", this.recursive);
        nbt.func_74757_a("Restock", this.restock);
        return nbt;
    }

    /**
     * Order matters: validateSlots sets the stick flags before validateRecipes receives
     * recipeSlots. A current recipe that still validates gets its display output back in slot 9;
     * otherwise both are cleared.
     */
    @Override
    public void onLoaded() {
        super.onLoaded();
        this.validateSlots();
        this.recipeList.validateRecipes(this.func_145831_w(), this.recipeSlots);
        if (this.currentRecipe.validate(this.func_145831_w())) {
            this.craftingInventory.setStackInSlot(9, this.currentRecipe.getFakeOutput(this.func_145831_w()));
        } else {
            this.currentRecipe.clear();
            this.craftingInventory.setStackInSlot(9, null);
        }
    }

    /**
     * Sets the nine flags for each memory slot that holds a memory stick. For example, a stick in
     * memory slot 1 enables indices 18–26. Flags are only set here, never cleared, and the array
     * is then resent to open GUIs.
     */
    public void validateSlots() {
        for (int i = 0; i < 2; ++i) {
            final ItemStack stack = this.memorySlots.getStackInSlot(i);
            if (stack != null && stack.func_77973_b() instanceof ItemMemoryStick) {
                for (int x = 0; x < 9; ++x)
                    this.recipeSlots[x + (1 + i) * 9] = true;
            }
        }
        this.getNetwork().updateTileGuiField(this, "recipeSlots");
    }

    /**
     * Stores a copy of the current recipe, so later edits to the grid do not change the saved
     * entry. It returns false if the slot is disabled or the recipe no longer validates. For slots
     * 9 and up, the recipe is also written to the stick: slot 20 gives stick (20-9)/9 = 1 and
     * entry 20%9 = 2.
     */
    public boolean saveRecipe(final int slot) {
        if (!this.recipeSlots[slot]) {
            return false;
        }
        final CraftingRecipe copy = this.currentRecipe.copy();
        if (copy.validate(this.func_145831_w())) {
            this.recipeList.saveRecipe(slot, copy);
            if (slot >= 9) {
                this.saveToMemoryStick((slot - 9) / 9, slot % 9, copy);
            }
            return true;
        }
        return false;
    }

    /**
     * Reacts to changes in the memory slots. Changes made while rendering are ignored.
     */
    @Override
    public void onSlotChanged(final IHasInventory inv, final int slot) {
        if (inv == this.memorySlots && !this.isRendering()) {
            final ItemStack stack = inv.getStackInSlot(slot);
            // The stick was removed: its nine recipe slots are emptied and disabled.
            if (stack == null) {
                for (int i = 0; i < 9; ++i) {
                    final int index = 9 + slot * 9 + i;
                    this.recipeList.deleteRecipe(index);
                    this.recipeSlots[index] = false;
                }
                this.getNetwork().updateTileGuiField(this, "recipeSlots");
            } else if (stack.func_77973_b() instanceof ItemMemoryStick) {
                for (int i = 0; i < 9; ++i) {
                    final int index = 9 + slot * 9 + i;
                    this.recipeSlots[index] = true;
                    final CraftingRecipe recipe = ItemMemoryStick.loadRecipe(stack, i);
                    if (recipe != null && recipe.validate(this.func_145831_w())) {
                        this.recipeList.saveRecipe(index, recipe);
                    } else {
                        this.recipeList.deleteRecipe(index);
                    }
                }
            }
            // Any other item in a memory slot leaves the flags as they are, but they are resent
            // anyway.
            this.getNetwork().updateTileGuiField(this, "recipeSlots");
        }
    }

    /**
     * Does nothing if that memory slot holds no memory stick, so the recipe then lives only in
     * recipeList.
     */
    public void saveToMemoryStick(final int stick, final int slot, final CraftingRecipe recipe) {
        final ItemStack stack = this.memorySlots.getStackInSlot(stick);
        if (stack == null || !(stack.func_77973_b() instanceof ItemMemoryStick)) {
            return;
        }
        ItemMemoryStick.saveRecipe(stack, slot, recipe);
    }

    /**
     * Removes a saved recipe, and for slots 9–26 also clears the matching stick entry, using the
     * same slot-to-stick mapping as saveRecipe.
     */
    public void deleteRecipe(final int slot) {
        this.recipeList.deleteRecipe(slot);
        if (slot >= 9) {
            final ItemStack stack = this.memorySlots.getStackInSlot((slot - 9) / 9);
            if (stack == null || !(stack.func_77973_b() instanceof ItemMemoryStick)) {
                return;
            }
            ItemMemoryStick.deleteRecipe(stack, slot % 9);
        }
    }

    public void setRecipe(final int index) {
        this.setRecipe(this.recipeList.getCopy(index));
    }

    /**
     * Loads a recipe into the grid. A null or invalid recipe clears both the current recipe and
     * the grid. A valid one replaces currentRecipe and is laid out into a freshly cleared grid.
     */
    public void setRecipe(CraftingRecipe copy) {
        if (copy == null || !copy.validate(this.func_145831_w())) {
            this.currentRecipe.clear();
            this.craftingInventory.clear();
        } else {
            this.currentRecipe = copy;
            this.craftingInventory.clear();
            this.currentRecipe.applyTo(this.craftingInventory, this.func_145831_w());
        }
        this.getNetwork().updateTileGuiField(this, "currentRecipe");
    }

    /**
     * Records the current storage so a later releaseSnapshot can compare against it. It throws if
     * a snapshot is already active.
     */
    public void createSnapshot() {
        if (this.isSnapShotting) {
            throw new RuntimeException("Is already doing a Snapshot");
        }
        this.isSnapShotting = true;
        this.snapShot = new ChachedInventory(this);
    }

    /**
     * Installs a cached inventory made by the caller as the active snapshot, with the same
     * single-snapshot rule.
     */
    public void setSnapShot(final ChachedInventory inv) {
        if (this.isSnapShotting) {
            throw new RuntimeException("Is already doing a Snapshot");
        }
        this.isSnapShotting = true;
        this.snapShot = inv;
    }

    /**
     * Hands the active snapshot to the caller and ends it without applying anything. It returns
     * null when none is active.
     */
    public ChachedInventory takeSnapShot() {
        if (this.isSnapShotting) {
            this.isSnapShotting = false;
            final ChachedInventory inv = this.snapShot;
            this.snapShot = null;
            return inv;
        }
        return null;
    }

    /**
     * Discards the active snapshot; any changes staged in it are lost.
     */
    public void destroySnapShot() {
        if (!this.isSnapShotting) {
            return;
        }
        this.isSnapShotting = false;
        this.snapShot = null;
    }

    /**
     * Writes the changes staged in the active snapshot back into the storage and ends it.
     */
    public void releaseSnapShot() {
        if (!this.isSnapShotting) {
            return;
        }
        this.snapShot.applyChanges();
        this.snapShot = null;
        this.isSnapShotting = false;
    }

    /**
     * Restock pass after a craft. Without restock it just discards the snapshot. Otherwise it
     * diffs the recorded storage against the current one, then stages the refills in a new cached
     * copy of the current contents.
     */
    public void releaseSnapshot(final EntityPlayer player) {
        if (!this.isSnapShotting) {
            return;
        }
        if (!this.restock) {
            this.destroySnapShot();
            return;
        }
        this.isSnapShotting = false;
        // Each entry is keyed by slot; in the pair, index 1 is the stack the code treats as
        // expected and index 0 the one it treats as stored.
        final Map<Integer, ItemStack[]> changes = this.snapShot.getDifferences();
        this.snapShot = new ChachedInventory(this);
        final List<ItemStack> toLaterAdd = new ArrayList<ItemStack>();
        final Map<Integer, ItemStack> toRefill = new LinkedHashMap<Integer, ItemStack>();
        for (final Map.Entry<Integer, ItemStack[]> entry : changes.entrySet()) {
            final ItemStack expected = entry.getValue()[1];
            final ItemStack stored = entry.getValue()[0];
            final int slot = entry.getKey();
            // A slot that was empty needs nothing. A slot that is now empty asks for a full stack,
            // up to the expected item's max stack size.
            if (expected == null || stored == null) {
                if (expected == null || stored != null)
                    continue;
                toRefill.put(slot, StackUtil.copyWithSize(expected, expected.func_77976_d()));
            } else if ((expected.func_77984_f() ? !ItemStack.func_185132_d(expected, stored)
                    : !ItemStack.func_179545_c(expected, stored))) {
                // A different item took the slot: move it out and refill with the expected one
                toLaterAdd.add(stored);
                this.snapShot.setStackInSlot(slot, null);
                toRefill.put(slot, expected);
            } else {
                // Same item already at or above max stack size: skip. Otherwise request the
                // difference, for example max 64 with 40 present asks for 24.
                if (expected.func_77976_d() <= stored.field_77994_a)
                    continue;
                toRefill.put(slot, StackUtil.copyWithSize(expected, expected.func_77976_d() - stored.field_77994_a));
            }
        }
        final List<Tuple<IItemTransporter, EnumFacing>> list = this.getTransporter();
        // With no neighbouring inventories nothing is refilled, and the staged copy, including any
        // cleared slots, is dropped without being applied.
        if (list.isEmpty()) {
            this.snapShot = null;
            return;
        }
        for (final Map.Entry<Integer, ItemStack> entry : toRefill.entrySet()) {
            final ItemStack value = entry.getValue();
            // Items with durability are matched with a wildcard copy, so any damage value
            // qualifies. Other items are matched against an exact copy.
            final IFilter filter = new BasicItemFilter(
                    value.func_77984_f() ? StackUtil.copyWithWildCard(value) : value.func_77946_l());
            // Pulls from each neighbour in turn, asking only for what is still missing, and adds
            // whatever arrives to the slot in the staged copy. It stops at the first neighbour
            // that completes the slot.
            for (final Tuple<IItemTransporter, EnumFacing> transporter : list) {
                final ItemStack removed = transporter.func_76341_a().removeItem(filter,
                        transporter.func_76340_b(), value.field_77994_a, true);
                if (removed != null) {
                    value.field_77994_a -= removed.field_77994_a;
                    final ItemStack stored = this.snapShot.getStackInSlot(entry.getKey());
                    if (stored != null) {
                        stored.field_77994_a += removed.field_77994_a;
                        this.snapShot.setStackInSlot(entry.getKey(), stored);
                    } else {
                        this.snapShot.setStackInSlot(entry.getKey(), removed.func_77946_l());
                    }
                    if (value.field_77994_a <= 0)
                        break;
                }
            }
        }
        // Displaced foreign items are put back into the staged storage first. What does not fit
        // goes to the player's inventory, or is dropped at the player when that is full.
        final IItemTransporter transporter = TransporterManager.manager.getTransporter(this.snapShot, true);
        for (final ItemStack stack : toLaterAdd) {
            final ItemStack added = transporter.addItem(stack, null, true);
            stack.field_77994_a -= added.field_77994_a;
            if (stack.field_77994_a > 0 && !player.field_71071_by.func_70441_a(stack)) {
                player.func_71019_a(stack, true);
            }
        }
        // Only now do the refills and the moved items reach the real storage.
        this.snapShot.applyChanges();
        this.snapShot = null;
    }

    /**
     * Collects a transporter for each adjacent tile that has one, paired with the side of that
     * tile which faces back toward this block.
     */
    public List<Tuple<IItemTransporter, EnumFacing>> getTransporter() {
        final List<Tuple<IItemTransporter, EnumFacing>> list = new ArrayList<Tuple<IItemTransporter, EnumFacing>>();
        for (final Direction dir : Direction.directions) {
            final TileEntity tile = dir.applyToTileEntity(this);
            if (tile != null) {
                final IItemTransporter transporter = TransporterManager.manager.getTransporter(tile, true);
                if (transporter != null) {
                    list.add(new Tuple(transporter, dir.getInverse().toFacing()));
                }
            }
        }
        return list;
    }

    /**
     * Sums the slot counts of the grid display, the storage, the saved recipes and the memory
     * slots.
     */
    public int getTotalSize() {
        return this.craftingInventory.getSlotCount() + this.getSlotCount() + this.recipeList.getSlotCount()
                + this.memorySlots.getSlotCount();
    }

    /**
     * GUI actions sent from the client, by number: 0 toggles recipe saving, 1 clears the grid, 2
     * passes value to the current recipe, 3 toggles restock (value 0) or recursive (value 1), and
     * 4 toggles isCentered.
     */
    @Override
    public void onNetworkEvent(final EntityPlayer player, final int event, final int value) {
        if (event == 0) {
            final ContainerIndustrialWorktable container = this.getContainer(player);
            if (container == null) {
                return;
            }
            // Saving mode puts the recipe's display item on the player's cursor; leaving it clears
            // the cursor. Entering is refused while the cursor already holds something.
            if (container.isSaving) {
                container.isSaving = false;
                player.field_71071_by.func_70437_b(null);
            } else if (player.field_71071_by.func_70445_o() == null) {
                player.field_71071_by.func_70437_b(this.currentRecipe.getDisplayItem());
                container.isSaving = true;
            }
        } else if (event == 1) {
            this.craftingInventory.clear();
            this.currentRecipe.clear();
            // Pushes the cleared grid to the player's open container straight away.
            player.field_71070_bA.func_75142_b();
        } else if (event == 2) {
            this.currentRecipe.changeValue(value);
            this.getNetwork().updateTileGuiField(this, "currentRecipe");
        } else if (event == 3) {
            if (value == 0) {
                this.restock = !this.restock;
                this.getNetwork().updateTileGuiField(this, "restock");
            } else if (value == 1) {
                this.recursive = !this.recursive;
                this.getNetwork().updateTileGuiField(this, "recursive");
            }
        } else if (event == 4) {
            // Sent as a tile field, not a GUI field, so every client receives it and
            // onNetworkUpdate closes open screens.
            this.isCentered = !this.isCentered;
            this.getNetwork().updateTileEntityField(this, "isCentered");
        }
    }

    public ContainerIndustrialWorktable getContainer(final EntityPlayer player) {
        if (player.field_71070_bA instanceof ContainerIndustrialWorktable) {
            return (ContainerIndustrialWorktable) player.field_71070_bA;
        }
        return null;
    }

    /**
     * Rebuilds the current recipe from the grid. It copies slots 0–8 into the shared grid, takes
     * the first matching registered recipe, and shows its output in slot 9 or clears everything
     * when none matches. The shared grid is cleared at the end.
     */
    public void generateRecipe() {
        for (int i = 0; i < 9; ++i) {
            TileEntityIndustrialWorktable.crafting.func_70299_a(i,
                    ItemStack.func_77944_b(this.craftingInventory.getStackInSlot(i)));
        }
        final IRecipe recipe = this.findMatchingRecipe(TileEntityIndustrialWorktable.crafting);
        if (recipe != null) {
            this.currentRecipe.validate(recipe, this.craftingInventory);
            this.craftingInventory.setStackInSlot(9,
                    this.currentRecipe.getOutput(TileEntityIndustrialWorktable.crafting, this.func_145831_w()));
        } else {
            this.currentRecipe.clear();
            this.craftingInventory.setStackInSlot(9, null);
        }
        TileEntityIndustrialWorktable.crafting.func_174888_l();
    }

    /**
     * Returns the first registered recipe, in registry order, that matches the grid and this
     * world, or null.
     */
    public IRecipe findMatchingRecipe(final InventoryCrafting grid) {
        for (final IRecipe recipe : CraftingManager.func_77594_a().func_77592_b()) {
            if (recipe.func_77569_a(grid, this.func_145831_w())) {
                return recipe;
            }
        }
        return null;
    }

    public CraftingRecipe getCurrentRecipe() {
        return this.currentRecipe;
    }

    /**
     * Dry run: crafts against a throwaway cached copy with consume off, so the storage is never
     * changed. It clears the shared grid afterwards because the top-level craft leaves its inputs
     * in it.
     */
    public boolean canCraft(final EntityPlayer player) {
        if (this.currentRecipe != null) {
            final boolean result = this.tryCraftItems(player, this.currentRecipe, new ChachedInventory(this),
                    TileEntityIndustrialWorktable.crafting, false) != null;
            TileEntityIndustrialWorktable.crafting.func_174888_l();
            return result;
        }
        return false;
    }

    public ItemStack craftItems(final EntityPlayer player, final InventoryCrafting craft) {
        if (this.currentRecipe != null) {
            // All removals are staged in a cached copy and applied only once, after the craft
            // returns, and only when it made a result.
            final ChachedInventory inv = new ChachedInventory(this);
            // The cached copy is applied only once here, so a craft that fails part way through
            // leaves the storage untouched.
            final ItemStack result = this.tryCraftItems(player, this.currentRecipe, inv, craft, true);
            if (result != null) {
                inv.applyChanges();
            }
            return result;
        }
        return null;
    }

    /**
     * Top-level craft. For each filter, the int pair gives the grid slot (index 0) and the item
     * count (index 1). That count is taken from the cached inventory, or, when recursive is on,
     * made by sub-crafting from saved recipes. The result comes from the given grid, and leftovers
     * are then returned.
     */
    public ItemStack tryCraftItems(final EntityPlayer player, final CraftingRecipe recipe,
                                   final ChachedInventory inv, final InventoryCrafting table, final boolean consume) {
        // One budget shared by every nested sub-craft of this craft, so it limits the total number
        // of sub-crafts across all branches.
        final IntCounter craftsLeft = new IntCounter(512);
        // A 15-slot holding area that the combined transporter uses alongside the cached
        // inventory. Whatever lands in it is moved back after the output is known.
        final PersonalInventory junkJard = new PersonalInventory(15);
        final IItemTransporter finalTransporter = TransporterManager.manager.getTransporter(inv, true);
        final IItemTransporter transporter = new PriorityTransporter(finalTransporter,
                TransporterManager.manager.getTransporter(junkJard, true));
        final IHasInventory finalCraft = new PersonalInventory(9);
        for (final Map.Entry<IFilter, int[]> entry : recipe.getFilters().entrySet()) {
            final int[] value = entry.getValue();
            // Takes up to the required count; a partial amount is topped up by the loop below.
            ItemStack consumed = transporter.removeItem(entry.getKey(), null, value[1], true);
            if (consumed == null) {
                if (!this.recursive) {
                    IC2.platform.messagePlayer(player, Ic2GuiLang.requiredReqursive, new Object[] {
                            recipe.getDisplayItemName(value[0]) });
                    return null;
                }
                final CraftingRecipe superRecipe = this.getSuperRecipe(entry.getKey());
                if (superRecipe == null) {
                    IC2.platform.messagePlayer(player, Ic2GuiLang.noRecipeFound, new Object[] {
                            recipe.getDisplayItemName(value[0]) });
                    return null;
                }
                // Sub-crafts start at depth 6, so a chain can reach six recipe levels below this
                // one.
                consumed = this.tryCraftItems(superRecipe, transporter, player, 6, craftsLeft, consume);
                if (consumed == null) {
                    return null;
                }
            }
            // Keeps sub-crafting until the count is reached. For example, needing 4 with 1 in hand
            // and a sub-recipe that yields 2 runs it twice, for 5.
            while (consumed.field_77994_a < value[1]) {
                if (!this.recursive) {
                    IC2.platform.messagePlayer(player, Ic2GuiLang.requiredReqursive, new Object[] {
                            recipe.getDisplayItemName(value[0]) });
                    return null;
                }
                final CraftingRecipe superRecipe = this.getSuperRecipe(entry.getKey());
                if (superRecipe == null) {
                    IC2.platform.messagePlayer(player, Ic2GuiLang.noRecipeFound, new Object[] {
                            recipe.getDisplayItemName(value[0]) });
                    return null;
                }
                final ItemStack crafted = this.tryCraftItems(superRecipe, transporter, player, 6, craftsLeft, consume);
                if (crafted == null) {
                    return null;
                }
                consumed.field_77994_a += crafted.field_77994_a;
            }
            // Any surplus from sub-crafts beyond the required count goes back into the inventory.
            // In the example, 5 - 4 = 1 item is returned.
            consumed = consumed.func_77946_l();
            if (consumed.field_77994_a > value[1]) {
                transporter.addItem(consumed.func_77979_a(consumed.field_77994_a - value[1]), null, true);
            }
            finalCraft.setStackInSlot(value[0], consumed);
        }
        // The grid is filled only after every sub-craft has finished, because sub-crafts use the
        // shared grid themselves and clear it.
        table.func_174888_l();
        for (int i = 0; i < 9; ++i) {
            table.func_70299_a(i, finalCraft.getStackInSlot(i));
        }
        final ItemStack stack = recipe.getOutput(table, this.func_145831_w());
        if (stack == null) {
            return null;
        }
        // Leftovers collected during sub-crafting go back into the worktable, overflow to the player
        for (int j = 0; j < junkJard.getSlotCount(); ++j) {
            final ItemStack toAdd = junkJard.getStackInSlot(j);
            if (toAdd != null) {
                final ItemStack added = finalTransporter.addItem(toAdd, null, true);
                toAdd.field_77994_a -= added.field_77994_a;
                if (toAdd.field_77994_a > 0) {
                    if (!consume) {
                        IC2.platform.messagePlayer(player, Ic2GuiLang.toMuchOverflow, new Object[0]);
                        return null;
                    }
                    if (!player.field_71071_by.func_70441_a(toAdd)) {
                        player.func_71019_a(toAdd, true);
                    }
                }
            }
        }
        return stack.func_77946_l();
    }

    /**
     * Nested sub-craft at the given depth. It draws every ingredient through the shared
     * transporter, and recurses without checking the recursive option. It returns the crafted
     * stack, and adds the recipe's remaining items back through the transporter.
     */
    public ItemStack tryCraftItems(final CraftingRecipe recipe, final IItemTransporter transporter,
                                   final EntityPlayer player, final int layer, final IntCounter craftsLeft, final boolean consume) {
        // The budget is decreased before the checks, so each call, even a failing one, uses up one
        // craft.
        craftsLeft.decrease();
        // Depth counts down by one per level; a call that arrives at 0 fails.
        if (layer <= 0) {
            IC2.platform.messagePlayer(player, Ic2GuiLang.toDeepRecipe, new Object[0]);
            return null;
        }
        if (craftsLeft.getValue() < 0) {
            IC2.platform.messagePlayer(player, Ic2GuiLang.recipeToComplex, new Object[] {
                    craftsLeft.getStartValue() });
            return null;
        }
        final IHasInventory craft = new PersonalInventory(9);
        for (final Map.Entry<IFilter, int[]> entry : recipe.getFilters().entrySet()) {
            final int[] value = entry.getValue();
            ItemStack consumed = transporter.removeItem(entry.getKey(), null, value[1], true);
            if (consumed == null) {
                final CraftingRecipe superRecipe = this.getSuperRecipe(entry.getKey());
                if (superRecipe == null) {
                    IC2.platform.messagePlayer(player, Ic2GuiLang.noSubRecipeFound, new Object[] {
                            recipe.getDisplayItemName(value[0]), recipe.getDisplayName() });
                    return null;
                }
                consumed = this.tryCraftItems(superRecipe, transporter, player, layer - 1, craftsLeft, consume);
                if (consumed == null) {
                    IC2.platform.messagePlayer(player, Ic2GuiLang.subCraftFailed, new Object[] {
                            superRecipe.getDisplayName(), recipe.getDisplayName() });
                    return null;
                }
            }
            // Same top-up as the top level: repeat the sub-recipe until the required count is in
            // hand.
            while (consumed.field_77994_a < value[1]) {
                final CraftingRecipe superRecipe = this.getSuperRecipe(entry.getKey());
                if (superRecipe == null) {
                    IC2.platform.messagePlayer(player, Ic2GuiLang.noSubRecipeFound, new Object[] {
                            recipe.getDisplayItemName(value[0]), recipe.getDisplayName() });
                    return null;
                }
                final ItemStack crafted = this.tryCraftItems(superRecipe, transporter, player, layer - 1, craftsLeft,
                        consume);
                if (crafted == null) {
                    IC2.platform.messagePlayer(player, Ic2GuiLang.subCraftFailed, new Object[] {
                            superRecipe.getDisplayName(), recipe.getDisplayName() });
                    return null;
                }
                consumed.field_77994_a += crafted.field_77994_a;
            }
            // Surplus beyond the slot's count is returned, and a copy goes into the grid so the
            // split stack does not share state with what was returned.
            consumed = consumed.func_77946_l();
            if (consumed.field_77994_a > value[1]) {
                transporter.addItem(consumed.func_77979_a(consumed.field_77994_a - value[1]), null, true);
            }
            craft.setStackInSlot(value[0], consumed);
        }
        TileEntityIndustrialWorktable.crafting.func_174888_l();
        for (int i = 0; i < 9; ++i) {
            TileEntityIndustrialWorktable.crafting.func_70299_a(i, craft.getStackInSlot(i));
        }
        final ItemStack stack = recipe.getOutput(TileEntityIndustrialWorktable.crafting, this.func_145831_w());
        if (stack == null) {
            TileEntityIndustrialWorktable.crafting.func_174888_l();
            IC2.platform.messagePlayer(player, Ic2GuiLang.subCraftFailedUnknown, new Object[] {
                    recipe.getDisplayName() });
            return null;
        }
        // The crafting event is fired only for real crafts, not dry runs.
        if (consume) {
            FMLCommonHandler.instance().firePlayerCraftingEvent(player, stack,
                    TileEntityIndustrialWorktable.crafting);
        }
        // The crafting player is set only for the remaining-items call and reset to null straight
        // after.
        ForgeHooks.setCraftingPlayer(player);
        final ItemStack[] gotBack = recipe.getRemainingItems(TileEntityIndustrialWorktable.crafting, this.func_145831_w());
        ForgeHooks.setCraftingPlayer(null);
        // Remaining items produced by the recipe go back through the transporter, so later
        // ingredients and the outer craft can use them.
        if (gotBack != null && gotBack.length > 0) {
            for (int j = 0; j < gotBack.length; ++j) {
                if (gotBack[j] != null) {
                    transporter.addItem(gotBack[j], null, true);
                }
            }
        }
        // Cleared again so the caller that fills the shared grid next starts from an empty one.
        TileEntityIndustrialWorktable.crafting.func_174888_l();
        return stack;
    }

    /**
     * Looks up a saved recipe for the filter in recipeList; null means there is no sub-recipe to
     * fall back on.
     */
    public CraftingRecipe getSuperRecipe(final IFilter filter) {
        return this.recipeList.getFromFilter(filter);
    }

    /**
     * Replaces the grid with stacks from an NBT list of compound tags (type 10), each carrying a
     * SlotID. IDs outside 0–8 are skipped, so the output slot cannot be written from here. The
     * recipe is then rebuilt from the new grid.
     */
    public void onJEIData(final NBTTagCompound nbt) {
        this.craftingInventory.clear();
        final NBTTagList list = nbt.func_150295_c("RecipeData", 10);
        for (int i = 0; i < list.func_74745_c(); ++i) {
            final NBTTagCompound data = list.func_150305_b(i);
            final int slot = data.func_74762_e("SlotID");
            if (slot < 0 || slot >= 9) {
                continue;
            }
            this.craftingInventory.setStackInSlot(slot, ItemStack.func_77949_a(data));
        }
        this.generateRecipe();
    }

    /**
     * Only horizontal facings, and only a change from the current one, are accepted.
     */
    @Override
    public boolean canSetFacing(final EntityPlayer player, final EnumFacing facing) {
        return facing != this.getFacing() && facing.func_176740_k().func_176722_c();
    }

    @Override
    public double getWrenchDropRate() {
        return 0.95;
    }

    @Override
    public boolean canRemoveBlock(final EntityPlayer player) {
        return true;
    }

}
