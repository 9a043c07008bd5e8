/*
 * Base item for blocks that are placed with a metadata subtype. It resolves the placement
 * position, checks permission and placeability, builds the state from the stack's meta, places it,
 * plays its sound and takes one from the stack. Rarity comes from the block when it implements
 * IRareBlock. Every name getter routes through a LocaleComp: the field name by default, or
 * getLangComponent(stack), which subclasses override per meta.
 */
package ic2.core.item.block;

import ic2.core.IC2;
import ic2.core.platform.lang.components.base.LangComponentHolder;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.registry.Ic2Lang;
import ic2.core.util.obj.IMetaSoundBlock;
import ic2.core.util.obj.IRareBlock;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class ItemBlockRare extends ItemBlock
{
    /**
     * Holds the name key until one of the two name setters replaces it. getLangComponent() returns
     * it as is.
     */
    public LocaleComp name = Ic2Lang.nullKey;

    public ItemBlockRare(Block block)
    {
        super(block);
    }

    @Override
    public int func_77647_b(int damage)
    {
        // Without subtypes every damage value becomes meta 0, so only subclasses that enable
        // subtypes place distinct metas.
        return !this.func_77614_k() ? 0 : damage;
    }

    @Override
    public EnumRarity func_77613_e(ItemStack stack)
    {
        if (this.func_179223_d() instanceof IRareBlock)
        {
            return ((IRareBlock)this.func_179223_d()).getRarity(stack);
        }
        return super.func_77613_e(stack);
    }

    @Override
    public EnumActionResult func_180614_a(ItemStack stack, EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing side, float hitX, float hitY, float hitZ)
    {
        IBlockState clickedState = world.func_180495_p(pos);
        Block block = clickedState.func_177230_c();

        // When the clicked block cannot be replaced, placement moves one step outward through the
        // clicked face. A replaceable block is overwritten in place.
        if (!block.func_176200_f(world, pos))
        {
            pos = pos.func_177972_a(side);
        }

        // All three checks must pass: a non-empty stack, edit permission and the world allowing
        // this block here. Otherwise nothing changes and FAIL is returned.
        if (stack.field_77994_a != 0 && player.func_175151_a(pos, side, stack) && world.func_175716_a(this.field_150939_a, pos, false, side, (Entity)null, stack))
        {
            int meta = this.func_77647_b(stack.func_77960_j());
            IBlockState placedState = this.field_150939_a.func_180642_a(world, pos, side, hitX, hitY, hitZ, meta, player);

            if (this.placeBlockAt(stack, player, world, pos, side, hitX, hitY, hitZ, placedState))
            {
                if (IC2.platform.isRendering()) {
                    SoundType stepsound = getSound(placedState);
                    // Volume is the sound's volume averaged with 1 and pitch is 0.8 of its pitch.
                    // For example, volume 0.5 becomes 0.75.
                    world.func_184133_a(player, pos, stepsound.func_185841_e(), SoundCategory.BLOCKS, (stepsound.func_185843_a() + 1.0F) / 2.0F, stepsound.func_185847_b() * 0.8F);
                }
                // One item is removed for each successful placement. SUCCESS is returned once the
                // checks pass, even if placeBlockAt reports false.
                --stack.field_77994_a;
            }
            return EnumActionResult.SUCCESS;
        }
        return EnumActionResult.FAIL;
    }

    public boolean placeBlockAt(ItemStack stack, EntityPlayer player, World world, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ, IBlockState newState)
    {
        // Flag 3 asks the world for a block update and a client sync. A refused state change
        // returns false without calling the placement hooks.
        if (!world.func_180501_a(pos, newState, 3))
        {
            return false;
        }
        IBlockState state = world.func_180495_p(pos);
        // The hooks run only if the block at pos is really this item's block after the set, so a
        // substituted block gets no stack NBT or placer callback.
        if (state.func_177230_c() == this.field_150939_a)
        {
            func_179224_a(world, player, pos, stack);
            field_150939_a.func_180633_a(world, pos, state, player, stack);
            return true;
        }
        return false;
    }
    public SoundType getSound(IBlockState state) {
        if (state.func_177230_c() instanceof IMetaSoundBlock) {
            SoundType sound = ((IMetaSoundBlock)state.func_177230_c()).getSoundFromState(state);
            if (sound != null) return sound;
        }
        // Falls back to the item's block sound when the block gives no per-state sound or returns
        // null.
        return this.func_179223_d().func_185467_w();
    }

    public LocaleComp getLangComponent()
    {
        return name;
    }

    public LocaleComp getLangComponent(ItemStack stack)
    {
        return getLangComponent();
    }

    public ItemBlock setUnlocalizedName(LocaleComp key)
    {
        name = key;
        // The super setter is called directly so the override below does not replace the given key
        // with an "item."-prefixed one.
        return super.func_77655_b(key.getUnlocalized());
    }

    @Override
    public ItemBlock func_77655_b(String name)
    {
        // The raw name is wrapped with an "item." prefix, and the new component replaces any key
        // set earlier.
        this.name = new LangComponentHolder.LocaleItemComp("item." + name);
        return super.func_77655_b(name);
    }

    @Override
    public String func_77658_a()
    {
        return getLangComponent().getUnlocalized();
    }

    public String func_77667_c(ItemStack stack)
    {
        // The per-stack key lets the subclasses, which switch on meta, give each subtype its own
        // name. By default it returns the shared field.
        return getLangComponent(stack).getUnlocalized();
    }

    public String func_77657_g(ItemStack stack)
    {
        return getLangComponent(stack).getLocalized();
    }

    @Override
    public String func_77653_i(ItemStack stack)
    {
       return getLangComponent(stack).getLocalized();
    }
    
}
