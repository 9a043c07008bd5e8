/*
 * Collects sticky resin from rubber wood and fits the tap onto a barrel. func_180614_a branches on
 * the clicked block. A barrel gets its treeTabSide set from the clicked face, and the tap is
 * consumed. Rubber wood goes to attemptExtract, which reads the block's resin, resinFacing and
 * collectable properties and then either appends resin stacks to a supplied list or drops them
 * through ejectResin. Every yield adds a random bonus from getFortuneBonus.
 */
package ic2.core.item.tool;

import ic2.api.classic.audio.PositionSpec;
import ic2.core.IC2;
import ic2.core.block.misc.tile.TileEntityBarrel;
import ic2.core.block.resources.BlockRubberWood;
import ic2.core.item.base.ItemIC2;
import ic2.core.platform.lang.storage.Ic2ItemLang;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.platform.registry.Ic2Sounds;
import ic2.core.platform.registry.Ic2States;
import ic2.core.util.misc.StackUtil;

import java.util.Arrays;
import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Enchantments;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class ItemToolTreetap extends ItemIC2 {
    public ItemToolTreetap() {
        super();
        this.func_77625_d(1);
        this.func_77656_e(16);
        setUnlocalizedName(Ic2ItemLang.treeTap);
    }

    @Override
    public List<Integer> getValidVariants() { return Arrays.asList(0); }

    @Override
    public int getTextureEntry(int meta) {
        return 55;
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(ItemStack stack, World worldIn, EntityPlayer playerIn, EnumHand hand) {
        // Using the tap in the air changes nothing and reports SUCCESS with the same stack.
        return ActionResult.newResult(EnumActionResult.SUCCESS, stack);
    }

    @Override
    public EnumActionResult func_180614_a(ItemStack stack, EntityPlayer playerIn, World worldIn, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        IBlockState state = worldIn.func_180495_p(pos);
        if (state.func_177230_c() == Ic2States.barrel.func_177230_c()) {
            // The face's func_176736_b value becomes the barrel's treeTabSide below, so a face
            // giving -1 is refused here, since -1 is what treeTabSide holds while no tap is
            // fitted.
            if (facing.func_176736_b() == -1 || stack.func_77952_i() > 0) {
                return EnumActionResult.PASS;
            }
            TileEntity tile = worldIn.func_175625_s(pos);
            if (tile instanceof TileEntityBarrel == false) return EnumActionResult.PASS;
            TileEntityBarrel barrel = (TileEntityBarrel)tile;
            // A barrel that already has a side set keeps its tap. The rendering check comes after
            // the lookups, so only the other side sets the side, calls updateBlock, issues the
            // stat and consumes the tap.
            if (barrel.treeTabSide == -1) {
                if (IC2.platform.isRendering()) {
                    return EnumActionResult.PASS;
                }
                barrel.treeTabSide = facing.func_176736_b();
                barrel.updateBlock();
                // The stat is raised by the barrel's stored amount at the moment the tap is
                // fitted.
                IC2.achievements.issueStat(playerIn, "beersBrewed", barrel.getStoredAmount());
                if (!playerIn.field_71075_bZ.field_75098_d) {
                    // Unless the player's field_71075_bZ.field_75098_d flag is set, the stack
                    // shrinks by one and the hand is emptied when it reaches zero.
                    --stack.field_77994_a;
                    if (stack.field_77994_a <= 0) {
                        playerIn.func_184611_a(hand, null);
                    }
                }
                return EnumActionResult.SUCCESS;
            }
            return EnumActionResult.PASS;
        } else if (state.func_177230_c() == Ic2States.rubberWood.func_177230_c()) {
            // One point of durability is taken only when extraction succeeded and the platform
            // reports simulating. acquireResin is issued here and also inside attemptExtract when
            // a collectable spot is tapped with a player.
            boolean server = IC2.platform.isSimulating();
            EnumActionResult didSomething = attemptExtract(stack, playerIn, worldIn, pos, facing, null);
            if (didSomething == EnumActionResult.SUCCESS && server) {
                IC2.achievements.issueAchievement(playerIn, "acquireResin");
                stack.func_77972_a(1, playerIn);
            }
            return didSomething;
        }
        return EnumActionResult.PASS;
    }

    /**
     * Acts only when the resin flag is set and resinFacing equals side; any other state returns
     * PASS. The player may be null, in which case no achievement or sound is issued.
     */
    public static EnumActionResult attemptExtract(ItemStack stack, EntityPlayer player, World world, BlockPos pos, EnumFacing side, List<ItemStack> items) {
        IBlockState state = world.func_180495_p(pos);
        if (state.func_177229_b(BlockRubberWood.resin) && state.func_177229_b(BlockRubberWood.resinFacing) == side) {
            boolean simulating = IC2.platform.isSimulating();
            // A collectable spot yields 1 to 3 resin plus the fortune bonus; for example, nextInt
            // giving 2 with a bonus of 1 makes 4. It also clears collectable and passes the block
            // and 100 to func_175684_a.
            if (state.func_177229_b(BlockRubberWood.collectable)) {
                if (simulating) {
                    world.func_175656_a(pos, state.func_177226_a(BlockRubberWood.collectable, false));
                    if (items != null) {
                        items.add(StackUtil.copyWithSize(Ic2Items.stickyResin.func_77946_l(), 1 + world.field_73012_v.nextInt(3) + ItemToolTreetap.getFortuneBonus(stack)));
                    } else {
                        ItemToolTreetap.ejectResin(world, pos, side, world.field_73012_v.nextInt(3) + 1 + ItemToolTreetap.getFortuneBonus(stack));
                    }
                    if (player != null) {
                        IC2.achievements.issueAchievement(player, "acquireResin");
                    }
                    world.func_175684_a(pos, state.func_177230_c(), 100);
                    IC2.network.get(simulating).announceBlockUpdate(world, pos);
                }
                // World changes happen only on the simulating side and the sound only on the
                // other, yet both sides return SUCCESS.
                if (!simulating && player != null) {
                    IC2.audioManager.playOnce(player, PositionSpec.Hand, Ic2Sounds.treeTapUse, true, IC2.audioManager.defaultVolume);
                }
                return EnumActionResult.SUCCESS;
            } else {
                // Tapping a spot that isn't ready may dry it out
                if (world.field_73012_v.nextInt(5) == 0 && simulating) {
                    world.func_175656_a(pos, state.func_177226_a(BlockRubberWood.resin, false).func_177226_a(BlockRubberWood.resinFacing, EnumFacing.NORTH));
                    IC2.network.get(simulating).announceBlockUpdate(world, pos);
                }
                if (world.field_73012_v.nextInt(5) == 0) {
                    if (simulating) {
                        if (items != null) {
                            items.add(StackUtil.copyWithSize(Ic2Items.stickyResin.func_77946_l(), 1 + ItemToolTreetap.getFortuneBonus(stack)));
                        } else {
                        ejectResin(world, pos, side, 1 + ItemToolTreetap.getFortuneBonus(stack));}
                    }
                    if (!simulating && player != null) {
                        IC2.audioManager.playOnce(player, PositionSpec.Hand, new ResourceLocation("ic2", "sounds/Tools/Treetap.ogg"), true, IC2.audioManager.defaultVolume);
                    }
                    return EnumActionResult.SUCCESS;
                }
                // Nothing dropped: the treetap uses no durability.
                return EnumActionResult.PASS;
            }
        }
        return EnumActionResult.PASS;
    }

    public static void ejectResin(World world, BlockPos pos, EnumFacing side, int quantity) {
        // Items start at the block centre, moved 0.3 times the side's func_82601_c and
        // func_82599_e values; for example, a value of 1 at x 10 gives 10.8. One EntityItem is
        // spawned per unit of quantity, each holding a copy of Ic2Items.stickyResin.
        double ejectX = pos.func_177958_n() + 0.5 + 0.3 * side.func_82601_c();
        double ejectY = pos.func_177956_o() + 0.5;
        double ejectZ = pos.func_177952_p() + 0.5 + 0.3 * side.func_82599_e();
        for (int i = 0; i < quantity; ++i) {
            EntityItem entityitem = new EntityItem(world, ejectX, ejectY, ejectZ, Ic2Items.stickyResin.func_77946_l());
            entityitem.func_174869_p();
            world.func_72838_d(entityitem);
        }
    }

    public static int getFortuneBonus(ItemStack item) {
        // A level of 0 or lower adds nothing. Otherwise the bonus is drawn from 0 to level
        // inclusive using the shared field_77697_d random, so level 3 gives 0 to 3.
        int level = EnchantmentHelper.func_77506_a(Enchantments.field_185308_t, item);
        if (level <= 0) {
            return 0;
        }
        return field_77697_d.nextInt(level + 1);
    }
}
