// Stand-in for Minecraft 1.10.2 with Forge: OreDictionary, ore names with ids and the stacks filed under them; damage 32767 matches any.
package net.minecraftforge.oredict;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.ItemStack;

public class OreDictionary {
    public static final int WILDCARD_VALUE = Short.MAX_VALUE;
    private static final List<String> NAMES = new ArrayList<String>();
    private static final List<List<ItemStack>> ORES = new ArrayList<List<ItemStack>>();

    static {
        // Only these six names are filled in advance; Forge files many more vanilla entries.
        registerOre("logWood", new ItemStack(Blocks.field_150364_r, 1, WILDCARD_VALUE));
        registerOre("sand", new ItemStack(Blocks.field_150354_m, 1, WILDCARD_VALUE));
        registerOre("dustRedstone", new ItemStack(Items.field_151137_ax));
        registerOre("gemLapis", new ItemStack(Items.field_151100_aR, 1, EnumDyeColor.BLUE.func_176767_b()));
        registerOre("ingotIron", new ItemStack(Items.field_151042_j));
        registerOre("ingotGold", new ItemStack(Items.field_151043_k));
    }

    /** The id of the name, which is added when new. */
    public static int getOreID(String name) {
        int id = NAMES.indexOf(name);
        if (id >= 0) return id;
        NAMES.add(name);
        ORES.add(new ArrayList<ItemStack>());
        return NAMES.size() - 1;
    }

    public static String getOreName(int id) {
        return id >= 0 && id < NAMES.size() ? NAMES.get(id) : "Unknown";
    }

    public static void registerOre(String name, ItemStack ore) {
        ORES.get(getOreID(name)).add(ore.func_77946_l());
    }

    /** The ids of every name the stack is filed under; none for null. */
    public static int[] getOreIDs(ItemStack stack) {
        // A null stack gives an empty array here; Forge throws IllegalArgumentException.
        List<Integer> ids = new ArrayList<Integer>();
        for (int id = 0; stack != null && id < ORES.size(); id++) {
            for (ItemStack ore : ORES.get(id)) {
                if (ore.func_77973_b() == stack.func_77973_b() && (ore.func_77960_j() == WILDCARD_VALUE || ore.func_77960_j() == stack.func_77960_j())) {
                    ids.add(id);
                    break;
                }
            }
        }
        int[] result = new int[ids.size()];
        for (int i = 0; i < result.length; i++) result[i] = ids.get(i);
        return result;
    }

    /** The stacks under the name (not to be changed); an unknown name gets an entry only when alwaysCreateEntry. */
    public static List<ItemStack> getOres(String name, boolean alwaysCreateEntry) {
        if (!alwaysCreateEntry && !NAMES.contains(name)) return Collections.emptyList();
        return Collections.unmodifiableList(ORES.get(getOreID(name)));
    }
}
