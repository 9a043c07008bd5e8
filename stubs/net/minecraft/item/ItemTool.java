// Stand-in for Minecraft 1.10.2 with Forge: ItemTool, a tool of a material that digs its effective blocks faster.
package net.minecraft.item;

import java.util.Set;
import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;

public class ItemTool extends Item {
    protected float field_77864_a;
    protected float field_77865_bY;
    private final Set<Block> effectiveBlocks;

    /**
     * attackSpeed is ignored here, while the real tool keeps it for its attack-speed modifier.
     */
    public ItemTool(float attackDamage, float attackSpeed, Item.ToolMaterial material, Set<Block> effectiveBlocks) {
        this.effectiveBlocks = effectiveBlocks;
        this.field_77864_a = material.func_77998_b();
        this.field_77865_bY = attackDamage + material.func_78000_c();
        func_77625_d(1);
        func_77656_e(material.func_77997_a());
    }

    @Override
    public float func_150893_a(ItemStack stack, IBlockState state) {
        return effectiveBlocks.contains(state.func_177230_c()) ? field_77864_a : 1.0F;
    }
}
