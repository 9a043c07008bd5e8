// Stand-in for Minecraft 1.10.2 with Forge: Items, the vanilla items our files read, registered by name.
package net.minecraft.init;

import java.util.Collections;
import net.minecraft.block.Block;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemBucket;
import net.minecraft.item.ItemDye;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemHoe;
import net.minecraft.item.ItemSword;
import net.minecraft.item.ItemTool;
import net.minecraftforge.fml.common.registry.GameRegistry;

public class Items {
    public static final Item field_151032_g = item("arrow", new Item());
    public static final Item field_151033_d = item("flint_and_steel", new Item().func_77625_d(1).func_77656_e(64));
    public static final Item field_151034_e = item("apple", new ItemFood(4));
    /**
     * A plain ItemTool with an empty set of effective blocks stands in for vanilla's shovel and
     * pickaxe classes.
     */
    public static final Item field_151038_n = item("wooden_shovel", new ItemTool(1.5F, -3.0F, Item.ToolMaterial.WOOD, Collections.<Block>emptySet()));
    public static final Item field_151039_o = item("wooden_pickaxe", new ItemTool(1.0F, -2.8F, Item.ToolMaterial.WOOD, Collections.<Block>emptySet()));
    /**
     * Sword and hoe are built without the wood tool material vanilla gives them.
     */
    public static final Item field_151041_m = item("wooden_sword", new ItemSword());
    public static final Item field_151017_I = item("wooden_hoe", new ItemHoe());
    public static final Item field_151044_h = item("coal", new Item().func_77627_a(true)); // meta 1: charcoal
    public static final Item field_151045_i = item("diamond", new Item());
    public static final Item field_151166_bC = item("emerald", new Item());
    public static final Item field_151156_bN = item("nether_star", new Item());
    public static final Item field_151054_z = item("bowl", new Item());
    public static final Item field_151055_y = item("stick", new Item());
    public static final Item field_151015_O = item("wheat", new Item());
    public static final Item field_151073_bk = item("ghast_tear", new Item());
    public static final Item field_151008_G = item("feather", new Item());
    public static final Item field_151103_aS = item("bone", new Item());
    public static final Item field_151114_aO = item("glowstone_dust", new Item());
    public static final Item field_151116_aA = item("leather", new Item());
    public static final Item field_151119_aD = item("clay_ball", new Item());
    public static final Item field_151120_aE = item("reeds", new Item());
    public static final Item field_151122_aG = item("book", new Item());
    public static final Item field_151134_bR = item("enchanted_book", new Item().func_77625_d(1));
    public static final Item field_151123_aH = item("slime_ball", new Item());
    public static final Item field_151042_j = item("iron_ingot", new Item());
    public static final Item field_151043_k = item("gold_ingot", new Item());
    public static final Item field_151137_ax = item("redstone", new Item());
    public static final Item field_151100_aR = item("dye", new ItemDye());
    /**
     * Minecart, sign, bed and cake are plain Items here, so unlike vanilla they place or spawn
     * nothing.
     */
    public static final Item field_151143_au = item("minecart", new Item().func_77625_d(1));
    public static final Item field_151155_ap = item("sign", new Item().func_77625_d(16));
    public static final Item field_151104_aV = item("bed", new Item().func_77625_d(1));
    public static final Item field_151105_aU = item("cake", new Item().func_77625_d(1));
    public static final Item field_185160_cR = item("elytra", new Item().func_77625_d(1).func_77656_e(432));
    public static final Item field_151169_ag = item("golden_helmet", new ItemArmor(ItemArmor.ArmorMaterial.GOLD, 4, EntityEquipmentSlot.HEAD));
    public static final Item field_151025_P = item("bread", new ItemFood(5));
    public static final Item field_151106_aX = item("cookie", new ItemFood(2));
    public static final Item field_151127_ba = item("melon", new ItemFood(2));
    /**
     * Unlike vanilla, rotten flesh is given no chance of the hunger effect here.
     */
    public static final Item field_151078_bh = item("rotten_flesh", new ItemFood(4));
    public static final Item field_151077_bg = item("cooked_chicken", new ItemFood(6));
    public static final Item field_151083_be = item("cooked_beef", new ItemFood(8));
    public static final Item field_151157_am = item("cooked_porkchop", new ItemFood(8));
    public static final Item field_179557_bn = item("cooked_mutton", new ItemFood(6));
    public static final Item field_179559_bp = item("cooked_rabbit", new ItemFood(5));
    public static final Item field_151133_ar = item("bucket", new ItemBucket().func_77625_d(16));
    public static final Item field_151131_as = item("water_bucket", new ItemBucket().func_77642_a(field_151133_ar));
    public static final Item field_151129_at = item("lava_bucket", new ItemBucket().func_77642_a(field_151133_ar));

    private static Item item(String name, Item item) {
        return GameRegistry.register(item.func_77655_b(name).setRegistryName(name));
    }
}
