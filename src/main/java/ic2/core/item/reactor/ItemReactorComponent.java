package ic2.core.item.reactor;

import ic2.api.classic.reactor.ISteamReactor;
import ic2.api.classic.reactor.ISteamReactorComponent;
import ic2.api.item.ICustomDamageItem;
import ic2.api.reactor.IBaseReactorComponent;
import ic2.api.reactor.IReactor;
import ic2.core.fluid.IC2Fluid;
import ic2.core.item.base.ItemIC2;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.util.misc.StackUtil;
import ic2.core.util.obj.IBootable;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fluids.FluidTank;

/**
 * The reactor parts that wear and are repaired in the canner: condensator (meta 0), lapis condensator
 * (1) and iridium reflector (2). Their wear is kept in the stack's NBT. A condensator works in a steam reactor only:
 * on the first pass it turns as much of the reactor's heat as it has room for into steam, one mB of water for each
 * heat, and takes that heat as damage; the reflector's work is done by the rods beside it.
 */
public class ItemReactorComponent extends ItemIC2 implements ICustomDamageItem, IBootable, IBaseReactorComponent, ISteamReactorComponent {
    /**
     * Indexed by meta: the condensator 20000, the lapis condensator and the reflector 100000 each.
     */
    static final int[] MAX_DAMAGE = {20000, 100000, 100000};
    /** The mB of steam one mB of water gives: the steam tank holds ten times the water tank. */
    static final int STEAM_PER_WATER = 10;

    public ItemReactorComponent() {
        this.func_77627_a(true);
        // One per stack, since each stack keeps its own wear in NBT.
        this.func_77625_d(1);
    }

    @Override
    public void onLoad() {
        Ic2Items.reactorCondensator = new ItemStack(this, 1, 0);
        Ic2Items.reactorCondensatorLap = new ItemStack(this, 1, 1);
        Ic2Items.reactorReflectorIridium = new ItemStack(this, 1, 2);
    }

    @Override
    public int getCustomDamage(ItemStack stack) {
        return StackUtil.getNbtData(stack).func_74762_e("CustomDamage");
    }

    @Override
    public int getMaxCustomDamage(ItemStack stack) {
        // The modulo keeps any meta inside the table; meta 3 reads as meta 0's 20000.
        return MAX_DAMAGE[stack.func_77960_j() % MAX_DAMAGE.length];
    }

    @Override
    public void setCustomDamage(ItemStack stack, int damage) {
        StackUtil.getOrCreateNbtData(stack).func_74768_a("CustomDamage", damage);
    }

    @Override
    public boolean applyCustomDamage(ItemStack stack, int damage, EntityLivingBase src) {
        // No upper bound here; processTick keeps its damage within the room left.
        setCustomDamage(stack, getCustomDamage(stack) + damage);
        return true;
    }

    @Override
    public boolean canBePlacedIn(ItemStack stack, IReactor reactor) {
        // The reflector fits any reactor; condensators need a steam reactor.
        return stack.func_77960_j() == 2 || reactor instanceof ISteamReactor;
    }

    @Override
    public void processTick(ISteamReactor reactor, ItemStack stack, int x, int y, boolean firstPass, boolean secondPass) {
        // Runs once per tick, on the first pass only; the reflector does nothing itself.
        if (!firstPass || stack.func_77960_j() == 2) return;
        FluidTank water = reactor.getWaterTank(), steam = reactor.getSteamTank();
        // Bounded by the wear left and by free steam space over ten. For example, 900 mB free
        // allows 90.
        int room = Math.min(getMaxCustomDamage(stack) - getCustomDamage(stack), (steam.getCapacity() - steam.getFluidAmount()) / STEAM_PER_WATER);
        // Then by heat and water. For example, heat 50, water 200 and room 90 give 50.
        int amount = Math.min(Math.min(reactor.getHeat(), water.getFluidAmount()), room);
        // Stops with no heat, water, space or wear left, and on a negative result.
        if (amount <= 0) return;
        // Water, heat and wear fall by the same amount, and steam rises by ten times it.
        water.drain(amount, true);
        steam.fill(IC2Fluid.getFluidStack("steam", amount * STEAM_PER_WATER), true);
        reactor.addHeat(-amount);
        applyCustomDamage(stack, amount, null);
    }
}
