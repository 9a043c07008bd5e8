package ic2.core.util.obj;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraftforge.fml.relauncher.Side;

/**
 * A tile that handles clicks on its block itself.
 */
public interface IClickable {
    /**
     * mside tells which side the call runs on. The has methods say whether each click handler
     * applies.
     */
    boolean hasRightClick();

    /**
     * True when the click was used.
     */
    boolean onRightClick(EntityPlayer player, EnumHand hand, EnumFacing side, Side mside);

    boolean hasLeftClick();

    void onLeftClick(EntityPlayer player, Side mside);
}
