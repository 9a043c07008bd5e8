package ic2.core.block.base.util;

import ic2.core.util.helpers.ToolHelper;

import java.util.Arrays;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

/**
 * The look a block copies per face: for each side index (EnumFacing order) the copied state and the
 * tint colours of its quads, or null where the block shows its own face.
 */
public class TextureCopyStorage {

    /**
     * One entry per side index 0 to 5, in EnumFacing order.
     */
    final TextureEntry[] entries = new TextureEntry[6];

    public TextureEntry getEntry(int side) {
        return entries[side];
    }

    public void setEntry(int side, TextureEntry entry) {
        entries[side] = entry;
    }

    /**
     * The render data of the copy model: a snapshot of the six entries.
     */
    public TextureEntry[] getQuads() {
        // A new array holding the same entries, so a later setEntry does not change a snapshot
        // already handed out.
        return entries.clone();
    }

    /** Reads the copied faces writeToNBT wrote; a face it has none for shows the block's own. */
    public void readFromNBT(NBTTagCompound nbt) {
        // Cleared first, so a side missing from the tag goes back to the block's own face.
        Arrays.fill(entries, null);
        NBTTagList list = nbt.func_150295_c("Textures", 10);
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound data = list.func_150305_b(i);
            IBlockState state = ToolHelper.stringToBlockState(Block.func_149684_b(data.func_74779_i("Block")), data.func_74779_i("State"));
            // The saved side byte is the index, so it has to be from 0 to 5.
            entries[data.func_74771_c("Side")] = new TextureEntry(state, data.func_74759_k("Colors"));
        }
    }

    /** Writes each copied face: its side, its block and state (by ToolHelper.blockStateToString) and its colours. */
    public void writeToNBT(NBTTagCompound nbt) {
        NBTTagList list = new NBTTagList();
        for (int side = 0; side < entries.length; side++) {
            // Sides without a copy are not written and read back as null.
            if (entries[side] == null) continue;
            NBTTagCompound data = new NBTTagCompound();
            data.func_74774_a("Side", (byte) side);
            // The block is stored by its registry name and the state as a string, both of which
            // readFromNBT parses back.
            data.func_74778_a("Block", entries[side].modelState.func_177230_c().getRegistryName().toString());
            data.func_74778_a("State", ToolHelper.blockStateToString(entries[side].modelState));
            data.func_74783_a("Colors", entries[side].colorMultiplier);
            list.func_74742_a(data);
        }
        nbt.func_74782_a("Textures", list);
    }

    public static class TextureEntry {
        final IBlockState modelState;
        final int[] colorMultiplier;

        public TextureEntry(IBlockState modelState, int[] colorMultiplier) {
            this.modelState = modelState;
            this.colorMultiplier = colorMultiplier;
        }

        public IBlockState getModelState() {
            return modelState;
        }

        public int[] getColorMultiplier() {
            return colorMultiplier;
        }
    }
}
