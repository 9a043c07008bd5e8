/*
 * A change callback that ignores the new value entirely.
 */
package ic2.core.platform.config.components.callbacks;

import ic2.core.platform.config.components.IConfigCallback;

public class SteelCallback implements IConfigCallback {
    @Override
    public void onValueChanged(Object value) {
    }
}
