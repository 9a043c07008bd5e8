package ic2.core.block.base.util;

import net.minecraft.block.state.IBlockState;

/**
 * The look a block copies per face: for each side index (EnumFacing order) the copied state and the
 * tint colours of its quads, or null where the block shows its own face.
 */
public class TextureCopyStorage {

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
        return entries.clone();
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
