// Stand-in for Minecraft 1.10.2 with Forge: BlockStainedGlass (meta is the colour's wool meta).
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.EnumDyeColor;

public class BlockStainedGlass extends Block {
    public static final PropertyEnum<EnumDyeColor> field_176547_a = PropertyEnum.func_177709_a("color", EnumDyeColor.class);

    public BlockStainedGlass(Material material) {
        super(material);
    }

    @Override
    protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this, field_176547_a); }

    @Override
    public IBlockState func_176203_a(int meta) { return func_176223_P().func_177226_a(field_176547_a, EnumDyeColor.values()[meta & 15]); }

    @Override
    public int func_176201_c(IBlockState state) { return state.func_177229_b(field_176547_a).ordinal(); }
}
