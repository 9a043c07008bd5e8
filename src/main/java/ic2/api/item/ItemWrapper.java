package ic2.api.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/** Answers the tool box and metal armour questions for items that others speak for. */
public class ItemWrapper {
    static Map<Item, IBoxable> boxables = new HashMap<Item, IBoxable>();
    static Map<Item, IMetalArmor> metalArmors = new HashMap<Item, IMetalArmor>();

    public static void registerBoxable(Item item, IBoxable boxable) {
        // Registering again for the same item replaces the earlier answer.
        boxables.put(item, boxable);
    }

    public static void registerMetalArmor(Item item, IMetalArmor armor) {
        metalArmors.put(item, armor);
    }

    /** The item's own answer when it is IBoxable, else the registered one; false for anything else. */
    public static boolean canBeStoredInToolbox(ItemStack stack) {
        if (stack == null) return false;
        Item item = stack.func_77973_b();
        // The item's own interface is asked first, so a registration never overrides an item that
        // implements IBoxable.
        IBoxable boxable = item instanceof IBoxable ? (IBoxable) item : boxables.get(item);
        return boxable != null && boxable.canBeStoredInToolbox(stack);
    }

    public static boolean isMetalArmor(ItemStack stack, EntityPlayer player) {
        // A null stack is never metal armour.
        if (stack == null) return false;
        Item item = stack.func_77973_b();
        IMetalArmor armor = item instanceof IMetalArmor ? (IMetalArmor) item : metalArmors.get(item);
        return armor != null && armor.isMetalArmor(stack, player);
    }
}
