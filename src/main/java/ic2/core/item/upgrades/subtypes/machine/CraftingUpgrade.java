/*
 * Automates a crafting recipe inside a machine, with all state kept in the upgrade stack's NBT. On
 * install it checks the stored recipe, the machine and its output inventory, and then either
 * enables itself with a 20-tick delay or sets Delay to -1 with a cause code. Each tick after the
 * delay has passed, it first tries to push pending leftovers (ToRemove) into the tile in its
 * configured direction. With nothing pending, it pulls the recipe's ingredients from the output
 * inventory through a cached wrapper, runs vanilla crafting under a fake player, and pushes the
 * result and any container remainders into that tile. Failures raise the delay by 5 and successes
 * lower it, within 5 to 200 ticks.
 */
package ic2.core.item.upgrades.subtypes.machine;

import com.google.common.base.Strings;

import ic2.api.classic.item.IMachineUpgradeItem;
import ic2.api.classic.tile.IMachine;
import ic2.core.Direction;
import ic2.core.IC2;
import ic2.core.inventory.base.IHandHeldInventory;
import ic2.core.inventory.base.IHasGui;
import ic2.core.inventory.base.IHasInventory;
import ic2.core.inventory.filters.SpecialItemFilter;
import ic2.core.inventory.transport.IItemTransporter;
import ic2.core.inventory.transport.TransporterManager;
import ic2.core.inventory.transport.wrapper.ChachedInventory;
import ic2.core.item.inv.container.ContainerCraftingUpgrade;
import ic2.core.item.inv.inventories.InventoryCraftingUpgrade;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2InfoLang;
import ic2.core.platform.lang.storage.Ic2ItemLang;
import ic2.core.platform.textures.Ic2Icons;
import ic2.core.util.misc.StackUtil;
import ic2.core.util.obj.IOutputMachine;
import ic2.core.util.obj.ToolTipType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class CraftingUpgrade extends BaseMetaUpgrade {

    /**
     * Placeholder container that lets an InventoryCrafting grid be built with no open GUI; its one
     * method always returns true.
     */
    public static final Container nullContainer = new Container() {
        public boolean func_75145_c(EntityPlayer playerIn) {
            return true;
        }
    };

    @Override
    public void addInfo(ItemStack stack, EntityPlayer player, List<String> tooltip, Map<ToolTipType, List<String>> toolTips) {
        // Tooltip lines show, in order: the current delay, the number of pending leftover stacks,
        // the reason the upgrade is disabled if there is one, and the stored output text if it is
        // non-empty.
        tooltip.add(Ic2InfoLang.craftingDelay.getLocalizedFormatted(this.getCraftingTime(stack)));
        int size = this.getToDoList(stack).size();
        if (size > 0) {
            tooltip.add(Ic2InfoLang.craftingStuffed.getLocalizedFormatted(size));
        }
        // The Cause byte is -1 after a successful install or any increaseDelay, and getCause maps
        // -1 to null, so no cause line appears then.
        LocaleComp cause = this.getCause(this.getPotentialCause(stack));
        if (cause != null) {
            tooltip.add(cause.getLocalized());
        }
        String output = this.getOutput(stack);
        if (!Strings.isNullOrEmpty(output)) {
            tooltip.add(Ic2InfoLang.craftingOutput.getLocalizedFormatted(output));
        }
    }

    /**
     * Codes 0 to 4 match the failure checks in onInstalling in the same order; any other value,
     * including -1, returns null.
     */
    public LocaleComp getCause(int type) {
        switch (type) {
            case 0:
                return Ic2InfoLang.craftingCause0;
            case 1:
                return Ic2InfoLang.craftingCause1;
            case 2:
                return Ic2InfoLang.craftingCause2;
            case 3:
                return Ic2InfoLang.craftingCause3;
            case 4:
                return Ic2InfoLang.craftingCause4;
        }
        return null;
    }

    @Override
    public boolean hasInventory(ItemStack stack) {
        return true;
    }

    @Override
    public void onInstalling(ItemStack upgrade, IMachine machine) {
        // Each failed check sets Delay to -1, which the time > 0 test in onTick treats as
        // disabled, and records which check failed as the cause.
        if (!this.isValid(upgrade)) {
            this.setCraftingTime(upgrade, -1, 0);
            return;
        }
        if (!(machine instanceof IOutputMachine)) {
            this.setCraftingTime(upgrade, -1, 1);
            return;
        }
        Direction dir = getDirection(upgrade);
        if (dir == null) {
            this.setCraftingTime(upgrade, -1, 2);
            return;
        }
        IHasInventory outputInventory = ((IOutputMachine)machine).getOutputInventory();
        if (outputInventory == null) {
            this.setCraftingTime(upgrade, -1, 3);
            return;
        }
        Map<ItemStack, List<Integer>> map = this.getItems(upgrade);
        // The map counts distinct ingredient stacks, not grid slots, so a recipe with 3 kinds of
        // ingredient needs an output inventory with at least 3 slots.
        if (map.isEmpty() || map.size() > outputInventory.getSlotCount()) {
            this.setCraftingTime(upgrade, -1, 4);
            return;
        }

        // A passing install starts at a 20-tick delay and clears the cause.
        this.setCraftingTime(upgrade, 20, -1);
    }

    @Override
    public void onTick(ItemStack upgrade, IMachine machine) {
        // A missing Delay tag reads as 0, so an upgrade that was never installed is inactive, just
        // as one set to -1 is.
        int time = this.getCraftingTime(upgrade);
        if (time > 0) {
            long lastTime = this.getLastCrafting(upgrade);
            long worldTime = getWorldTime(machine);
            // With LastCraft 100 and Delay 20, ticks up to world time 120 return here, and the
            // first attempt happens at 121.
            if (lastTime + time >= worldTime) {
                return;
            }
            // The timestamp is written before the attempt, so a failed attempt also waits a full
            // delay before the next one.
            this.setLastCraft(upgrade, worldTime);
            Direction dir = this.getDirection(upgrade);
            List<ItemStack> cached = this.getToDoList(upgrade);
            // Pending leftovers block new crafting until every stack in ToRemove has been
            // delivered.
            if (cached.size() > 0) {//Process old items
                TileEntity tile = dir.applyTo(machine.getMachineWorld(), machine.getMachinePos());
                if (tile == null) {
                    this.increaseDelay(upgrade);
                    return;
                }
                IItemTransporter transporter = TransporterManager.manager.getTransporter(tile, true);
                if (transporter == null) {
                    this.increaseDelay(upgrade);
                    return;
                }
                boolean didAdd = false;
                List<ItemStack> leaving = new ArrayList<>();
                for (ItemStack stack: cached) {
                    // The size of the returned stack is taken as the count the target accepted and
                    // is subtracted from the pending stack.
                    ItemStack added = transporter.addItem(stack, dir.getInverse().toFacing(), true);
                    if (added != null) {
                        didAdd = didAdd || added.field_77994_a > 0;
                        stack.field_77994_a -= added.field_77994_a;
                    }
                    if (stack.field_77994_a > 0) {
                        leaving.add(stack);
                    }
                }
                // Any partly delivered stacks replace the stored list and the delay grows; if all
                // were delivered, the delay shrinks and the tag is removed.
                if (leaving.size() > 0) {
                    this.setToRemove(upgrade, leaving);
                    this.increaseDelay(upgrade);
                } else {
                    this.decreaseDelay(upgrade);
                    //Clear to remove NBT
                    StackUtil.getNbtData(upgrade).func_82580_o("ToRemove");
                }
                return;
            }
            // The install checks for causes 3 and 4 are repeated on each craft, and a failure
            // disables the upgrade again.
            IHasInventory outputInventory = ((IOutputMachine) machine).getOutputInventory();
            if (outputInventory == null) {
                this.setCraftingTime(upgrade, -1, 3);
                return;
            }
            Map<ItemStack, List<Integer>> map = this.getItems(upgrade);
            if (map.isEmpty() || map.size() > outputInventory.getSlotCount()) {
                this.setCraftingTime(upgrade, -1, 4);
                return;
            }
            TileEntity tile = dir.applyTo(machine.getMachineWorld(), machine.getMachinePos());
            if (tile == null) {
                this.increaseDelay(upgrade);
                return;
            }
            IItemTransporter transporter = TransporterManager.manager.getTransporter(tile, true);
            if (transporter == null) {
                this.increaseDelay(upgrade);
                return;
            }
            boolean oreDict = this.isOreDicted(upgrade);
            // Ingredients are taken through this wrapper, and applyChanges is called only at the
            // end, after the result has been accepted; every early return skips it.
            ChachedInventory inv = new ChachedInventory(outputInventory);
            IItemTransporter inTransport = TransporterManager.manager.getTransporter(inv, true);
            // This is a 3x3 grid; the slot numbers stored in the recipe NBT index into it.
            InventoryCrafting crafting = new InventoryCrafting(nullContainer, 3, 3);

            // Each ingredient is drawn once per slot listed for it. A key of size 1 with slots 0,
            // 1 and 2 removes three single items and places a copy in each of those slots.
            for (Map.Entry<ItemStack, List<Integer>> entry: map.entrySet()) {
                for (int slot: entry.getValue()) {
                    ItemStack stack = inTransport.removeItem(new SpecialItemFilter(entry.getKey(), true, true, oreDict), null, entry.getKey().field_77994_a, true);
                    // If any slot's share is missing or short, the craft is abandoned and the
                    // delay grows.
                    if (stack == null || stack.field_77994_a < entry.getKey().field_77994_a) {
                        this.increaseDelay(upgrade);
                        return;
                    } else {
                        crafting.func_70299_a(slot, stack.func_77946_l());
                    }
                }
            }

            // The fake player is set as the crafting player only while the recipe lookup and the
            // remainder query run, and both paths that follow reset it to null.
            ForgeHooks.setCraftingPlayer(FakePlayerFactory.getMinecraft((WorldServer) machine.getMachineWorld()));
            ItemStack result = CraftingManager.func_77594_a().func_82787_a(crafting, machine.getMachineWorld());
            if (result == null) {
                ForgeHooks.setCraftingPlayer(null);
                this.increaseDelay(upgrade);
                return;
            }
            // The result is copied before its size is reduced below.
            result = result.func_77946_l();
            // The remainders are the items the recipe leaves in the grid, such as empty
            // containers.
            ItemStack[] remainings = CraftingManager.func_77594_a().func_180303_b(crafting, machine.getMachineWorld());
            ForgeHooks.setCraftingPlayer(null);
            List<ItemStack> toRemove = new ArrayList<>();
            ItemStack added = transporter.addItem(result, dir.getInverse().toFacing(), true);
            // If the target accepts nothing, the method returns before applyChanges, so the result
            // and the remainders are not kept.
            if (added == null) {
                this.increaseDelay(upgrade);
                return;
            } else if (added.field_77994_a == 0) {
                this.increaseDelay(upgrade);
                return;
            } else {
                // If the result is 4 items and the target takes 3, the 1 left over goes into
                // toRemove.
                result.field_77994_a -= added.field_77994_a;
                if (result.field_77994_a > 0) {
                    toRemove.add(result);
                }
                // Remainders the target refuses are kept in ToRemove so they are not lost. A null
                // insert result keeps the whole stack and also raises the delay.
                if (remainings != null && remainings.length > 0) {
                    for (int i = 0; i < remainings.length; i++) {
                        ItemStack stack = remainings[i];
                        if (stack != null) {
                            added = transporter.addItem(stack, dir.getInverse().toFacing(), true);
                            if (added != null) {
                                stack.field_77994_a -= added.field_77994_a;
                                if (stack.field_77994_a > 0) {
                                    toRemove.add(stack);
                                }
                            } else {
                                // A null return here keeps the whole remainder stack and raises
                                // the delay, but the craft is still committed below.
                                toRemove.add(stack);
                                this.increaseDelay(upgrade);
                            }
                        }
                    }
                }
            }
            // A craft with everything delivered lowers the delay; otherwise the leftovers are
            // saved, and because ToRemove was empty on this path, nothing earlier is overwritten.
            if (toRemove.isEmpty()) {
                this.decreaseDelay(upgrade);
            } else {
                this.setToRemove(upgrade, toRemove);
            }
            inv.applyChanges();
        }
    }

    /**
     * The map is rebuilt from RecipeItems on every call. Each compound entry holds one stack plus
     * an int list of grid slots, and entries whose stack fails to load are skipped. A
     * LinkedHashMap keeps the NBT order, so ingredients are drawn in the order the recipe was
     * saved.
     */
    public Map<ItemStack, List<Integer>> getItems(ItemStack upgrade) {
        if (upgrade == null) {
            // A null upgrade gives an empty map, which the callers treat as cause 4.
            return new LinkedHashMap<>();
        }
        Map<ItemStack, List<Integer>> map = new LinkedHashMap<>();
        NBTTagList list = StackUtil.getNbtData(upgrade).func_150295_c("RecipeItems", 10);
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound data = list.func_150305_b(i);
            ItemStack stack = ItemStack.func_77949_a(data);
            if (stack != null) {
                List<Integer> slotList = new ArrayList<>();
                NBTTagList slotData = data.func_150295_c("Slots", 3);
                for (int x = 0 ; x < slotData.func_74745_c(); x++) {
                    slotList.add(slotData.func_186858_c(x));
                }
                map.put(stack, slotList);
            }
        }
        return map;
    }

    /**
     * New stacks are loaded on every call, so changes made to them only persist once they are
     * written back through setToRemove.
     */
    public List<ItemStack> getToDoList(ItemStack upgrade) {
        NBTTagCompound nbt = StackUtil.getNbtData(upgrade);
        List<ItemStack> data = new ArrayList<>();
        NBTTagList list = nbt.func_150295_c("ToRemove", 10);
        for(int i=0; i < list.func_74745_c(); i++) {
            ItemStack stack = ItemStack.func_77949_a(list.func_150305_b(i));
            if(stack != null) {
                data.add(stack);
            }
        }
        return data;
    }

    /**
     * The whole ToRemove tag is replaced, not appended to.
     */
    public void setToRemove(ItemStack upgrade, List<ItemStack> items) {
        NBTTagList list = new NBTTagList();
        for (int i = 0; i < items.size(); i++) {
            list.func_74742_a(items.get(i).func_77955_b(new NBTTagCompound()));
        }
        StackUtil.getOrCreateNbtData(upgrade).func_74782_a("ToRemove", list);
    }

    public int getCraftingTime(ItemStack upgrade) {
        return StackUtil.getNbtData(upgrade).func_74762_e("Delay");
    }

    public void setLastCraft(ItemStack upgrade, long lastTime) {
        StackUtil.getOrCreateNbtData(upgrade).func_74772_a("LastCraft", lastTime);
    }

    public long getLastCrafting(ItemStack upgrade) {
        return StackUtil.getNbtData(upgrade).func_74763_f("LastCraft");
    }

    /**
     * The cause is stored as a byte; -1 means there is no cause to show.
     */
    public void setCraftingTime(ItemStack upgrade, int time, int cause) {
        NBTTagCompound nbt = StackUtil.getOrCreateNbtData(upgrade);
        nbt.func_74768_a("Delay", time);
        nbt.func_74774_a("Cause", ((byte) cause));
    }

    public int getPotentialCause(ItemStack upgrade) {
        return StackUtil.getNbtData(upgrade).func_74762_e("Cause");
    }

    public void setOutput(ItemStack stack, String text) {
        StackUtil.getOrCreateNbtData(stack).func_74778_a("Output", text);
    }

    public String getOutput(ItemStack stack) {
        // A missing tag reads as an empty string, which addInfo skips.
        return StackUtil.getNbtData(stack).func_74779_i("Output");
    }

    /**
     * The delay steps up by 5 within 5 to 200, so 20 becomes 25 and 198 becomes 200. The cause is
     * also cleared, because this is a runtime wait and not a disabled state.
     */
    public void increaseDelay(ItemStack upgrade) {
        NBTTagCompound nbt = StackUtil.getOrCreateNbtData(upgrade);
        nbt.func_74768_a("Delay", MathHelper.func_76125_a(nbt.func_74762_e("Delay") + 5, 5, 200));
        nbt.func_74774_a("Cause", ((byte) -1));

    }

    /**
     * The delay steps down by 5 with a floor of 5, so 7 becomes 5. The delay never reaches 0,
     * which keeps the upgrade active.
     */
    public void decreaseDelay(ItemStack upgrade) {
        NBTTagCompound nbt = StackUtil.getOrCreateNbtData(upgrade);
        nbt.func_74768_a("Delay", MathHelper.func_76125_a(nbt.func_74762_e("Delay") - 5, 5, 200));
    }

    public boolean isOreDicted(ItemStack upgrade) {
        return StackUtil.getNbtData(upgrade).func_74767_n("oreDict");
    }

    public boolean isValid(ItemStack upgrade) {
        // A missing flag reads as false, so a stack with no validated recipe fails install with
        // cause 0.
        return StackUtil.getNbtData(upgrade).func_74767_n("isValid");
    }

    @Override
    public void onNetworkEvent(EntityPlayer player, ItemStack stack, int key) {
        // This only acts while the player has the crafting-upgrade container open. Key 0 asks the
        // inventory to validate its recipe, and key 1 toggles ore-dictionary matching for
        // ingredient filters.
        if (player.field_71070_bA instanceof ContainerCraftingUpgrade) {
            InventoryCraftingUpgrade inventory = ((ContainerCraftingUpgrade)(player.field_71070_bA)).getGuiHolder();
            if (key == 0) {
                inventory.valdiateRecipe(player);
            } else if (key == 1) {
                inventory.oreDicted = !inventory.oreDicted;
            }
        }
    }

    @Override
    public boolean needsTick() {
        return true;
    }

    @Override
    public boolean usesDirection() {
        return true;
    }

    @Override
    public IMachineUpgradeItem.UpgradeType getType() {
        return IMachineUpgradeItem.UpgradeType.Processing;
    }

    @Override
    public LocaleComp getName() {
        return Ic2ItemLang.craftingUpgrade;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public TextureAtlasSprite getTexture() {
        return Ic2Icons.getTextures("i0")[162];
    }

    @Override
    public int getMaxStackSize(ItemStack stack) {
        return 1;
    }

    @Override
    public boolean usesExtraRightClick(ItemStack item) {
        return true;
    }

    @Override
    public void onRightClick(ItemStack item, World world, EntityPlayer player, EnumHand hand) {
        // The GUI opens only while the side-inventory key is held; otherwise a right-click does
        // nothing here.
        if (IC2.keyboard.isSideinventoryKeyDown(player)) {
            IC2.platform.launchGui(player, getInventory(player, hand, item), hand);
        }
    }

    @Override
    public IHasGui getInventory(EntityPlayer player, EnumHand hand, ItemStack stack) {
        // The held stack's item is cast to IHandHeldInventory, so this requires the item to
        // implement that interface.
        return new InventoryCraftingUpgrade(player, (IHandHeldInventory) stack.func_77973_b(), stack);
    }
}
