package ic2.api.classic.util;

import net.minecraft.util.ActionResult;
import net.minecraft.world.World;

/**
 * Work run by a world's tick after a delay. PASS with n runs it again n ticks later; SUCCESS or
 * FAIL ends it.
 */
public interface IWorldTickCallback {
    ActionResult<Integer> tickCallback(World world);
}
