package ic2.core.item.misc;

import ic2.core.item.base.ItemMeta;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.util.obj.IBootable;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

/** The empty mug: a sneaking player's click with it still reaches the block, so a barrel's tap fills a stack of mugs. */
public class ItemMug extends ItemMeta implements IBootable {
    @Override
    public void onLoad() {
        Ic2Items.emptyMug = add("emptyMug");
    }

    @Override
    public boolean doesSneakBypassUse(ItemStack stack, IBlockAccess world, BlockPos pos, EntityPlayer player) {
        // True for every block, not only barrels, so a sneak-click with a mug always reaches the
        // block's own use.
        return true;
    }
}
