/*
 * Keeps the HUD mode in config valid and applies it. WailaLimiter replaces an out-of-range HudMode
 * number with 0 (All); for example, 9 becomes 0 with 8 modes. WailaNotify copies the stored mode
 * and the ignoreWaila flag into EnergyProvider on reload.
 */
package ic2.waIntigration.core;

import ic2.core.platform.config.IC2Config;
import ic2.core.platform.config.components.IConfigChecker;
import ic2.core.platform.config.components.IConfigNotify;

public class WailaConfigStuff {
	public static class WailaNotify implements IConfigNotify {

		@Override
		public void onConfigReloaded(IC2Config config) {
			EnergyProvider.HudMode[] modes = EnergyProvider.HudMode.values();
			int val = config.getInt("HudMode");
			// An out-of-range value leaves the current mode unchanged instead of resetting it.
			if (val >= 0 && modes.length > val) {
				EnergyProvider.mode = modes[val];
			}
			EnergyProvider.ignoreWaila=config.getFlag("ignoreWaila");
		}
	}

	public static class WailaLimiter implements IConfigChecker<Integer> {
		@Override
		public Integer validateResult(Integer result) {
			if (result < 0 || EnergyProvider.HudMode.values().length <= result) {
				result = 0;
			}

			return result;
		}

	}
}
