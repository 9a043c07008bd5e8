// Stand-in for Minecraft 1.10.2 with Forge: ItemBlock, the item of a block.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class ItemBlock extends Item {
    public final Block field_150939_a;

    public ItemBlock(Block block) {
        this.field_150939_a = block;
    }

    public Block func_179223_d() { return field_150939_a; }

    @Override
    public ItemBlock func_77655_b(String name) {
        super.func_77655_b(name);
        return this;
    }

    /** Copies the stack's "BlockEntityTag" into the tile placed at pos; true when applied. */
    public static boolean func_179224_a(World world, EntityPlayer player, BlockPos pos, ItemStack stack) {
        // player is ignored here; Minecraft refuses operator-only tiles to non-operators, merges
        // nested tags, and returns false when nothing changes.
        NBTTagCompound data = stack.func_179543_a("BlockEntityTag", false);
        TileEntity tile = data == null ? null : world.func_175625_s(pos);
        if (tile == null) return false;
        NBTTagCompound nbt = tile.func_189515_b(new NBTTagCompound());
        for (String key : data.func_150296_c()) nbt.func_74782_a(key, data.func_74781_a(key).func_74737_b());
        nbt.func_74768_a("x", pos.func_177958_n());
        nbt.func_74768_a("y", pos.func_177956_o());
        nbt.func_74768_a("z", pos.func_177952_p());
        tile.func_145839_a(nbt);
        tile.func_70296_d();
        return true;
    }
}
