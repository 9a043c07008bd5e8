/*
 * Burns furnace fuel into energy and sometimes drops scrap into its output slot. gainFuel takes
 * one item from slot 1, turns a quarter of its fuel value into fuel units, and cuts that to a
 * tenth more for scrap or scrap boxes. Each gainEnergy call spends one unit and adds the
 * configured amount to storage through a fractional carry. When the current fuel is not scrap, it
 * also counts calls toward a random threshold that yields one scrap. All counters survive saving
 * through NBT.
 */
package ic2.core.block.generator.tile;

import ic2.api.classic.network.adv.NetworkField;
import ic2.api.info.Info;
import ic2.core.IC2;
import ic2.core.RotationList;
import ic2.core.block.base.tile.TileEntityFuelGeneratorBase;
import ic2.core.block.generator.container.ContainerSlagGenerator;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.inventory.filters.CommonFilters;
import ic2.core.inventory.management.AccessRule;
import ic2.core.inventory.management.InventoryHandler;
import ic2.core.inventory.management.SlotType;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;
import ic2.core.platform.registry.Ic2GuiComp;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.platform.registry.Ic2Resources;
import ic2.core.platform.registry.Ic2Sounds;
import ic2.core.util.math.Box2D;
import ic2.core.util.misc.StackUtil;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;

/**
 * Scrap Generator:
 * Burns furnace fuel and also produces scrap.
 */
public class TileEntitySlagGenerator extends TileEntityFuelGeneratorBase {

    /**
     * Calls still needed before the next scrap, drawn from 80 to 239 by getNextScrapCounter.
     */
    public int nextScrap;
    public int scrap;
    @NetworkField(index = 7) public int maxFuel;
    /**
     * True when the last fuel taken was scrap or a scrap box; while set, no scrap is produced.
     */
    public boolean scrapFuel;
    /**
     * The fractional part of production not yet moved into storage.
     */
    public float subProduction;
    public float config = IC2.config.getFloat("ScrapGenerator");

    public TileEntitySlagGenerator() {
        super(3);
        // This rounds the configured rate down and adds 1. With a config of 1.5 it gives 2, which
        // matches getMaxSendingEnergy's (int)(1.5 + 1.0) = 2.
        this.production = (int) this.config + 1;
        this.maxStorage = 8000;
        addGuiFields("maxFuel");
        // This first threshold is replaced by the saved value when NBT is read.
        this.nextScrap = this.getNextScrapCounter();
    }

    @Override
    protected void addSlots(InventoryHandler handler) {
        handler.registerDefaultSideAccess(AccessRule.Both, RotationList.ALL);
        handler.registerDefaultSlotAccess(AccessRule.Both, 0, 1);
        handler.registerDefaultSlotAccess(AccessRule.Export, 2);
        handler.registerDefaultSlotsForSide(RotationList.DOWN, 0);
        handler.registerDefaultSlotsForSide(RotationList.DOWN.getOppositeList(), 1);
        handler.registerDefaultSlotsForSide(RotationList.UP.getOppositeList(), 2);
        // Slot 1 takes only furnace fuel, lava included, and lets out only items that are not
        // fuel, such as a container item left after burning.
        handler.registerInputFilter(CommonFilters.IronFurnaceFuelWithLava, 1);
        handler.registerOutputFilter(CommonFilters.NotIronFurnaceFuelWithLava, 1);
        handler.registerInputFilter(CommonFilters.ChargeEU, 0);
        handler.registerSlotType(SlotType.Charge, 0);
        handler.registerSlotType(SlotType.Fuel, 1);
        handler.registerSlotType(SlotType.Output, 2);
    }

