package ic2.core.item.reactor;

import ic2.core.item.reactor.uranTypes.IUranium;
import ic2.core.platform.registry.Ic2Items;

import java.util.Arrays;
import java.util.List;

import net.minecraft.item.ItemStack;

/**
 * The uranium fuel rods: the kinds of uranium there are.
 */
public class ItemReactorUraniumRod {
    public static final List<IUranium> types = Arrays.<IUranium>asList(new Uranium());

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
