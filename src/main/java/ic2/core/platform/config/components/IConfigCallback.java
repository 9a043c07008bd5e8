package ic2.core.platform.config.components;

/**
 * Run when an entry's value changes after it was first loaded.
 */
public interface IConfigCallback {
    /**
     * The value has been parsed and passed through every limiter, so it is of the entry's type.
     */
    void onValueChanged(Object value);
}
