/*
 * Clears a player's watched Waila tile once they stop looking at it. On the server, at the end of
 * a player tick and only when the func_82737_E value of field_70170_p is a multiple of 10, it
 * drops wailaWatching unless EnergyProvider.getNBTData has marked the player since the last check.
 */
package ic2.waIntigration.core;

import ic2.core.platform.player.PlayerHandler;

import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;

public class PlayerTickHandler {
	@SubscribeEvent
	public void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.player == null || event.side == Side.CLIENT || event.phase == TickEvent.Phase.START) {
			return;
		}
		if (event.player.field_70170_p.func_82737_E() % 10 != 0) {
			return;
		}
		// Players that looked at a tile since the last check keep their watched tile
		if (EnergyProvider.skipping.remove(event.player)) {
			return;
		}
		PlayerHandler.getHandlerForPlayer(event.player).wailaWatching = null;
	}
}
