/*
 * Produces energy from sunlight and offers it to the energy net. Every 128 ticks it checks the sky
 * and sets the active state. While active, each tick resets storage to production times config.
 * Storage first charges the item in slot 0, and the rest is offered to the net, which takes it
 * back through drawEnergy. The nested LV, MV and HV classes only change tier, base production,
 * config key and wrench drop rate.
 */
package ic2.core.block.generator.tile;

import ic2.api.energy.event.EnergyTileLoadEvent;
import ic2.api.energy.event.EnergyTileUnloadEvent;
import ic2.api.energy.tile.IEnergyAcceptor;
import ic2.api.energy.tile.IEnergySource;
import ic2.api.item.ElectricItem;
import ic2.core.IC2;
import ic2.core.RotationList;
import ic2.core.block.base.tile.TileEntityMachine;
import ic2.core.block.base.util.info.EmitterInfo;
import ic2.core.block.base.util.info.SourceTierInfo;
import ic2.core.block.base.util.info.misc.IEmitterTile;
import ic2.core.block.generator.container.ContainerSolarPanel;
import ic2.core.inventory.base.IHasGui;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.inventory.filters.CommonFilters;
import ic2.core.inventory.gui.GuiComponentContainer;
import ic2.core.inventory.management.AccessRule;
import ic2.core.inventory.management.InventoryHandler;
import ic2.core.inventory.management.SlotType;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;
import ic2.core.platform.registry.Ic2Resources;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.common.BiomeDictionary;
import net.minecraftforge.common.MinecraftForge;

/**
 * Solar Panels:
 * generates a constant amount of power per tick, if the sun is visible.
 */
public class TileEntitySolarPanel extends TileEntityMachine implements IHasGui, ITickable, IEnergySource, IEmitterTile {

    int ticker;
    /**
     * Config percentage as a factor: a setting of 50 becomes 0.5, because the int is cast to
     * double before dividing.
     */
    double config;
    protected double production = 1;
    public int tier = 1;
    boolean enet = false;
    /**
     * Whole units available this tick; drawEnergy and charging cut it down.
     */
    int storage;

    public TileEntitySolarPanel() {
        super(1);
        tier = 1;
        // Subclass constructors run after this one and overwrite tier, production and config.
        this.config = (double) IC2.config.getInt("energyGeneratorSolar") / 100;
        // Because ticker starts at 127 and is post-incremented, the first sky check happens on the
        // second tick, when ticker reads 128.
        ticker = 127;
        this.addInfos(new SourceTierInfo(this), new EmitterInfo(this));
    }

    @Override
    protected void addSlots(InventoryHandler handler) {
        // The top face has no item access, while slot 0 is reachable from the other sides.
        handler.registerDefaultSideAccess(AccessRule.None, RotationList.UP);
        handler.registerDefaultSideAccess(AccessRule.Both, RotationList.UP.getOppositeList());
        handler.registerDefaultSlotAccess(AccessRule.Both, 0);
        handler.registerDefaultSlotsForSide(RotationList.UP.getOppositeList(), 0);
        handler.registerInputFilter(CommonFilters.ChargeEU, 0);
        handler.registerSlotType(SlotType.Charge, 0);
    }

    @Override
    public int getOutput() {
        // Uses the same formula as each active tick. For example, MV production 64 with a setting
        // of 100 gives 64.
        return (int) (this.production * this.config);
    }

    @Override
    public boolean emitsEnergyTo(IEnergyAcceptor receiver, EnumFacing side) {
        return true;
    }

    @Override
    public double getOfferedEnergy() {
        return this.storage;
    }

    @Override
    public void drawEnergy(double amount) {
        // The result is truncated to an int, so fractional draws drop their fraction.
        this.storage = (int) (this.storage - amount);
    }

    @Override
    public int getSourceTier() {
        return tier;
    }

    @Override
    public ContainerIC2 getGuiContainer(EntityPlayer player) {
        return new ContainerSolarPanel(player.field_71071_by, this);
    }

    @Override
    public LocaleComp getBlockName() {
        return Ic2BlockLang.solarPanel;
    }

