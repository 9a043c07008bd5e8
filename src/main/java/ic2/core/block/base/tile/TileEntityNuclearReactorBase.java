/*
 * Runs a nuclear reactor whose 54 slots form a 9 by 6 grid, with slot x + y * 9. Once every
 * getTickRate() ticks it counts the adjacent chambers to set the usable width, resets output and
 * lets processChambers work the components. Components reach heat and output through the IReactor
 * methods. A reactor whose heat reaches maxHeat explodes with a strength that depends on the rods
 * it holds.
 */
package ic2.core.block.base.tile;

import ic2.api.reactor.IBaseReactorComponent;
import ic2.api.reactor.IReactor;
import ic2.core.IC2;
import ic2.core.RotationList;
import ic2.core.block.generator.container.ContainerNuclearReactor;
import ic2.core.inventory.base.IHasGui;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.inventory.filters.IFilter;
import ic2.core.inventory.gui.GuiComponentContainer;
import ic2.core.inventory.management.AccessRule;
import ic2.core.inventory.management.InventoryHandler;
import ic2.core.item.reactor.ItemReactorUraniumRod;
import ic2.core.util.math.MathUtil;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * A nuclear reactor: a grid of components 9 wide and 6 high of which the first size columns are in use
 * (3, and one more for each adjacent chamber). Every getTickRate() ticks the output is reset, the
 * components work (processChambers) and a reactor at its maximum heat explodes. Its screen shows the grid in use.
 */
public abstract class TileEntityNuclearReactorBase extends TileEntityMachine implements IReactor, ITickable, IHasGui {
    /**
     * Ranges from 3 to 9: 3 plus one for each of the six sides holding a chamber, matching the
     * nine grid columns.
     */
    public int size = 3;
    public int heat;
    public int maxHeat = 10000;
    public float heatEffectModifier = 1.0F;
    /**
     * Reset before each cycle and summed by addOutput, so it holds only the last cycle's output.
     */
    public float output;
    /**
     * Ticks since the last cycle.
     */
    int ticker;

    public TileEntityNuclearReactorBase() {
        // 54 slots are 9 columns of 6 rows.
        super(54);
    }

    /**
     * Every side reaches every slot: what a component allows goes in, what is no longer useful comes out.
     */
    @Override
    protected void addSlots(InventoryHandler handler) {
        int[] slots = MathUtil.fromTo(0, 54);
        handler.registerDefaultSideAccess(AccessRule.Both, RotationList.ALL);
        handler.registerDefaultSlotAccess(AccessRule.Both, slots);
        handler.registerDefaultSlotsForSide(RotationList.ALL, slots);
        handler.registerInputFilter(new IFilter() {
            @Override
            public boolean matches(ItemStack stack) {
                // Insertion is allowed only for items that isUsefullItem accepts.
                return isUsefullItem(stack, true);
            }
        }, slots);
        handler.registerOutputFilter(new IFilter() {
            @Override
            public boolean matches(ItemStack stack) {
                // Extraction is allowed only for items that isUsefullItem rejects.
                return !isUsefullItem(stack, false);
            }
        }, slots);
    }

    public abstract void processChambers();

    /**
     * Whether the item may go in (insert) or should stay in the reactor (not insert).
     */
    public boolean isUsefullItem(ItemStack stack, boolean insert) {
        // A null stack or a non-component gives false. Otherwise the component itself decides
        // whether it can be placed in this reactor.
        return stack != null && stack.func_77973_b() instanceof IBaseReactorComponent && ((IBaseReactorComponent) stack.func_77973_b()).canBePlacedIn(stack, this);
    }

    /**
     * Told to the players near an exploding reactor.
     */
    public void issueAchievement(EntityPlayer player) {
    }

    public int getReactorSize() {
        return size;
    }

    /**
     * Three columns and one for each adjacent chamber.
     */
    public void updateReactorSize() {
        size = 3;
        for (EnumFacing side : EnumFacing.field_82609_l) {
            // Each side with a chamber tile adds one: two chambers give a width of 5.
            if (field_145850_b.func_175625_s(field_174879_c.func_177972_a(side)) instanceof TileEntityReactorChamberBase) {
                size++;
            }
        }
    }

    public ItemStack getMatrixItem(int x, int y) {
        // Unlike getItemAt, this checks no width, so any of the 54 slots can be read: (2, 1) is
        // slot 11.
        return inventory[x + y * 9];
    }

