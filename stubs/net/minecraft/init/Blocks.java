// Stand-in for Minecraft 1.10.2 with Forge: Blocks (the vanilla blocks the mod reads, registered by name).
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.block.BlockColored;
import net.minecraft.block.BlockDirt;
import net.minecraft.block.BlockDispenser;
import net.minecraft.block.BlockStaticLiquid;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.ItemBlock;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraftforge.fml.common.registry.GameRegistry;

public class Blocks {
    public static final Block field_150350_a = block("air", new Plain(Material.field_151579_a));
    public static final Block field_150367_z = register("dispenser", new BlockDispenser() {});
    public static final Block field_150348_b = register("stone", new Metas(Material.field_151576_e).harvest("pickaxe", 0).hard(1.5F));
    public static final Block field_150349_c = register("grass", new Plain(Material.field_151577_b).harvest("shovel", 0).hard(0.6F));
    public static final Block field_150346_d = register("dirt", new BlockDirt() {{ setHarvestLevel("shovel", 0); func_149711_c(0.5F); }});
    /**
     * Blocks registered without hard() get no hardness set here, unlike vanilla, where
     * cobblestone, ores, logs and others each have their own.
     */
    public static final Block field_150347_e = register("cobblestone", new Plain(Material.field_151576_e).harvest("pickaxe", 0));
    public static final BlockStaticLiquid field_150355_j = block("water", new BlockStaticLiquid(Material.field_151586_h) {});
    public static final BlockStaticLiquid field_150353_l = block("lava", new BlockStaticLiquid(Material.field_151587_i) {});
    public static final Block field_150351_n = register("gravel", new Plain(Material.field_151578_c).harvest("shovel", 0));
    public static final Block field_150352_o = register("gold_ore", new Plain(Material.field_151576_e).harvest("pickaxe", 2));
    public static final Block field_150366_p = register("iron_ore", new Plain(Material.field_151576_e).harvest("pickaxe", 1));
    public static final Block field_150364_r = register("log", new Metas(Material.field_151575_d).harvest("axe", 0));
    public static final Block field_150344_f = register("planks", new Metas(Material.field_151575_d).harvest("axe", 0));
    public static final Block field_150354_m = register("sand", new Plain(Material.field_151578_c).harvest("shovel", 0));
    public static final Block field_150462_ai = register("crafting_table", new Plain(Material.field_151575_d).harvest("axe", 0));
    public static final Block field_150325_L = register("wool", new BlockColored(Material.field_151580_n));
    /**
     * red_flower is a Plain block, so unlike vanilla its flower type and item meta are lost.
     */
    public static final Block field_150328_O = register("red_flower", new Plain(Material.field_151585_k));
    public static final Block field_150343_Z = register("obsidian", new Plain(Material.field_151576_e).harvest("pickaxe", 3).hard(50.0F));
    public static final Block field_150478_aa = register("torch", new Plain(Material.field_151585_k));
    public static final Block field_150480_ab = block("fire", new Plain(Material.field_151581_o));
    public static final Block field_150458_ak = register("farmland", new Plain(Material.field_151578_c).harvest("shovel", 0));
    public static final Block field_150434_aF = register("cactus", new Plain(Material.field_151585_k));
    public static final Block field_150423_aK = register("pumpkin", new Plain(Material.field_151572_C).harvest("axe", 0));
    public static final Block field_150424_aL = register("netherrack", new Plain(Material.field_151576_e).harvest("pickaxe", 0));
    public static final Block field_150425_aM = register("soul_sand", new Plain(Material.field_151578_c).harvest("shovel", 0));
    public static final Block field_150414_aQ = block("cake", new Plain(Material.field_151585_k));
    public static final Block field_150440_ba = register("melon_block", new Plain(Material.field_151572_C).harvest("axe", 0));
    public static final Block field_150391_bh = register("mycelium", new Plain(Material.field_151577_b).harvest("shovel", 0));
    public static final Block field_150471_bO = register("wooden_button", new Plain(Material.field_151585_k));
    public static final Block field_150451_bX = register("redstone_block", new Plain(Material.field_151573_f) {
        @Override
        public int func_180656_a(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing side) { return 15; }
    }.harvest("pickaxe", 0));
    public static final Block field_185774_da = register("grass_path", new Plain(Material.field_151578_c).harvest("shovel", 0));

    private static <T extends Block> T block(String name, T block) {
        return GameRegistry.register(block, new ResourceLocation(name));
    }

    /** Registers the block and its item; the item keeps the meta when the block has properties. */
    private static <T extends Block> T register(String name, T block) {
        GameRegistry.register(new ItemBlock(block(name, block)) {
            @Override
            public int func_77647_b(int damage) { return func_77614_k() ? damage : 0; }
        }.func_77627_a(!block.func_176194_O().func_177623_d().isEmpty()).func_77655_b(name).setRegistryName(name));
        return block;
    }

    /** A vanilla block with no properties. */
    private static class Plain extends Block {
        /**
         * Plain blocks have no properties, so state that vanilla keeps in meta, such as a torch's
         * facing, cactus age or farmland moisture, is not stored.
         */
        Plain(Material material) {
            super(material);
        }

        Plain harvest(String tool, int level) {
            setHarvestLevel(tool, level);
            return this;
        }

        Plain hard(float hardness) {
            func_149711_c(hardness);
            return this;
        }
    }

    /** A vanilla block whose meta (0 to 15) is kept as it is. */
    private static class Metas extends Plain {
        /**
         * Unlike vanilla stone, logs and planks, whose variants are a fixed list (logs also hold
         * an axis), any meta 0 to 15 is a state here and is dropped whole.
         */
        private static final PropertyInteger VARIANT = PropertyInteger.func_177719_a("variant", 0, 15);

        Metas(Material material) {
            super(material);
        }

        @Override
        protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this, VARIANT); }

        @Override
        public IBlockState func_176203_a(int meta) { return func_176223_P().func_177226_a(VARIANT, meta & 15); }

        @Override
        public int func_176201_c(IBlockState state) { return state.func_177229_b(VARIANT); }

        @Override
        public int func_180651_a(IBlockState state) { return func_176201_c(state); }
    }
}
