/*
 * Matches a non-null stack when the object returned by func_77973_b is an instance of the given
 * class, so subclasses and implementers of an interface also count.
 */
package ic2.core.inventory.filters;

import net.minecraft.item.ItemStack;

public class ClassFilter implements IFilter {
    Class clz;

    public ClassFilter(Class type) {
        this.clz = type;
    }

    @Override
    public boolean matches(ItemStack toMatch) {
        if (toMatch == null) return false;
        return clz.isInstance(toMatch.func_77973_b());
    }
}
