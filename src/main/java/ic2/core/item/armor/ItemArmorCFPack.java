/*
 * Foam is an int under the key Foam in the stack's NBT, read as 0 when absent; filling and
 * spending both go through fillFoam, and the check before spending compares that count with the
 * amount asked.
 */
package ic2.core.item.armor;

import ic2.api.classic.item.IFoamProvider;
import ic2.core.platform.textures.Ic2Icons;
import ic2.core.platform.textures.obj.IStaticTexturedItem;
import ic2.core.util.misc.StackUtil;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * The CF pack: worn on the chest, it holds construction foam (kept in its NBT) that a canner fills and a sprayer draws from.
 */
public class ItemArmorCFPack extends ItemArmor implements IFoamProvider, IStaticTexturedItem {
    public static final ArmorMaterial FOAM_PACK = new ArmorMaterial(0, new int[4]);
    /** The foam a pack holds: ten pellets. */
    public static final int MAX_FOAM = 260;

    public ItemArmorCFPack() {
        super(FOAM_PACK, 0, EntityEquipmentSlot.CHEST);
        func_77655_b("cfPack");
    }

    public int getFoam(ItemStack stack) {
        return StackUtil.getNbtData(stack).func_74762_e("Foam");
    }

    @Override
    public int getFreeRoom(ItemStack stack) {
        // Example: a pack holding 200 has 60 free.
        return MAX_FOAM - getFoam(stack);
    }

    @Override
    public void fillFoam(ItemStack stack, int amount) {
        // Writes the current foam plus amount as is; useFoam passes a negative amount to take foam
        // away.
        StackUtil.getOrCreateNbtData(stack).func_74768_a("Foam", getFoam(stack) + amount);
    }

    @Override
    public boolean canProvideFoam(EntityPlayer player, ItemStack stack, int amount, ProviderSlot slot) {
        // Only the stored foam counts; the player and slot play no part.
        return getFoam(stack) >= amount;
    }

    @Override
    public void useFoam(EntityPlayer player, ItemStack stack, int amount) {
        fillFoam(stack, -amount);
    }

    @Override
    public List<Integer> getValidVariants() {
        return Arrays.asList(0);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public TextureAtlasSprite getTexture(int meta) {
        // Every stack uses the first sprite of the i1 sheet.
        return Ic2Icons.getTextures("i1")[0];
    }
}