    public ResourceLocation getTexture() {
        return Ic2Resources.solarPanel;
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
        return !this.func_145837_r();
    }

    @Override
    public boolean hasGui(EntityPlayer player) {
        return true;
    }

    @Override
    public void func_73660_a() {
        if ((this.ticker++) % 128 == 0) {
            this.setActive(isSunVisible(this.field_145850_b, this.func_174877_v().func_177984_a()));
        }
        if (this.getActive()) {
            // Storage is assigned, not added to, so unused energy never builds up beyond one
            // tick's output. When inactive, any leftover stays until it is drawn or charged.
            this.storage = (int) (this.production * this.config);
        }
        // The amount actually charged into the item, as returned by the charge call at this
        // panel's tier, is subtracted before the net sees what remains.
        if ((this.storage > 0) && (this.inventory[0] != null)) this.storage = (int) (this.storage - ElectricItem.manager.charge(this.inventory[0], this.storage, this.tier, false, false));
    }

    @Override
    public void onLoaded() {
        super.onLoaded();
        // The enet flag keeps the load event from being posted twice, and onUnloaded clears it
        // again.
        if ((isSimulating()) && (!this.enet)) {
            MinecraftForge.EVENT_BUS.post(new EnergyTileLoadEvent(this));
            this.enet = true;
        }
    }

    @Override
    public void onUnloaded() {
        if ((isSimulating()) && (this.enet)) {
            MinecraftForge.EVENT_BUS.post(new EnergyTileUnloadEvent(this));
            this.enet = false;
        }
        super.onUnloaded();
    }

    public static boolean isSunVisible(World world, BlockPos pos) {
        // The checks run in order, and any failing flag returns false before the biome is looked
        // at.
        if ((world.field_73011_w.func_177495_o()) || (!world.func_72935_r())) return false;
        if (!world.func_175710_j(pos)) {
            return false;
        }
        Biome biome = world.func_180494_b(pos);
        // Hot biomes for which func_76738_d is false return true without the weather checks; all
        // other biomes also need both weather flags to be false.
        if (BiomeDictionary.isBiomeOfType(biome, BiomeDictionary.Type.HOT) && !biome.func_76738_d()) {
            return true;
        }
        return (!world.func_72896_J()) && (!world.func_72911_I());
    }

    public static class TileEntityLVSolarPanel extends TileEntitySolarPanel {

        public TileEntityLVSolarPanel() {
            // This overrides the base values: tier 1, production 8, scaled by the LV config
            // percentage.
            this.tier = 1;
            this.production = 8;
            this.config = (double) IC2.config.getInt("energyGeneratorSolarLV") / 100;
        }

        @Override
        public LocaleComp getBlockName() {
            return Ic2BlockLang.solarLV;
        }

        @Override
        public double getWrenchDropRate() {
            return 1.0D;
        }
    }

    public static class TileEntityMVSolarPanel extends TileEntitySolarPanel {

        public TileEntityMVSolarPanel() {
            // Tier 2 with production 64, scaled by the MV config percentage.
            this.tier = 2;
            this.production = 64;
            this.config = (double) IC2.config.getInt("energyGeneratorSolarMV") / 100;
        }

        @Override
        public LocaleComp getBlockName() {
            return Ic2BlockLang.solarMV;
        }

        @Override
        public double getWrenchDropRate() {
            return 1.0D;
        }
    }

    public static class TileEntityHVSolarPanel extends TileEntitySolarPanel {

        public TileEntityHVSolarPanel() {
            // Tier 3 with production 512, scaled by the HV config percentage.
            this.tier = 3;
            this.production = 512;
            this.config = (double) IC2.config.getInt("energyGeneratorSolarHV") / 100;
        }

        @Override
        public LocaleComp getBlockName() {
            return Ic2BlockLang.solarHV;
        }

        @Override
        public double getWrenchDropRate() {
            return 1.0D;
        }
    }

    @Override
    public boolean canRemoveBlock(EntityPlayer player) {
        return true;
    }

    @Override
    public double getWrenchDropRate() {
        // The basic panel uses 0.9, while the three tiered panels override this with 1.0.
        return 0.9D;
    }
}
