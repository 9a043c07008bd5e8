/*
 * Told once per reload, after the reload has set every entry's value.
 */
package ic2.core.platform.config.components;

import ic2.core.platform.config.IC2Config;

public interface IConfigNotify {
    void onConfigReloaded(IC2Config config);
}
