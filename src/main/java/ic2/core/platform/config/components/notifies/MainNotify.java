/*
 * A reload listener whose handler does nothing when the settings are read again.
 */
package ic2.core.platform.config.components.notifies;

import ic2.core.platform.config.IC2Config;
import ic2.core.platform.config.components.IConfigNotify;

public class MainNotify implements IConfigNotify {
    @Override
    public void onConfigReloaded(IC2Config config) {
    }
}
