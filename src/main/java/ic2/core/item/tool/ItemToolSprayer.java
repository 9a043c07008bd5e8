/*
 * Sprays construction foam over a connected patch of blocks when the item is used on a block.
 * func_180614_a first settles a start position, either the clicked block or its neighbour on the
 * clicked side, and then grows a set of positions outward from it. Each position is checked with a
 * FoamEvent.Check post, which lets handlers veto it or retarget it, and a RotationList built from
 * the player's view skips directions that point back toward the player. Foam comes from an
 * IFoamProvider found by getFoamProvider or, failing that, from the sprayer stack itself.
 * Positions are placed only after the search ends, and the size of the found set is what is
 * charged.
 */
package ic2.core.item.tool;

import ic2.api.classic.event.FoamEvent;
import ic2.api.classic.item.IFoamProvider;
import ic2.api.item.ICustomDamageItem;
import ic2.core.IC2;
import ic2.core.RotationList;
import ic2.core.item.base.ItemIC2;
import ic2.core.platform.lang.storage.Ic2ItemLang;
import ic2.core.platform.registry.Ic2States;
import ic2.core.platform.textures.obj.ICustomItemCameraTransform;
import ic2.core.util.obj.plugins.IBaublesPlugin;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemToolSprayer extends ItemIC2 implements ICustomDamageItem, ICustomItemCameraTransform {
    public ItemToolSprayer() {
        super();
        this.func_77656_e(1602);
        this.func_77625_d(1);
        setUnlocalizedName(Ic2ItemLang.cfSprayer);
    }

    @Override
    public List<Integer> getValidVariants() {
        return Arrays.asList(0);
    }

    @Override
    public int getTextureEntry(int meta) {
        return 16;
    }

    @Override
    public boolean hasCustomTransform(int meta) {
        return true;
    }

    @Override
    public ResourceLocation getCustomTransform(int meta) {
        return new ResourceLocation("minecraft:models/item/handheld");
    }

    @Override
    @SideOnly(value = Side.CLIENT)
    public void func_150895_a(Item item, CreativeTabs subTab, List<ItemStack> itemList) {
        itemList.add(new ItemStack(this, 1, func_77612_l()));
        itemList.add(new ItemStack(this, 1, 0));
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(ItemStack stack, World worldIn, EntityPlayer playerIn, EnumHand hand) {
        // Using the item in the air changes nothing and reports SUCCESS with the same stack; all
        // spraying happens in the block-use method below.
        return ActionResult.newResult(EnumActionResult.SUCCESS, stack);
    }

    @Override
    public EnumActionResult func_180614_a(ItemStack stack, EntityPlayer playerIn, World worldIn, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        IBlockState state;
        FoamEvent.Check checkEvent;
        // Nothing is sprayed where IC2.platform reports a rendering side, so the search and the
        // world changes below run only on the other side.
        if (IC2.platform.isRendering()) {
            return EnumActionResult.PASS;
        }
        boolean recheck = false;
        state = worldIn.func_180495_p(pos);
        checkEvent = new FoamEvent.Check(worldIn, pos);
        // The first Check post lets handlers cancel the clicked position or give it a custom
        // target. A position is kept if it passes func_176200_f, or if its event was not cancelled
        // and it either has a custom target or the foam block's func_176196_c accepts it.
        MinecraftForge.EVENT_BUS.post(checkEvent);
        // Clicked block can't take foam: try the neighbour on the clicked side instead
        if (!state.func_177230_c().func_176200_f(worldIn, pos) && (checkEvent.isCanceled() || !checkEvent.hasCustomTarget() && !Ic2States.constructionFoam.func_177230_c().func_176196_c(worldIn, pos))) {
            recheck = true;
            pos = pos.func_177972_a(facing);
            state = worldIn.func_180495_p(pos);
        }
        // The neighbour gets a fresh Check event, and checkEvent now refers to it, so the
        // FoamResult and cancellation read later come from the position actually used. If the
        // neighbour also fails the same test, nothing is sprayed.
        if (recheck) {
            checkEvent = new FoamEvent.Check(worldIn, pos);
            MinecraftForge.EVENT_BUS.post(checkEvent);
            if (!state.func_177230_c().func_176200_f(worldIn, pos) && (checkEvent.isCanceled() || !checkEvent.hasCustomTarget() && !Ic2States.constructionFoam.func_177230_c().func_176196_c(worldIn, pos))) {
                return EnumActionResult.FAIL;
            }
        }
        // The mass caps how many positions one use may fill, 13 here; a value of zero or less
        // stops the spray.
        int foamCount = this.getSprayMass(stack);
        if (foamCount <= 0) {
            return EnumActionResult.FAIL;
        }
        // A provider is searched for the full mass, and only when none is found must the stack's
        // own foam cover it. For example, with a mass of 13 and 12 own foam the use fails.
        ItemStack provider = getFoamProvider(playerIn, foamCount);
        if (provider == null && this.getFoamAmount(stack) < foamCount) {
            return EnumActionResult.FAIL;
        }
        // This is reached when the start's Check was cancelled but the block still passed
        // func_176200_f, and such a start is refused.
        if (checkEvent.isCanceled()) {
            return EnumActionResult.FAIL;
        }
        // The start's FoamResult acts as a filter: unless it is Any, later positions join only
        // when their own Check reports the same result, and the start then expands in all six
        // directions.
        FoamEvent.FoamResult result = checkEvent.getFoamResult();
        LinkedList<BlockPos> check = new LinkedList<BlockPos>();
        Set<BlockPos> place = new LinkedHashSet<BlockPos>();
        place.add(pos);
        // The start position uses one unit of the budget, so with a mass of 13 up to 12 more
        // positions can join in the loop.
        foamCount--;
        RotationList rotations = this.calculateDirectionsFromPlayer(playerIn);
        this.addAdjacentSpaceOnList(pos, check, place, rotations, result != FoamEvent.FoamResult.Any);
        // Positions are taken from the head of check and new neighbours are appended at its tail,
        // so growth spreads outward from the start. A candidate is skipped if its Check is
        // cancelled, if its result differs from a non-Any start result, if it has no custom target
        // and func_176196_c rejects it, or if place already holds it. Only accepted candidates
        // spend budget, and those with a custom target expand in all directions.
        while (check.size() > 0 && foamCount > 0) {
            BlockPos posCheck = check.remove();
            checkEvent = new FoamEvent.Check(worldIn, posCheck);
            MinecraftForge.EVENT_BUS.post(checkEvent);
            if (checkEvent.isCanceled() || result != FoamEvent.FoamResult.Any && result != checkEvent.getFoamResult() || !checkEvent.hasCustomTarget() && !Ic2States.constructionFoam.func_177230_c().func_176196_c(worldIn, posCheck) || !place.add(posCheck)) continue;
            this.addAdjacentSpaceOnList(posCheck, check, place, rotations, checkEvent.hasCustomTarget());
            --foamCount;
        }
        // Placing after the search means every Check decision is made before any foam appears. A
        // cancelled Place event still gets foam when it carries a foam place request.
        for (BlockPos placePos : place) {
            FoamEvent.Place foamPlace = new FoamEvent.Place(worldIn, placePos);
            MinecraftForge.EVENT_BUS.post(foamPlace);
            if (foamPlace.isCanceled() && !foamPlace.hasFoamPlaceRequest()) continue;
            worldIn.func_175656_a(placePos, Ic2States.constructionFoam);
        }
        // Charging uses the size of place, not the number of blocks set, so positions skipped by a
        // Place handler still cost foam. A found provider pays; otherwise the sprayer stack pays
        // through useFoam.
        if (place.size() > 0) {
            if (provider != null) {
                ((IFoamProvider)provider.func_77973_b()).useFoam(playerIn, provider, place.size());
            } else {
                this.useFoam(stack, playerIn, place.size());
            }
            this.onFoam(stack, playerIn, place.size());
            return EnumActionResult.SUCCESS;
        }
        return EnumActionResult.PASS;
    }

    /**
     * Neighbours are appended in the order that getRandomIterator yields and are filtered only
     * against alreadyDone, not against list, so a position can be queued twice; place.add rejects
     * the repeat later.
     */
    public void addAdjacentSpaceOnList(BlockPos pos, List<BlockPos> list, Set<BlockPos> alreadyDone, RotationList rotations, boolean ignoreDirections) {
        if (ignoreDirections) {
            rotations = RotationList.ALL;
        }
        for (EnumFacing facing : rotations.getRandomIterator()) {
            BlockPos other = pos.func_177972_a(facing);
            if (alreadyDone.contains(other)) continue;
            list.add(other);
        }
    }

    // Looks for a foam source in armor, baubles, hotbar and off hand, in that order
    public static ItemStack getFoamProvider(EntityPlayer player, int amount) {
        ItemStack result = null;
        // The four entries of field_70460_b are asked first with ProviderSlot.Armor, and the first
        // stack whose IFoamProvider accepts the amount ends the search.
        for (int i = 0; i < 4; ++i) {
            ItemStack stack = player.field_71071_by.field_70460_b[i];
            if (stack == null || !(stack.func_77973_b() instanceof IFoamProvider)) continue;
            IFoamProvider provider = (IFoamProvider)stack.func_77973_b();
            if (!provider.canProvideFoam(player, stack, amount, IFoamProvider.ProviderSlot.Armor)) continue;
            result = stack;
            break;
        }
        // The baubles plugin is asked only when no armor stack qualified and the loader returns
        // the plugin. A null result then falls through to slots 0 to 8 with ProviderSlot.Hotbar
        // and finally to the func_184592_cb stack with ProviderSlot.OffHand; null is returned if
        // none can provide the amount.
        if (result == null) {
            IBaublesPlugin plugin = IC2.loader.getPlugin("baubles", IBaublesPlugin.class);
            if (plugin != null) {
                result = plugin.getFoamProvider(player, amount);
            }
            if (result == null) {
                for (int i = 0; i < 9; ++i) {
                    ItemStack stack = player.field_71071_by.func_70301_a(i);
                    if (stack == null || !(stack.func_77973_b() instanceof IFoamProvider)) continue;
                    IFoamProvider provider = (IFoamProvider)stack.func_77973_b();
                    if (!provider.canProvideFoam(player, stack, amount, IFoamProvider.ProviderSlot.Hotbar)) continue;
                    result = stack;
                    break;
                }
                if (result == null) {
                    ItemStack stack = player.func_184592_cb();
                    if (stack != null && stack.func_77973_b() instanceof IFoamProvider) {
                        IFoamProvider provider = (IFoamProvider)stack.func_77973_b();
                        if (provider.canProvideFoam(player, stack, amount, IFoamProvider.ProviderSlot.OffHand)) {
                            result = stack;
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Own foam is the gap between the values that getMaxCustomDamage and getCustomDamage report
     * for this stack.
     */
    public int getFoamAmount(ItemStack stack) {
        return stack.func_77958_k() - stack.func_77952_i();
    }

    public void useFoam(ItemStack stack, EntityPlayer player, int amount) {
        stack.func_77972_a(100, player);
    }

    /**
     * Called after each successful spray with the charged count; it does nothing in this class.
     */
    public void onFoam(ItemStack stack, EntityPlayer player, int foamAmount) {
    }

    public int getSprayMass(ItemStack stack) {
        return 13;
    }

    // Removes the directions pointing back toward the player based on yaw and pitch
    public RotationList calculateDirectionsFromPlayer(EntityPlayer player) {
        Set<EnumFacing> dirs = EnumSet.allOf(EnumFacing.class);
        // Negative yaw is brought into 0..360 as well, e.g. -90 counts as 270.
        float yaw = (player.field_70177_z % 360.0f + 360.0f) % 360.0f;
        // Pitch keeps its sign after the modulo. Each yaw band spans 120 degrees and overlaps its
        // neighbours by 30, so a yaw near a band edge removes two directions; for example, yaw 45
        // removes NORTH and EAST.
        float pitch = player.field_70125_A % 360.0f;
        if (pitch >= -65.0f && pitch <= 65.0f) {
            if (yaw >= 300.0f && yaw <= 360.0f || yaw >= 0.0f && yaw <= 60.0f) {
                dirs.remove(EnumFacing.NORTH);
            }
            if (yaw >= 30.0f && yaw <= 150.0f) {
                dirs.remove(EnumFacing.EAST);
            }
            if (yaw >= 120.0f && yaw <= 240.0f) {
                dirs.remove(EnumFacing.SOUTH);
            }
            if (yaw >= 210.0f && yaw <= 330.0f) {
                dirs.remove(EnumFacing.WEST);
            }
        }
        // Steep pitch drops a vertical direction as well. Pitch 50 keeps the yaw removals and
        // drops UP, while pitch 70 skips the yaw bands and drops only UP.
        if (pitch <= -40.0f) {
            dirs.remove(EnumFacing.DOWN);
        }
        if (pitch >= 40.0f) {
            dirs.remove(EnumFacing.UP);
        }
        return new RotationList(dirs);
    }

    @Override
    public int getCustomDamage(ItemStack stack) {
        return stack.func_77952_i();
    }

    @Override
    public int getMaxCustomDamage(ItemStack stack) {
        return stack.func_77958_k();
    }

    @Override
    public void setCustomDamage(ItemStack stack, int damage) {
        stack.func_77964_b(damage);
    }

    @Override
    public boolean applyCustomDamage(ItemStack stack, int damage, EntityLivingBase src) {
        // Without a source entity, the damage goes to func_96631_a with the shared field_77697_d
        // random and that result is returned. With a source, func_77972_a is used and true is
        // always reported.
        if (src == null) {
            return stack.func_96631_a(damage, field_77697_d);
        }
        stack.func_77972_a(damage, src);
        return true;
    }

    /**
     * Both overrides return true for every stack, so even an untouched sprayer reports itself
     * damaged and shows its durability bar.
     */
    public boolean isDamaged(ItemStack stack) {
        return true;
    }

    public boolean showDurabilityBar(ItemStack stack) {
        return true;
    }
}
