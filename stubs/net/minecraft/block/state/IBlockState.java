// Stand-in for Minecraft 1.10.2 with Forge: IBlockState.
package net.minecraft.block.state;

import com.google.common.collect.ImmutableMap;
import java.util.Collection;
import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

/**
 * Holds only a small part of the game's IBlockState; cycleProperty and the light and collision
 * queries, for instance, are absent.
 */
public interface IBlockState {
    Block func_177230_c();

    Collection<IProperty<?>> func_177227_a();

    ImmutableMap<IProperty<?>, Comparable<?>> func_177228_b();

    <T extends Comparable<T>> T func_177229_b(IProperty<T> property);

    <T extends Comparable<T>, V extends T> IBlockState func_177226_a(IProperty<T> property, V value);

    Material func_185904_a();

    float func_185887_b(World world, BlockPos pos);

    IBlockState func_185899_b(IBlockAccess world, BlockPos pos);

    EnumBlockRenderType func_185901_i();

    boolean func_185913_b();

    void func_189546_a(World world, BlockPos pos, Block neighbor);
}
