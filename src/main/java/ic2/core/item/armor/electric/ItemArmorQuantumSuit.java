package ic2.core.item.armor.electric;

import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;

/** A quantum suit piece; its colour is kept in the stack's NBT (display.color), as ItemArmor keeps it. */
public class ItemArmorQuantumSuit extends ItemArmor {
    public static final ArmorMaterial QUANTUM = new ArmorMaterial(0, new int[4]);

    public ItemArmorQuantumSuit(EntityEquipmentSlot slot) {
        super(QUANTUM, 0, slot);
        func_77655_b("quantum_" + slot.name().toLowerCase());
    }

    /** Whether the piece was dyed. */
    public boolean func_82816_b_(ItemStack stack) {
        return stack.func_179543_a("display", false) != null && stack.func_179543_a("display", false).func_74764_b("color");
    }
}