    public int getNextScrapCounter() {
        // Math.random lies in [0, 1), so the factor runs from 0.5 to just under 1.5, giving 80 to
        // 239 after truncation.
        return (int) (160.0D * (0.5D + Math.random()));
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        nbt.func_74757_a("Scrap", this.scrapFuel);
        nbt.func_74768_a("NextScrap", this.nextScrap);
        nbt.func_74768_a("ScrapCounter", this.scrap);
        nbt.func_74768_a("MaxFuel", this.maxFuel);
        nbt.func_74776_a("SubProduction", this.subProduction);
        return nbt;
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        this.scrapFuel = nbt.func_74767_n("Scrap");
        this.nextScrap = nbt.func_74762_e("NextScrap");
        this.scrap = nbt.func_74762_e("ScrapCounter");
        this.maxFuel = nbt.func_74762_e("MaxFuel");
        this.subProduction = nbt.func_74760_g("SubProduction");
    }

    @Override
    public float getMaxFuel() {
        return this.maxFuel;
    }

    @Override
    public int getMaxSendingEnergy() {
        return (int) (this.config + 1.0F);
    }

    @Override
    public ContainerIC2 getGuiContainer(EntityPlayer player) {
        return new ContainerSlagGenerator(player.field_71071_by, this);
    }

    @Override
    public ResourceLocation getTexture() {
        return Ic2Resources.slagGenerator;
    }

    @Override
    public Box2D getFuelBox() {
        return Ic2GuiComp.generatorFuelBox;
    }

    @Override
    public Box2D getEnergyBox() {
        return Ic2GuiComp.generatorEnergyBox;
    }

    @Override
    public boolean isConverting() {
        return this.fuel > 0;
    }

    @Override
    public LocaleComp getBlockName() {
        return Ic2BlockLang.slagGenerator;
    }

    @Override
    public boolean gainEnergy() {
        if (isConverting()) {
            // The carry makes fractional rates work. With a config of 0.3, three calls store
            // nothing and the fourth reaches 1.2, which stores 1 and leaves 0.2.
            this.subProduction += this.config;
            this.fuel--;
            getNetwork().updateTileGuiField(this, "fuel");
            int toAdd = (int) this.subProduction;
            if (subProduction > 0) {
                this.subProduction -= toAdd;
                this.storage += toAdd;
            }
            if (!this.scrapFuel) {
                this.scrap++;
                // When the threshold is reached, the counter resets and a new threshold is drawn.
                // Scrap is added only if slot 2 is empty or holds scrap below its stack limit;
                // otherwise that scrap is skipped.
                if (this.scrap >= this.nextScrap) {
                    this.scrap = 0;
                    this.nextScrap = getNextScrapCounter();
                    if (this.inventory[2] == null) {
                        this.inventory[2] = Ic2Items.scrap.func_77946_l();
                    } else if (StackUtil.isStackEqual(this.inventory[2], Ic2Items.scrap) && this.inventory[2].field_77994_a < this.inventory[2].func_77976_d()) {
                        this.inventory[2].field_77994_a++;
                    }
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean gainFuel() {
        if (this.inventory[1] != null) {
            // Items with no positive value are refused and left in the slot. For example, a fuel
            // value of 800 becomes 200 units, or 20 if the item is scrap.
            int value = Info.itemInfo.getFuelValue(this.inventory[1], true) / 4;
            if (value <= 0) return false;
            this.scrapFuel = false;
            if ((StackUtil.isStackEqual(this.inventory[1], Ic2Items.scrap)) || (StackUtil.isStackEqual(this.inventory[1], Ic2Items.scrapBox))) {
                value /= 10;
                this.scrapFuel = true;
            }
            this.fuel += value;
            // maxFuel is the full amount after refuelling, including leftover units, and the GUI
            // gauge is measured against it.
            this.maxFuel = this.fuel;
            getNetwork().updateTileGuiField(this, "maxFuel");
            // Items with a container item have the whole slot replaced by that container instead
            // of losing one from the stack.
            if (inventory[1].func_77973_b().hasContainerItem(inventory[1])) {
                inventory[1] = inventory[1].func_77973_b().getContainerItem(inventory[1]);
            } else {
                inventory[1].field_77994_a--;

                if (inventory[1].field_77994_a <= 0) {
                    inventory[1] = null;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public ResourceLocation getOperationSoundFile() {
        return Ic2Sounds.generatorLoop;
    }
}
