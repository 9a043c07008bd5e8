package ic2.core.item.reactor.uranTypes;

import net.minecraft.item.ItemStack;

/**
 * A kind of uranium: its ingot and the fuel rods made of it.
 */
public interface IUranium {
    boolean isReEnrichedUran();

    ItemStack getUraniumIngot();

    ItemStack getRodType(RodType type);

    /**
     * Only the single rod kind is defined.
     */
    enum RodType {
        SingleRod
    }
}