    @Override
    public void func_73660_a() {
        // With a tick rate of 20, ticks 1 to 19 return here and the 20th runs a cycle.
        if (++ticker < getTickRate()) {
            return;
        }
        ticker = 0;
        // The width is updated before the components act, so a chamber placed or removed counts
        // from this cycle on.
        updateReactorSize();
        output = 0;
        processChambers();
        // Heat is checked after the components have changed it.
        if (heat >= maxHeat) {
            explode();
        }
    }

    @Override
    public TileEntity getCoreTe() {
        return this;
    }

    @Override
    public World getReactorWorld() {
        return field_145850_b;
    }

    @Override
    public BlockPos getReactorPos() {
        return field_174879_c;
    }

    @Override
    public BlockPos getPosition() {
        return field_174879_c;
    }

    @Override
    public World getWorldObj() {
        return field_145850_b;
    }

    @Override
    public int getHeat() {
        return heat;
    }

    @Override
    public void setHeat(int heat) {
        this.heat = heat;
    }

    @Override
    public int addHeat(int amount) {
        // Returns the heat after the addition.
        return heat += amount;
    }

    @Override
    public int getMaxHeat() {
        return maxHeat;
    }

    @Override
    public void setMaxHeat(int newMaxHeat) {
        maxHeat = newMaxHeat;
    }

    @Override
    public void addEmitHeat(int heat) {
    }

    @Override
    public float getHeatEffectModifier() {
        return heatEffectModifier;
    }

    @Override
    public void setHeatEffectModifier(float newHEM) {
        heatEffectModifier = newHEM;
    }

    @Override
    public float getReactorEnergyOutput() {
        return output;
    }

    @Override
    public double getReactorEUEnergyOutput() {
        return output;
    }

    @Override
    public float addOutput(float energy) {
        // Returns the cycle's output so far.
        return output += energy;
    }

    @Override
    public ItemStack getItemAt(int x, int y) {
        // Cells outside the used columns read as empty: with width 3, x = 4 gives null even if
        // that slot holds an item.
        return x < 0 || x >= size || y < 0 || y >= 6 ? null : inventory[x + y * 9];
    }

    @Override
    public void setItemAt(int x, int y, ItemStack item) {
        // Writes outside the used columns or rows are dropped.
        if (x >= 0 && x < size && y >= 0 && y < 6) {
            inventory[x + y * 9] = item;
        }
    }

    /**
     * The reactor is gone in a blast of one power for each rod it held, at most explosionPowerReactorMax; the players
     * within 10 blocks are told.
     */
    @Override
    public void explode() {
        float power = 0;
        for (ItemStack stack : inventory) {
            // Rod counts are summed: rods of 2, 2 and 4 give a strength of 8.
            if (stack != null && stack.func_77973_b() instanceof ItemReactorUraniumRod) {
                power += ((ItemReactorUraniumRod) stack.func_77973_b()).getRodCount(stack);
            }
        }
        // Every player in the block's box grown by 10 in each direction is told.
        for (EntityPlayer player : field_145850_b.func_72872_a(EntityPlayer.class, new AxisAlignedBB(field_174879_c).func_186662_g(10))) {
            issueAchievement(player);
        }
        // The block is removed before the blast goes off.
        field_145850_b.func_175698_g(field_174879_c);
        // When the configured cap is below the sum, the cap is used.
        power = Math.min(power, IC2.config.getFloat("explosionPowerReactorMax"));
        // The blast is centred in the block, with both flags of the world's explosion call set.
        field_145850_b.func_72885_a(null, field_174879_c.func_177958_n() + 0.5, field_174879_c.func_177956_o() + 0.5, field_174879_c.func_177952_p() + 0.5, power, true, true);
    }

    @Override
    public ContainerIC2 getGuiContainer(EntityPlayer player) {
        return new ContainerNuclearReactor(player.field_71071_by, this);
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
        return !func_145837_r();
    }

    @Override
    public boolean hasGui(EntityPlayer player) {
        return true;
    }

    @Override
    public boolean produceEnergy() {
        return true;
    }

    @Override
    public boolean isFluidCooled() {
        return false;
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        // Only heat is added to what the base class restores.
        heat = nbt.func_74762_e("heat");
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        nbt.func_74768_a("heat", heat);
        return nbt;
    }
}
