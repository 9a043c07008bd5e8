package ic2.core.item.reactor;

import ic2.api.classic.reactor.ISteamReactor;
import ic2.api.classic.reactor.ISteamReactorComponent;
import ic2.api.item.ICustomDamageItem;
import ic2.api.reactor.IBaseReactorComponent;
import ic2.api.reactor.IReactor;
import ic2.core.item.base.ItemIC2;
import ic2.core.item.reactor.uranTypes.IUranium;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.util.misc.StackUtil;
import ic2.core.util.obj.IBootable;

import java.util.Arrays;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

/**
 * The uranium fuel rods, one item: single (meta 0), dual (1) and quad (2) hold 1, 2 and 4 rods. On the first pass each
 * rod gives its reactor 1 heat and 1 output, once more for each iridium reflector beside it that is not worn out; once
 * a second the rod wears by one (its "Wear" in the stack's NBT) and each such reflector by one for each rod. A rod
 * worn for LIFE seconds is gone.
 */
public class ItemReactorUraniumRod extends ItemIC2 implements IBaseReactorComponent, ISteamReactorComponent, IBootable {
    public static final List<IUranium> types = Arrays.<IUranium>asList(new Uranium());
    /** The seconds a rod lasts. */
    public static final int LIFE = 10000;

    public ItemReactorUraniumRod() {
        this.func_77627_a(true);
        this.func_77625_d(1);
    }

    @Override
    public void onLoad() {
        Ic2Items.reactorUraniumRodSingle = new ItemStack(this, 1, 0);
        Ic2Items.reactorUraniumRodDual = new ItemStack(this, 1, 1);
        Ic2Items.reactorUraniumRodQuad = new ItemStack(this, 1, 2);
    }

    public int getRodCount(ItemStack stack) {
        // Metas 0, 1 and 2 give 1, 2 and 4 rods.
        return 1 << stack.func_77960_j();
    }

    @Override
    public boolean canBePlacedIn(ItemStack stack, IReactor reactor) {
        return true;
    }

    @Override
    public void processTick(ISteamReactor reactor, ItemStack stack, int x, int y, boolean firstPass, boolean secondPass) {
        // Steam reactors run the same rod logic as any reactor.
        processChamber(reactor, stack, x, y, firstPass, secondPass);
    }

    /** The rod's work in any reactor, the electric one included. */
    public void processChamber(IReactor reactor, ItemStack stack, int x, int y, boolean firstPass, boolean secondPass) {
        // pulses starts at one per rod and gains the rod count again for each working reflector.
        // For example, a quad rod between two reflectors gives 4 + 4 + 4 = 12.
        int rods = getRodCount(stack), pulses = rods;
        // The four side neighbours only; diagonals do not count.
        for (int[] side : new int[][] {{x - 1, y}, {x + 1, y}, {x, y - 1}, {x, y + 1}}) {
            ItemStack near = reactor.getItemAt(side[0], side[1]);
            if (near == null || !near.func_77969_a(Ic2Items.reactorReflectorIridium)) continue;
            ICustomDamageItem reflector = (ICustomDamageItem) near.func_77973_b();
            // A reflector at its max wear neither adds pulses nor wears further.
            if (reflector.getCustomDamage(near) >= reflector.getMaxCustomDamage(near)) continue;
            pulses += rods;
            // It is checked before it wears, so a reflector that reaches its max in this call
            // still counted.
            if (secondPass) reflector.setCustomDamage(near, reflector.getCustomDamage(near) + rods);
        }
        if (firstPass) {
            reactor.addHeat(pulses);
            reactor.addOutput(pulses);
        }
        if (secondPass) {
            NBTTagCompound nbt = StackUtil.getOrCreateNbtData(stack);
            // With one wear per second pass, LIFE 10000 is 10000 seconds, after which the slot is
            // emptied.
            nbt.func_74768_a("Wear", nbt.func_74762_e("Wear") + 1);
            if (nbt.func_74762_e("Wear") >= LIFE) reactor.setItemAt(x, y, null);
        }
    }

    /**
     * Plain uranium: the uranium ingot, canned into the single uranium rod.
     */
    static class Uranium implements IUranium {
        @Override
        public boolean isReEnrichedUran() {
            return false;
        }

        @Override
        public ItemStack getUraniumIngot() {
            return Ic2Items.uraniumIngot;
        }

        @Override
        public ItemStack getRodType(RodType type) {
            return Ic2Items.reactorUraniumRodSingle;
        }
    }
}
