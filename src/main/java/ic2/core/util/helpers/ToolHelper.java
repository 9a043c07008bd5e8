/*
 * Static helpers for tools. isToolEffective checks whether a stack can harvest a block. The damage
 * accessors go through ICustomDamageItem when the item implements it, and otherwise use the
 * stack's own damage. The last helpers turn block states into a "name=value,name=value" string and
 * back. The material and boat type fields are shared static slots that get no value here.
 */
package ic2.core.util.helpers;

import ic2.api.item.ICustomDamageItem;

import java.util.Collection;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityBoat;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;

public class ToolHelper {
    /**
     * Shared random source for the damage path in damageItem that has no entity.
     */
    static Random rand = new Random();
    public static Item.ToolMaterial bronzeToolMaterial;
    public static ItemArmor.ArmorMaterial bronzeArmorMaterial;
    public static ItemArmor.ArmorMaterial compositeArmorMaterial;
    public static EntityBoat.Type boatRubber;
    public static EntityBoat.Type boatCarbon;

    public static boolean isToolEffective(IBlockState state, ItemStack stack) {
        // A block with no harvest tool returns false, even for a null stack.
        String tool = state.func_177230_c().getHarvestTool(state);
        if (stack == null || tool == null) return false;
        // The item's level for the block's tool must reach the block's level: a level 2 item
        // passes on a level 2 block, and a level 1 item fails.
        return stack.func_77973_b().getHarvestLevel(stack, tool) >= state.func_177230_c().getHarvestLevel(state);
    }

    /**
     * Items that implement ICustomDamageItem keep their own damage, so writing the stack's damage
     * directly would bypass them.
     */
    public static void setDamage(ItemStack stack, int damage) {
        if (stack == null) return;
        if (stack.func_77973_b() instanceof ICustomDamageItem) {
            ICustomDamageItem custom = (ICustomDamageItem)stack.func_77973_b();
            custom.setCustomDamage(stack, damage);
            return;
        }
        stack.func_77964_b(damage);
    }

    public static int getDamage(ItemStack stack) {
        if (stack == null) return 0;
        if (stack.func_77973_b() instanceof ICustomDamageItem) {
            return ((ICustomDamageItem)stack.func_77973_b()).getCustomDamage(stack);
        }
        return stack.func_77952_i();
    }

    public static int getMaxDamage(ItemStack stack) {
        if (stack == null) return 0;
        if (stack.func_77973_b() instanceof ICustomDamageItem) {
            return ((ICustomDamageItem)stack.func_77973_b()).getMaxCustomDamage(stack);
        }
        return stack.func_77958_k();
    }

    /**
     * Remaining uses are max minus current, so 250 max and 40 damage give 210.
     */
    public static int getFreeDamage(ItemStack stack) {
        if (stack == null) return 0;
        if (stack.func_77973_b() instanceof ICustomDamageItem) {
            ICustomDamageItem item = (ICustomDamageItem)stack.func_77973_b();
            return item.getMaxCustomDamage(stack) - item.getCustomDamage(stack);
        }
        return stack.func_77958_k() - stack.func_77952_i();
    }

    /**
     * Gives the fraction used, not the fraction remaining: 40 of 250 gives 0.16. The division is
     * done in double, so a max of 0 gives NaN or infinity instead of throwing.
     */
    public static double getPercentage(ItemStack stack) {
        if (stack == null) return 0.0;
        if (stack.func_77973_b() instanceof ICustomDamageItem) {
            ICustomDamageItem item = (ICustomDamageItem)stack.func_77973_b();
            return item.getCustomDamage(stack) / (double)item.getMaxCustomDamage(stack);
        }
        return stack.func_77952_i() / (double)stack.func_77958_k();
    }

    public static boolean damageItem(ItemStack stack, int amount, EntityLivingBase entity) {
        if (stack == null) return false;
        if (stack.func_77973_b() instanceof ICustomDamageItem) {
            return ((ICustomDamageItem)stack.func_77973_b()).applyCustomDamage(stack, amount, entity);
        }
        // Without an entity, the random-based damage call reports the break itself.
        if (entity == null) {
            return stack.func_96631_a(amount, rand);
        }
        stack.func_77972_a(amount, entity);
        // A break takes the item from the stack and resets its damage, so an emptied stack means it broke.
        return stack.field_77994_a <= 0;
    }

    /**
     * Builds "name=value" pairs joined by commas in the state's property order, such as
     * "facing=north,active=true". "normal" stands for a null state or a state with no properties.
     */
    public static String blockStateToString(IBlockState state) {
        if (state == null) return "normal";
        Collection<IProperty<?>> list = state.func_177227_a();
        if (list.isEmpty()) return "normal";
        String result = "";
        boolean first = true;
        for (IProperty prop : list) {
            if (!first) {
                result += ",";
            }
            first = false;
            result += prop.func_177701_a() + "=" + prop.func_177702_a(state.func_177229_b(prop));
        }
        return result;
    }

    /**
     * Parses the string that blockStateToString makes, starting from the default state and
     * applying each pair in turn. "normal" or an empty string gives the default state. An unknown
     * name or value throws away every pair applied so far and also returns the default state.
     */
    public static IBlockState stringToBlockState(Block block, String state) {
        IBlockState defaultState = block.func_176223_P();
        IBlockState result = block.func_176223_P();
        if (state.equals("normal") || state.isEmpty()) return result;
        for (String entry : state.split(",")) {
            String[] array = entry.split("=");
            // Property names are looked up on the default state, which has the same properties as
            // any state of the block.
            IProperty prop = getProperty(defaultState, array[0]);
            if (prop == null) return defaultState;
            Comparable value = getValue(prop, array[1]);
            if (value == null) return defaultState;
            result = result.func_177226_a(prop, value);
        }
        return result;
    }

    /**
     * Matches each allowed value by its string form, so the text must equal that form exactly;
     * returns null when nothing matches.
     */
    private static Comparable getValue(IProperty prop, String value) {
        for (Object entry : prop.func_177700_c()) {
            if (prop.func_177702_a((Comparable)entry).equals(value)) {
                return (Comparable)entry;
            }
        }
        return null;
    }

    /**
     * Linear search by property name; returns null when the state has no property of that name.
     */
    private static IProperty getProperty(IBlockState state, String key) {
        for (IProperty prop : state.func_177228_b().keySet()) {
            if (prop.func_177701_a().equals(key)) {
                return prop;
            }
        }
        return null;
    }


}
