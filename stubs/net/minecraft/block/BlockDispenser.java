// Stand-in for Minecraft 1.10.2 with Forge: BlockDispenser (its facing, meta = facing index, and the behaviour of each item).
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.dispenser.BehaviorDefaultDispenseItem;
import net.minecraft.dispenser.IBehaviorDispenseItem;
import net.minecraft.dispenser.IBlockSource;
import net.minecraft.dispenser.IPosition;
import net.minecraft.dispenser.PositionImpl;
import net.minecraft.item.Item;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.registry.RegistryDefaulted;

public class BlockDispenser extends Block {
    public static final PropertyDirection field_176441_a = PropertyDirection.func_177713_a("facing", java.util.Arrays.asList(EnumFacing.field_82609_l));
    public static final RegistryDefaulted<Item, IBehaviorDispenseItem> field_149943_a = new RegistryDefaulted<Item, IBehaviorDispenseItem>(new BehaviorDefaultDispenseItem());

    protected BlockDispenser() {
        super(Material.field_151576_e);
    }

    public static IPosition func_149939_a(IBlockSource source) {
        EnumFacing facing = source.func_189992_e().func_177229_b(field_176441_a);
        return new PositionImpl(source.func_82615_a() + 0.7 * facing.func_82601_c(), source.func_82617_b() + 0.7 * facing.func_96559_d(), source.func_82616_c() + 0.7 * facing.func_82599_e());
    }

    @Override
    protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this, field_176441_a); }

    /**
     * Ignores bit 8, which Minecraft reads as the triggered flag; this stub has no triggered
     * property and never sets that bit.
     */
    @Override
    public IBlockState func_176203_a(int meta) { return func_176223_P().func_177226_a(field_176441_a, EnumFacing.func_82600_a(meta & 7)); }

    @Override
    public int func_176201_c(IBlockState state) { return state.func_177229_b(field_176441_a).func_176745_a(); }
}
