package ic2.core.item.armor.electric;

import ic2.core.platform.textures.Ic2Icons;
import ic2.core.platform.textures.obj.IColorEffectedTexture;
import ic2.core.platform.textures.obj.IStaticTexturedItem;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * A quantum suit piece; its colour is kept in the stack's NBT (display.color), as ItemArmor keeps it, and tints the
 * piece's sprite (sprite i of the sheet "quantum" for armour slot i).
 */
public class ItemArmorQuantumSuit extends ItemArmor implements IStaticTexturedItem, IColorEffectedTexture {
    public static final ArmorMaterial QUANTUM = new ArmorMaterial(0, new int[4]);

    public ItemArmorQuantumSuit(EntityEquipmentSlot slot) {
        super(QUANTUM, 0, slot);
        func_77655_b("quantum_" + slot.name().toLowerCase());
    }

    /** Whether the piece was dyed. */
    public boolean func_82816_b_(ItemStack stack) {
        return stack.func_179543_a("display", false) != null && stack.func_179543_a("display", false).func_74764_b("color");
    }

    @Override
    public List<Integer> getValidVariants() {
        return Arrays.asList(0);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public TextureAtlasSprite getTexture(int meta) {
        return Ic2Icons.getTextures("quantum")[field_77881_a.func_188454_b()];
    }
}
