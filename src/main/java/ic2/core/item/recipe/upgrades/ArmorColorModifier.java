/*
 * Crafting modifier that dyes the armor result. While a grid is checked, it remembers the first
 * armor piece and the first dye it sees. getOutput then turns that dye into an RGB value and
 * writes it onto the output. Both fields persist between calls, so clear must run before each new
 * grid check.
 */
package ic2.core.item.recipe.upgrades;

import ic2.api.classic.recipe.crafting.ICraftingRecipeList;
import ic2.core.item.armor.electric.ItemArmorQuantumSuit;
import ic2.core.util.misc.StackUtil;

import java.awt.Color;

import net.minecraft.entity.passive.EntitySheep;
import net.minecraft.init.Items;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.ItemStack;

public class ArmorColorModifier implements ICraftingRecipeList.IRecipeModifier {

    ItemStack stack = null;
    EnumDyeColor color = null;
    
    @Override
    public void clear() {
        stack = null;
        color = null;
    }

    @Override
    public boolean isStackValid(ItemStack provided) {
        if(provided.func_77973_b() instanceof ItemArmorQuantumSuit) {
            // A second armor piece, like a second dye below, rejects the grid, so at most one of
            // each is allowed; other items pass.
            if(stack == null) {
                stack = provided;
                return true;
            } else return false;
        } else if(provided.func_77973_b() == Items.field_151100_aR) {
            if(color == null) {
                color = EnumDyeColor.func_176766_a(provided.func_77960_j());
                return true;
            } else return false;
        }
        return true;
    }

    @Override
    public ItemStack getOutput(ItemStack output, boolean forDisplay) {
        if(forDisplay) return output;
        // Without both an armor piece and a dye there is nothing to apply, so the result is null;
        // display requests return earlier with the plain output.
        if(stack == null || color == null) return null;
        ItemArmorQuantumSuit qsuit = (ItemArmorQuantumSuit) output.func_77973_b();
        float[] rgb = EntitySheep.func_175513_a(color);
        // The three float components go to java.awt.Color's float constructor, which expects each
        // in 0 to 1, and getRGB packs them into one int.
        qsuit.func_82813_b(output, new Color(rgb[0], rgb[1], rgb[2]).getRGB());
        return output;
    }

    @Override
    public boolean isOutput(ItemStack possibleOutput) {
        return StackUtil.isStackEqual(stack, possibleOutput);
    }

}
