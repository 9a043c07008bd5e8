/*
 * Links placed dynamite blocks to a handheld remote and sets them off together. Clicking a
 * dynamite block whose type property is 2 records its dimension id and position in the stack's
 * "PosList" and sets the block to type 3. Clicking a type 3 block removes its entry and sets it
 * back to 2. Right-clicking with at least one link plays a sound and sets off each linked type 3
 * block in the current dimension whose position passes world.func_175667_e. After every change the
 * list size is copied onto the stack with func_77964_b and read back for the tooltip, and a "Used"
 * flag stops the click that changed the links from also firing.
 */
package ic2.core.item.tool;

import ic2.api.classic.audio.PositionSpec;
import ic2.core.IC2;
import ic2.core.block.misc.BlockExplosive;
import ic2.core.item.base.ItemIC2;
import ic2.core.platform.lang.storage.Ic2InfoLang;
import ic2.core.platform.lang.storage.Ic2ItemLang;
import ic2.core.platform.registry.Ic2Sounds;
import ic2.core.platform.registry.Ic2States;
import ic2.core.platform.textures.obj.ICustomItemCameraTransform;
import ic2.core.util.misc.StackUtil;

import java.util.Arrays;
import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagIntArray;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.Explosion;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemDynamiteRemote extends ItemIC2 implements ICustomItemCameraTransform {

    public ItemDynamiteRemote() {
        super();
        this.setUnlocalizedName(Ic2ItemLang.dynamiteRemote);
        this.setNoRepair();
        this.func_77625_d(1);
    }

    @Override
    public List<Integer> getValidVariants() {
        return Arrays.asList(0);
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
    public int getTextureEntry(int meta) {
        return 20;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void func_77624_a(ItemStack stack, EntityPlayer playerIn, List<String> tooltip, boolean advanced) {
        // The number read here is the link count that addPos, removeIndex and launchRemotes write
        // after each change, so a remote with no links shows no line.
        if (stack.func_77952_i() > 0) {
            tooltip.add(Ic2InfoLang.remoteDynamiteLinks.getLocalizedFormatted(stack.func_77952_i()));
        }
    }

    @Override
    public EnumActionResult onItemUseFirst(ItemStack stack, EntityPlayer player, World world, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ, EnumHand hand) {
        // Links are only changed on the server side; the client passes.
        if (!IC2.platform.isSimulating()) return EnumActionResult.PASS;
        IBlockState state = world.func_180495_p(pos);
        if (state.func_177230_c() == Ic2States.dynamite.func_177230_c()) {
            int type = state.func_177229_b(BlockExplosive.types);
            // Types 0 and 1, like any other block, fall through to the final SUCCESS unchanged;
            // only type 2 (unlinked) and higher (linked) are handled.
            if (type > 1) {
                if (type > 2) {
                    // A linked block may belong to another remote; removeIndex then finds no entry
                    // for this position, so the block keeps type 3 and the player gets a failure
                    // message.
                    boolean remove = this.removeIndex(stack, world, pos);
                    if (remove) {
                        world.func_175656_a(pos, state.func_177226_a(BlockExplosive.types, 2));
                        player.field_71070_bA.func_75142_b();
                        return EnumActionResult.SUCCESS;
                    }

                    IC2.platform.messagePlayer(player, Ic2InfoLang.remoteDynamiteLinkFailed);
                    return EnumActionResult.FAIL;
                }

                // Only type 2 blocks reach this point, and they become type 3 at once, so normal
                // clicks never add the same position twice.
                this.addPos(stack, world, pos);
                world.func_175656_a(pos, state.func_177226_a(BlockExplosive.types, 3));
                player.field_71070_bA.func_75142_b();
                return EnumActionResult.SUCCESS;
            }
        }
        return EnumActionResult.SUCCESS;
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(ItemStack itemStackIn, World worldIn, EntityPlayer playerIn, EnumHand hand) {
        // A remote with zero links does nothing, and only the server detonates.
        if (itemStackIn.func_77952_i() != 0 && IC2.platform.isSimulating()) {
            NBTTagCompound nbt = StackUtil.getOrCreateNbtData(itemStackIn);
            // addPos and removeIndex set Used, so the first right-click after relinking only
            // clears the flag and passes instead of detonating.
            if (nbt.func_74767_n("Used")) {
                nbt.func_74757_a("Used", false);
                return new ActionResult(EnumActionResult.PASS, itemStackIn);
            }
            IC2.audioManager.playOnce(playerIn, PositionSpec.Hand, Ic2Sounds.dynamiteSend, true, IC2.audioManager.getDefaultVolume());

            this.launchRemotes(itemStackIn, worldIn);

            playerIn.field_71070_bA.func_75142_b();
            return ActionResult.newResult(EnumActionResult.SUCCESS, itemStackIn);
        } else {
            return new ActionResult(EnumActionResult.PASS, itemStackIn);

        }
    }

    public void addPos(ItemStack stack, World world, BlockPos pos) {
        NBTTagCompound nbt = StackUtil.getOrCreateNbtData(stack);
        // Type 11 selects int-array entries, each laid out as dimension id, x, y, z.
        NBTTagList list = nbt.func_150295_c("PosList", 11);
        list.func_74742_a(new NBTTagIntArray(new int[] { world.field_73011_w.func_186058_p().func_186068_a(), pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p() }));

        nbt.func_74782_a("PosList", list);
        // The stack value mirrors the entry count, so three links give 3.
        stack.func_77964_b(list.func_74745_c());
        nbt.func_74757_a("Used", true);
    }

    public boolean removeIndex(ItemStack stack, World world, BlockPos pos) {
        NBTTagCompound nbt = StackUtil.getOrCreateNbtData(stack);
        NBTTagList list = nbt.func_150295_c("PosList", 11);
        int id = world.field_73011_w.func_186058_p().func_186068_a();
        for (int i = 0; i < list.func_74745_c(); i++) {
            int[] array = list.func_150306_c(i);
            // Entries from other dimensions are skipped, so the same x, y, z in a different
            // dimension is never removed.
            if (array[0] != id) continue;
            if (array[1] == pos.func_177958_n() && array[2] == pos.func_177956_o() && array[3] == pos.func_177952_p()) {
                // Only the first matching entry is removed before returning.
                list.func_74744_a(i);
                nbt.func_74782_a("PosList", list);
                stack.func_77964_b(list.func_74745_c());
                nbt.func_74757_a("Used", true);
                return true;
            }
        }
        return false;
    }

    public void launchRemotes(ItemStack stack, World world) {
        NBTTagCompound nbt = StackUtil.getOrCreateNbtData(stack);
        NBTTagList list = nbt.func_150295_c("PosList", 11);
        int dimID = world.field_73011_w.func_186058_p().func_186068_a();
        for (int i = 0; i < list.func_74745_c(); i++) {
            int[] array = list.func_150306_c(i);
            if (array[0] == dimID) {
                BlockPos pos = new BlockPos(array[1], array[2], array[3]);
                // Entries that fail this check keep their place in the list and can fire on a
                // later use.
                if (world.func_175667_e(pos)) {
                    IBlockState state = world.func_180495_p(pos);
                    // The block may have been broken or unlinked since it was recorded. Only a
                    // block still of type 3 is set off, but its entry is dropped either way.
                    if (state.func_177230_c() == Ic2States.dynamite.func_177230_c() && state.func_177229_b(BlockExplosive.types) == 3) {
                        // A strength 1 explosion object with no exploder, built only to pass to
                        // the block's handler and not run itself.
                        Explosion fakeExplosion = new Explosion(world, null, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), 1.0f, false, false);

                        state.func_177230_c().func_180652_a(world, pos, fakeExplosion);
                        world.func_175698_g(pos);
                    }
                    // Removing an entry shifts later entries down, so i is stepped back to reread
                    // the same index. With A (here), B (other dimension) and C (here), all passing
                    // the check, A is removed and i returns to 0, B stays, and C is removed,
                    // leaving a count of 1.
                    list.func_74744_a(i--);
                }
            }
        }
        nbt.func_74782_a("PosList", list);
        stack.func_77964_b(list.func_74745_c());
    }
}
