/*
 * Holds the item-access setup of one block inventory and turns it into a Forge IItemHandler for
 * each side. The register methods record defaults: slot types, slot lists per side, access rules
 * per side and per slot, filters, and modular sides that are locked against slot edits.
 * validateSlots must run after them, because it copies those defaults into the live maps and
 * builds the handler for each side. Upgrade items that implement IInventoryModifier can then
 * reshape the live state through the modify, set, add and clear methods. resetSlots rebuilds
 * everything from the defaults and re-applies those items whenever the upgrades load or change,
 * and getInventory rotates a world side into the inventory's own side before choosing a handler.
 */
package ic2.core.inventory.management;

import ic2.api.recipe.IRecipeInput;
import ic2.core.Direction;
import ic2.core.RotationList;
import ic2.core.block.personal.base.misc.IPersonalInventory;
import ic2.core.block.personal.base.misc.PersonalInventory;
import ic2.core.inventory.base.IHasInventory;
import ic2.core.inventory.base.IRotatingInventory;
import ic2.core.inventory.filters.IFilter;
import ic2.core.util.helpers.FilteredList;
import ic2.core.util.math.MathUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.items.IItemHandler;

public class InventoryHandler
  implements IHasHandler.IInventoryHandler
{
  /**
   * Every slot passed to registerSlotType, in registration order; getAllSlots returns this list.
   */
  List<Integer> registeredSlots = new FilteredList();
  /**
   * A LinkedHashMap, so getSlotTypes yields the types in the order they were first registered.
   */
  Map<SlotType, List<Integer>> typeToSlot = new LinkedHashMap();
  /**
   * Master rule per slot; setAccessRuleForSlots only applies a new rule that this master's
   * canWorkWith accepts.
   */
  Map<Integer, AccessRule> defaultSlotAccess = new HashMap();
  /**
   * Template slot lists per side. Handlers never receive these lists, only sorted copies, so live
   * edits leave them intact for resetSlots.
   */
  Map<EnumFacing, List<Integer>> defaultSlots = new EnumMap(EnumFacing.class);
  /**
   * Master rule per side; validateSlots fills any side without one with Both.
   */
  Map<EnumFacing, AccessRule> defaultAccess = new EnumMap(EnumFacing.class);
  Map<Integer, AccessRule> defaultOverride = new HashMap();
  Map<EnumFacing, IModularSlot> modularSlots = new EnumMap(EnumFacing.class);
  /**
   * Live slot lists per unlocked side. BasicHandlerInstance keeps the same list object, so
   * in-place edits by the side methods reach the handler already built from it; locked sides have
   * no entry here.
   */
  Map<EnumFacing, List<Integer>> slots = new EnumMap(EnumFacing.class);

  Map<Integer, IFilter> slotInputFilter = new HashMap();
  Map<Integer, IFilter> slotOutputFilter = new HashMap();
  /**
   * Per-slot, per-side access. Filled from defaultSlotAccess and defaultOverride, so getAccess fails
   * with a NullPointerException for any slot that never received a default or override rule.
   */
  Map<Integer, Map<EnumFacing, AccessRule>> customAccess = new HashMap();

  /**
   * Live side access, copied from defaultAccess and then narrowed by modifySideAccess.
   */
  Map<EnumFacing, AccessRule> inventoryAccess = new EnumMap(EnumFacing.class);

  /**
   * Sides given to registerModularSlot; every slot-list edit skips them, and their handler is a
   * ModularInventoryHandler.
   */
  Set<EnumFacing> locktSides = EnumSet.noneOf(EnumFacing.class);
  Map<EnumFacing, IItemHandler> handlers = new EnumMap(EnumFacing.class);
  IHasInventory inventory;
  IRotatingInventory prov;
  boolean rotationEnabled = true;
  boolean dissableSlotModify = false;
  boolean dissableRedstone = false;
  boolean forceNoDuplicates = false;
  boolean allowOnlyOneStack = false;
  List<IRecipeInput> inputs = new LinkedList();
  /**
   * -1 is the value resetSlots restores before modifiers run again.
   */
  int maxStackSizeMod = -1;
  IPersonalInventory upgrades = new PersonalInventory(5);

  /**
   * Returned by getInventory for a null side.
   */
  InternalInventoryHandler internal = new InternalInventoryHandler(this);

  /**
   * prov stays null unless the inventory is also an IRotatingInventory, and then getRealFacing
   * never rotates.
   */
  public InventoryHandler(IHasInventory inv) {
    this.inventory = inv;
    if ((inv instanceof IRotatingInventory))
      this.prov = ((IRotatingInventory)inv); 
  }

  public IHasInventory getUpgradeSlots() {
    return upgrades;
  }

  public void validateSlots() {
    for (EnumFacing facing : EnumFacing.field_82609_l) {
      // Filling every side here gives modifySideAccess a master rule to check for each side.
      this.defaultAccess.putIfAbsent(facing, AccessRule.Both);
      if (locktSides.contains(facing))
      {
        handlers.put(facing, new ModularInventoryHandler(this, facing, modularSlots.get(facing)));
      }
      else {
        List list = defaultSlots.get(facing);
        if (list == null) { defaultSlots.put(facing, list = new FilteredList());  }
        // The side gets a sorted copy, so clearSide and similar edits never change defaultSlots.
        list = new FilteredList(list);
        Collections.sort(list);
        slots.put(facing, list);
        handlers.put(facing, new BasicHandlerInstance(this, facing, list));
      }
    }
    mergeAccessMap(defaultAccess, inventoryAccess);
    // Overrides go first so the per-slot defaults, only added where absent, do not replace them.
    mergeSlotAccess(defaultOverride, customAccess, false);
    mergeSlotAccess(defaultSlotAccess, customAccess, false);
  }

  /**
   * Appends to the type's list, so calling this twice with the same type adds both sets of slots.
   */
  public void registerSlotType(SlotType type, int... slots) {
    List list = typeToSlot.get(type);
    if (list == null) { typeToSlot.put(type, list = new FilteredList());  }
    for (int i : slots) {
      list.add(i);
      registeredSlots.add(i);
    }
  }

  public void registerDefaultSlotAccess(AccessRule rule, int... slots) {
    for (int i : slots)
      defaultSlotAccess.put(i, rule);
  }

  public void registerDefaultSideAccess(AccessRule rule, RotationList list)
  {
    for (EnumFacing side : list)
      defaultAccess.put(side, rule);
  }

  /**
   * Locked sides are skipped here, and a later registerModularSlot also drops that side's
   * defaults, so the two calls may come in any order.
   */
  public void registerDefaultSlotsForSide(RotationList list, int... slots)
  {
    for (EnumFacing side : list) {
      if (locktSides.contains(side))
      {
        continue;
      }
      List sideSlots = defaultSlots.get(side);
      if (sideSlots == null) { defaultSlots.put(side, sideSlots = new FilteredList());  }
      for (int i : slots)
        sideSlots.add(i);
    }
  }

  public void registerDefaultOverride(AccessRule rule, int... slots)
  {
    for (int i : slots)
      defaultOverride.put(i, rule);
  }

  public void registerInputFilter(IFilter input, int... slots)
  {
    for (int i : slots)
      slotInputFilter.put(i, input);
  }

  public void registerOutputFilter(IFilter output, int... slots)
  {
    for (int i : slots)
      slotOutputFilter.put(i, output);
  }

  /**
   * Locks each side, drops its default slot list and routes it to the given modular slot. It must
   * be called before validateSlots for the handler to be built.
   */
  public void registerModularSlot(RotationList list, IModularSlot slot)
  {
    for (EnumFacing side : list) {
      locktSides.add(side);
      defaultSlots.remove(side);
      modularSlots.put(side, slot);
    }
  }

  /**
   * Gets its master rule from defaultAccess, so it needs validateSlots to have run; a rule the
   * master's canWorkWith rejects is silently ignored.
   */
  public void modifySideAccess(RotationList list, AccessRule rule)
  {
    for (EnumFacing side : list) {
      AccessRule master = defaultAccess.get(side);
      if (master.canWorkWith(rule))
        inventoryAccess.put(side, rule);
    }
  }

  /**
   * Needs the live list that validateSlots or resetSlots builds for every unlocked side.
   */
  public void clearSide(RotationList list)
  {
    for (EnumFacing side : list) {
      if (locktSides.contains(side))
      {
        continue;
      }
      slots.get(side).clear();
    }
  }

  /**
   * Does nothing for a type with no slots. The list is re-sorted after appending, so a side
   * holding [0, 3] given a type with [1, 2] becomes [0, 1, 2, 3].
   */
  public void setTypeToSide(RotationList list, SlotType type)
  {
    List slotList = typeToSlot.get(type);
    if ((slotList == null) || (slotList.isEmpty())) return;
    for (EnumFacing side : list) {
      if (locktSides.contains(side))
      {
        continue;
      }
      List mapList = slots.get(side);
      mapList.addAll(slotList);
      Collections.sort(mapList);
    }
  }

  public void clearTypeForSide(RotationList list, SlotType type)
  {
    List slotList = typeToSlot.get(type);
    if ((slotList == null) || (slotList.isEmpty())) return;
    for (EnumFacing side : list) {
      if (locktSides.contains(side))
      {
        continue;
      }
      slots.get(side).removeAll(slotList);
    }
  }

  public boolean canModifySlotSide(EnumFacing side)
  {
    return !this.locktSides.contains(side);
  }

  /**
   * The ints are boxed into an Integer list so addAll and removeAll can work with the side's list.
   */
  public void addSlotsForSide(RotationList sides, int... slotIDs)
  {
    List list = MathUtil.fromIntToInteger(slotIDs);
    for (EnumFacing side : sides) {
      if (locktSides.contains(side))
      {
        continue;
      }
      List mapList = slots.get(side);
      mapList.addAll(list);
      Collections.sort(mapList);
    }
  }

  public void removeSlotsForSide(RotationList sides, int... slotIDs)
  {
    List list = MathUtil.fromIntToInteger(slotIDs);
    for (EnumFacing side : sides) {
      if (locktSides.contains(side))
      {
        continue;
      }
      slots.get(side).removeAll(list);
    }
  }

  /**
   * A slot with no defaultSlotAccess entry throws a NullPointerException at canWorkWith. A slot
   * with one already has a customAccess map, because the merges create a map for every slot that
   * has a default.
   */
  public void setAccessRuleForSlots(RotationList sides, AccessRule newRule, int... slotIDs)
  {
    for (int slot : slotIDs) {
      AccessRule master = defaultSlotAccess.get(Integer.valueOf(slot));
      if (master.canWorkWith(newRule))
      {
        Map rules = this.customAccess.get(Integer.valueOf(slot));
        for (EnumFacing side : sides) {
          if (locktSides.contains(side))
          {
            continue;
          }
          rules.put(side, newRule);
        }
      }
    }
  }

  /**
   * getCanonicalName gives null for anonymous and local classes.
   */
  public String getInventoryID() {
    return this.inventory.getClass().getCanonicalName();
  }

  public Set<SlotType> getSlotTypes()
  {
    return typeToSlot.keySet();
  }

  public void dissableStrongRedstone()
  {
    this.dissableRedstone = true;
  }

  public void dissableRotation()
  {
    this.rotationEnabled = false;
  }

  public void dissableSlotModifiers() {
    this.dissableSlotModify = true;
  }

  public void forceNoDuplicates()
  {
    this.forceNoDuplicates = true;
  }

  public void allowOnlyOneStack() {
    this.allowOnlyOneStack = true;
  }

  public void registerFilter(IRecipeInput filter)
  {
    this.inputs.add(filter);
  }

  public void setMaxStacksizeModifier(int mod)
  {
    this.maxStackSizeMod = mod;
  }

  public boolean isBlockingStrong()
  {
    return this.dissableRedstone;
  }

  public boolean isAllowOnlyOneStack() {
    return this.allowOnlyOneStack;
  }

  public boolean isForceNoDuplicates() {
    return this.forceNoDuplicates;
  }

  public boolean canModifySlots()
  {
    return !this.dissableSlotModify;
  }

  public List<Integer> getAllSlots()
  {
    return this.registeredSlots;
  }

  public List<Integer> getAccessableSlotsForSide(EnumFacing side)
  {
    if (locktSides.contains(side))
      return new ArrayList();
    return this.slots.get(side);
  }

  public AccessRule getSideAccess(EnumFacing side)
  {
    return this.inventoryAccess.get(side);
  }

  public AccessRule getDefaultAccess(EnumFacing side)
  {
    return this.defaultAccess.get(side);
  }

  public AccessRule getMasterSlotRule(int slot)
  {
    return this.defaultSlotAccess.get(Integer.valueOf(slot));
  }

  public Map<EnumFacing, AccessRule> getSlotRules(int slot)
  {
    return this.customAccess.get(Integer.valueOf(slot));
  }

  public List<Integer> getSlotsForType(SlotType type)
  {
    return this.typeToSlot.get(type);
  }

  public void writeToNBT(NBTTagCompound nbt)
  {
    // Writes into the compound stored under Upgrades, creating that compound first when it is
    // absent.
    this.upgrades.writeToNBT(getTag(nbt, "Upgrades"));
  }

  public void readFromNBT(NBTTagCompound nbt)
  {
    this.upgrades.readFromNBT(nbt.func_74775_l("Upgrades"));
    // Rebuilding after the load lets the modifier items just read take effect.
    resetSlots();
  }

  public void onSlotChange() {
    resetSlots();
  }

  /**
   * The order matters: access and slot lists go back to their defaults, then the installed
   * modifiers edit them, and only then are handlers built from the edited lists.
   */
  private void resetSlots()
  {
    // This discards every change modifySideAccess made; the modifiers below make them again.
    mergeAccessMap(this.defaultAccess, this.inventoryAccess);
    // Both merges replace every side, and overrides run second, so an override rule beats the slot
    // default and any per-side rule set through setAccessRuleForSlots.
    mergeSlotAccess(this.defaultSlotAccess, this.customAccess, true);
    mergeSlotAccess(this.defaultOverride, this.customAccess, true);

    // The flags go back to their defaults so that only the modifiers installed now can set them
    // again.
    this.rotationEnabled = true;
    this.dissableRedstone = false;
    this.forceNoDuplicates = false;
    this.allowOnlyOneStack = false;
    this.maxStackSizeMod = -1;
    this.inputs.clear();
    // New list objects are made before the modifiers run, so the edits land in the lists the new
    // handlers receive.
    for (EnumFacing facing : EnumFacing.field_82609_l) {
      if (!locktSides.contains(facing))
      {
        List list = defaultSlots.get(facing);
        if (list == null) { defaultSlots.put(facing, list = new FilteredList());  }
        list = new FilteredList(list);
        Collections.sort(list);
        slots.put(facing, list);
      }
    }
    // Modifiers run in upgrade slot order, so a later one sees the edits an earlier one made.
    for (int i = 0; i < this.upgrades.getSlotCount(); i++) {
      ItemStack stack = this.upgrades.getStackInSlot(i);
      if ((stack != null) && ((stack.func_77973_b() instanceof IInventoryModifier))) {
        IInventoryModifier mod = (IInventoryModifier)stack.func_77973_b();
        mod.onInstalling(stack, this);
      }
    }
    // Handlers are rebuilt last, so each BasicHandlerInstance holds the list after every modifier
    // has edited it.
    for (EnumFacing facing : EnumFacing.field_82609_l)
      if (locktSides.contains(facing))
      {
        handlers.put(facing, new ModularInventoryHandler(this, facing, modularSlots.get(facing)));
      }
      else {
        List list = slots.get(facing);
        Collections.sort(list);
        handlers.put(facing, new BasicHandlerInstance(this, facing, list));
      }
  }

  // Translates a world side into the inventory's own side when the block is rotated.
  private EnumFacing getRealFacing(EnumFacing input)
  {
    if ((this.prov != null) && (this.prov.supportsRotation()) && (this.rotationEnabled)) {
      EnumFacing axis = this.prov.getFacing();
      if (axis == null) return input;
      return Direction.rotate(axis, input);
    }
    return input;
  }

  /**
   * Entries from the source replace those in the target; target keys the source lacks are kept.
   */
  private void mergeAccessMap(Map<EnumFacing, AccessRule> from, Map<EnumFacing, AccessRule> into)
  {
    for (Map.Entry<EnumFacing, AccessRule> entry : from.entrySet()) {
      into.put(entry.getKey(), entry.getValue());
    }
  }

  /**
   * Gives each source slot a per-side map. With override every side takes the source rule; without
   * it only empty sides do. For example, a slot with North already set to a custom rule keeps it
   * when override is false, and its other sides get the source rule.
   */
  private void mergeSlotAccess(Map<Integer, AccessRule> from, Map<Integer, Map<EnumFacing, AccessRule>> into, boolean override)
  {
    for (Map.Entry<Integer, AccessRule> entry : from.entrySet()) {
      Map rules = into.get(entry.getKey());
      if (rules == null) {
        into.put(entry.getKey(), rules = new EnumMap(EnumFacing.class));
      }
      for (EnumFacing facing : EnumFacing.field_82609_l)
        if (override)
          rules.put(facing, entry.getValue());
        else
          rules.putIfAbsent(facing, entry.getValue());
    }
  }

  /**
   * Returns the compound stored under the given key, adding an empty one first when the key is
   * missing.
   */
  private NBTTagCompound getTag(NBTTagCompound nbt, String tag) {
    if (!nbt.func_74764_b(tag))
      nbt.func_74782_a(tag, new NBTTagCompound());
    return nbt.func_74775_l(tag);
  }

  /**
   * A null side always counts as having an inventory. A locked side counts even though it has no
   * slot list, and the short-circuit keeps slots.get from being called for it, since locked sides
   * have no entry there.
   */
  public boolean hasInventory(EnumFacing facing)
  {
    if (facing == null) return true;
    EnumFacing side = getRealFacing(facing);
    return (this.inventoryAccess.get(side) != AccessRule.None) && ((locktSides.contains(side)) || (this.slots.get(side).size() > 0));
  }

  public IItemHandler getInventory(EnumFacing facing)
  {
    if (facing == null) return this.internal;
    // Sides are rotated before the lookup, so handlers are keyed by the inventory's own side.
    return this.handlers.get(getRealFacing(facing));
  }

  IHasInventory getInventory() {
    return this.inventory;
  }

  AccessRule getAccess(int slot, EnumFacing side) {
    return this.customAccess.get(Integer.valueOf(slot)).get(side);
  }

  IFilter getInputFilter(int slot) {
    return this.slotInputFilter.get(Integer.valueOf(slot));
  }

  IFilter getOutputFilter(int slot) {
    return this.slotOutputFilter.get(Integer.valueOf(slot));
  }

  List<IRecipeInput> getInputLimits() {
    return this.inputs;
  }

  /**
   * Holds -1 unless a modifier set it through setMaxStacksizeModifier since the last reset.
   */
  int getInputLimit()
  {
    return this.maxStackSizeMod;
  }
}
