/*
 * Pushes items out of a machine into a neighbouring inventory on the upgrade's configured side,
 * pays machine energy for what moves, and reports moved stacks to recipe events for the owning
 * player. The "Upgraded" NBT flag chooses between two modes. Plain mode moves anything that passes
 * the filter, in energy-bounded batches. Upgraded mode moves only whole batches of the "Size"
 * stored on the item, and right-click edits that Size. sendItems runs every 20 world ticks and
 * after each process, and onProcessEndPost can send outputs straight from the item list it is
 * given.
 */
package ic2.core.item.upgrades.subtypes.machine;

import ic2.api.classic.event.MachineRecipeEvent;
import ic2.api.classic.item.IMachineUpgradeItem;
import ic2.api.classic.recipe.machine.MachineOutput;
import ic2.api.classic.tile.IMachine;
import ic2.api.classic.tile.IRecipeMachine;
import ic2.api.classic.tile.MachineType;
import ic2.api.recipe.IRecipeInput;
import ic2.core.Direction;
import ic2.core.IC2;
import ic2.core.inventory.filters.IFilter;
import ic2.core.inventory.transport.IItemTransporter;
import ic2.core.inventory.transport.TransporterManager;
import ic2.core.inventory.transport.transporter.ExactTransporter;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2InfoLang;
import ic2.core.platform.lang.storage.Ic2ItemLang;
import ic2.core.platform.player.PlayerHandler;
import ic2.core.platform.textures.Ic2Icons;
import ic2.core.util.misc.StackUtil;
import ic2.core.util.obj.ToolTipType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumHand;
import net.minecraft.util.Tuple;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class FilteredExportUpgrade extends BaseFilteredUpgrade {
    
    @Override
    public void onTick(ItemStack upgrade, IMachine machine) {
        // Unlike the import upgrade, this runs every 20 ticks whether or not the machine is
        // processing.
        int time = (int)(this.getWorldTime(machine) % 20);
        if(time == 0) {
            this.sendItems(upgrade, machine);
        }
    }
    
    public void sendItems(ItemStack upgrade, IMachine machine) {
        Direction dir = this.getDirection(upgrade);
        if(dir != null) {
            TileEntity tile = dir.applyTo(machine.getMachineWorld(), machine.getMachinePos());
            if(tile != null) {
                IItemTransporter mach = TransporterManager.manager.getTransporter(machine, true);
                IItemTransporter target = TransporterManager.manager.getTransporter(this.getInventory(upgrade, tile), true);
                if(mach == null || target == null) return;
                if(!this.isUpgraded(upgrade)) {
                    IFilter filter = this.getFilter(upgrade);
                    // Plain mode makes up to min(9, upgrade.field_77994_a) batches per call and
                    // checks energy again before each one.
                    int aviableItems = Math.min(9, upgrade.field_77994_a);
                    for(int i = 0; i < aviableItems; i++) {
                        // A batch holds up to three items per energy unit, capped at 64: with 10
                        // energy a batch is up to 30 items.
                        int max = Math.min(64, (int)(machine.getEnergy() * 3D));
                        if(max <= 0) return;
                        // Same probe-then-commit order as the importer: removeItem with false
                        // finds the items, addItem with true places them, and removeItem with true
                        // takes out only the count the target accepted.
                        ItemStack stack = mach.removeItem(filter, dir.toFacing(), max, false);
                        if(stack == null) return;
                        ItemStack added = target.addItem(stack, dir.getInverse().toFacing(), true);
                        if(added.field_77994_a <= 0) return;
                        mach.removeItem(filter, dir.toFacing(), added.field_77994_a, true);
                        // Costs one energy per three items moved, at least 1: 2 items cost 1 and
                        // 30 items cost 10.
                        machine.useEnergy(Math.max(1, added.field_77994_a / 3), false);
                        this.postRecipeEvents(this.getOwner(upgrade), machine, Arrays.asList(added.func_77946_l()));
                    }
                } else {
                    // Upgraded mode: only move exact stacks of the configured size
                    int limit = this.getStackSize(upgrade);
                    // A batch moves only when energy covers all of it: with Size 16 and 4 energy,
                    // max is 12, which differs from limit, so the method returns.
                    int max = Math.min(limit, (int)(machine.getEnergy() * 3D));
                    if(limit != max) return;
                    ExactTransporter exact = new ExactTransporter(mach);
                    // ExactTransporter looks in the machine for exactly limit items matching one
                    // of the filters. The tuple holds that stack and the filter that matched it.
                    Tuple<ItemStack, IFilter> toExtract = exact.findItems(this.getFilters(upgrade, null), limit, dir.toFacing());
                    if(toExtract != null) {
                        ItemStack added = target.addItem(toExtract.func_76341_a(), dir.getInverse().toFacing(), false);
                        // addItem with false first checks that the whole batch fits. The real
                        // insert and the removal from the machine happen only when all max items
                        // would be accepted, so no partial batch is sent. This mode posts no
                        // recipe events.
                        if(added.field_77994_a == max) {
                            target.addItem(toExtract.func_76341_a(), dir.getInverse().toFacing(), true);
                            exact.removeItems(toExtract.func_76340_b(), max, dir.toFacing());
                            machine.useEnergy(Math.max(1, max / 3), false);
                        }
                    }
                }
            }
        }
    }
    
    @Override
    public boolean needsTick() {
        return true;
    }

    @Override
    public void onProcessFinished(ItemStack upgrade, IMachine machine) {
        this.sendItems(upgrade, machine);
    }

    @Override
    public void onProcessEndPost(ItemStack upgrade, IMachine machine, IRecipeInput input, MachineOutput output, List<ItemStack> items) {
        // Nothing happens when the list is empty or holds a single stack whose field_77994_a is
        // under 4. Upgraded items skip this path and rely on sendItems.
        if(items.size() < 1) return;
        if(items.size() == 1 && items.get(0).field_77994_a < 4) return;
        if(this.isUpgraded(upgrade)) return;
        Direction dir = this.getDirection(upgrade);
        if(dir != null) {
            TileEntity tile = dir.applyTo(machine.getMachineWorld(), machine.getMachinePos());
            if(tile != null) {
                IItemTransporter target = TransporterManager.manager.getTransporter(this.getInventory(upgrade, tile), true);
                if(target == null) return;
                IFilter filter = this.getFilter(upgrade);
                // One shared budget of min(64, energy*3) items covers the whole list, unlike the
                // per-batch budget in sendItems.
                int aviableItems = Math.min(64, (int)(machine.getEnergy() * 3D));
                int itemsAdded = 0;
                List<ItemStack> left = new ArrayList<ItemStack>();
                List<ItemStack> eventList = new ArrayList<ItemStack>();
                while(!items.isEmpty() && aviableItems > 0) {
                    // Entries come off the front of the list. Null entries, entries that fail the
                    // filter, refused entries and partly sent entries go to left and are put back
                    // afterwards.
                    ItemStack item = items.remove(0);
                    if(item == null || !filter.matches(item)) {
                        left.add(item);
                        continue;
                    }
                    ItemStack split = item.func_77946_l();
                    // The sent copy is cut to the remaining budget, and the original shrinks by
                    // what the target accepted: with a budget of 20 and an entry of 32, up to 20
                    // go out and at least 12 stay.
                    split.field_77994_a = Math.min(aviableItems, item.field_77994_a);
                    ItemStack added = target.addItem(split, dir.getInverse().toFacing(), true);
                    if(added.field_77994_a > 0) {
                        eventList.add(added.func_77946_l());
                        item.field_77994_a -= added.field_77994_a;
                        itemsAdded += added.field_77994_a;
                        aviableItems -= added.field_77994_a;
                        if(item.field_77994_a > 0) left.add(item);
                    } else left.add(item);
                }
                // At least 1 energy is charged here even when nothing was added.
                machine.useEnergy(Math.max(1, itemsAdded / 3), false);
                // Entries not reached before the budget ran out stay at the front, and left is
                // appended after them, so the list order can change.
                if(!left.isEmpty()) items.addAll(left);
                this.postRecipeEvents(this.getOwner(upgrade), machine, eventList);
            }
        }
    }
    
    public void postRecipeEvents(UUID id, IMachine machine, List<ItemStack> list) {
        // Events need an owner id, a recipe machine whose type is not null, and a player the
        // server finds for that id; otherwise nothing is posted.
        if(id == null || !(machine instanceof IRecipeMachine) || list.isEmpty()) return;
        MachineType type = ((IRecipeMachine)machine).getType();
        if(type == null) return;
        EntityPlayer player = IC2.platform.getServer().func_184103_al().func_177451_a(id);
        if(player != null) {
            for(int i = 0; i < list.size(); i++) {
                ItemStack toAdd = list.get(i);
                // Posts one event per moved stack and skips any stack for which createEvent
                // returns null.
                MachineRecipeEvent event = type.createEvent(player, toAdd, true);
                if(event != null) MinecraftForge.EVENT_BUS.post(event);
            }
        }
    }
    
    @Override
    public IMachineUpgradeItem.UpgradeType getType() {
        return IMachineUpgradeItem.UpgradeType.ImportExport;
    }

    @Override
    public LocaleComp getName() {
        return Ic2ItemLang.filteredExportUpgrade;
    }
    
    @Override
    @SideOnly(Side.CLIENT)
    public TextureAtlasSprite getTexture() {
        return Ic2Icons.getTextures("i0")[155];
    }
    
    @Override
    public boolean usesOwner() {
        return true;
    }
    
    @Override
    public boolean usesDirection() {
        return true;
    }
    
    @Override
    public void addInfo(ItemStack stack, EntityPlayer player, List<String> tooltip, Map<ToolTipType, List<String>> sortedTooltip) {
        // The configured batch size appears in the Alt tooltip section only for upgraded items.
        if(this.isUpgraded(stack)) sortedTooltip.get(ToolTipType.Alt).add(Ic2InfoLang.upgradeStackSize.getLocalizedFormatted(this.getStackSize(stack)));
    }
    
    @Override
    public boolean usesExtraRightClick(ItemStack item) {
        return true;
    }
    
    @Override
    public void onRightClick(ItemStack item, World world, EntityPlayer player, EnumHand itemHand) {
        PlayerHandler handler = PlayerHandler.getHandlerForPlayer(player);
        // On an upgraded item with the mode-switch key held, right-click changes Size by 1, or by
        // 10 with alt held. The change is subtracted when player.func_70093_af() is true, the
        // result is bounded to 1..64 through MathHelper.func_76125_a, and the player is told the
        // new value. Any other right-click goes to the parent class.
        if(this.isUpgraded(item) && handler.modeSwitchKeyDown) {
            int amount = handler.altKeyDown ? 10 : 1;
            if(player.func_70093_af()) amount = -amount;
            NBTTagCompound nbt = StackUtil.getOrCreateNbtData(item);
            int size = MathHelper.func_76125_a(nbt.func_74762_e("Size") + amount, 1, 64);
            nbt.func_74768_a("Size", size);
            IC2.platform.messagePlayer(player, Ic2InfoLang.upgradeStackSize, size);
        } else super.onRightClick(item, world, player, itemHand);
    }
    
    @Override
    public int getMaxStackSize(ItemStack stack) {
        // Upgraded items do not stack, while plain ones stack to 64.
        return this.isUpgraded(stack) ? 1 : 64;
    }
    
    public boolean isUpgraded(ItemStack stack) {
        return StackUtil.getNbtData(stack).func_74767_n("Upgraded");
    }
    
    /**
     * Reads the same "Size" tag that onRightClick writes, which sets the upgraded batch size.
     */
    public int getStackSize(ItemStack stack) {
        return StackUtil.getNbtData(stack).func_74762_e("Size");
    }

}
