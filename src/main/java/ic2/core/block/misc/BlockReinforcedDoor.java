/*
 * A door block whose drops, picked stack and models come from outside the class. Breaking and
 * picking read itemDoor, which only setDoorItem fills, so that call must come before either is
 * used. Each state listed by the state container is offered as a model state and built by
 * BlockDoorModel. onLoad stores the meta-0 state in Ic2States.reinforcedDoor.
 */
package ic2.core.block.misc;

import ic2.core.block.render.model.BlockDoorModel;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;
import ic2.core.platform.registry.Ic2States;
import ic2.core.platform.textures.models.BaseModel;
import ic2.core.platform.textures.obj.ICustomModeledBlock;
import ic2.core.util.obj.IBootable;

import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.block.BlockDoor;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class BlockReinforcedDoor extends BlockDoor implements ICustomModeledBlock, IBootable {

    /**
     * Stays null until setDoorItem runs, and while it is null func_180660_a yields no item for
     * either half.
     */
    public ItemStack itemDoor;

    public BlockReinforcedDoor() {
        super(Material.field_151573_f);
        func_149711_c(50);
        func_149752_b(150);
        func_149672_a(SoundType.field_185852_e);
        func_149649_H();
        setHarvestLevel("pickaxe", 2);
    }

    @Override
    public String func_149739_a() {
        return getComp().getUnlocalized();
    }

    @Override
    public String func_149732_F() {
        return getComp().getLocalized();
    }

    public LocaleComp getComp() {
        return Ic2BlockLang.reinforcedDoor;
    }
    
    @Override
    public void onLoad() {
        Ic2States.reinforcedDoor = this.func_176203_a(0);
    }
        
    /**
     * Returns this so the call can be chained where the block is built.
     */
    public BlockReinforcedDoor setDoorItem(ItemStack item) {
        itemDoor = item;
        return this;
    }

    @Nullable
    @Override
    public Item func_180660_a(IBlockState state, Random rand, int fortune) {
        // Only the half that is not UPPER gives an item, so a two-block door yields one item. The
        // upper half gives null, and so does an unset itemDoor.
        return state.func_177229_b(field_176523_O) != BlockDoor.EnumDoorHalf.UPPER ? (itemDoor != null ? itemDoor.func_77973_b() : null) : null;
    }

    @Override
    public ItemStack func_185473_a(World worldIn, BlockPos pos, IBlockState state) {
        // Passes itemDoor straight to ItemStack.func_77944_b, so the result depends on setDoorItem
        // having run.
        return ItemStack.func_77944_b(itemDoor);
    }

    @Override
    public List<IBlockState> getValidModelStates() {
        return func_176194_O().func_177619_a();
    }

    @SideOnly(Side.CLIENT)
    @Override
    public BaseModel getModelFromState(IBlockState state) {
        return new BlockDoorModel(state);
    }

    /**
     * The body is empty, so the list passed in gets no stacks from this block.
     */
    @SideOnly(Side.CLIENT)
    @Override
    public void func_149666_a(Item item, CreativeTabs tabs, List<ItemStack> list) {

    }

    @Override
    public IBlockState getStateFromStack(ItemStack stack) {
        // Returns null for any stack, so no stack maps to a state of this door.
        return null;
    }

}
