/*
 * A boolean limiter that returns each value unchanged, so it never alters an entry.
 */
package ic2.core.platform.config.components.checker;

import ic2.core.platform.config.components.IConfigChecker;

public class SuddenHoeChecker implements IConfigChecker<Boolean> {
    @Override
    public Boolean validateResult(Boolean result) {
        return result;
    }
}
