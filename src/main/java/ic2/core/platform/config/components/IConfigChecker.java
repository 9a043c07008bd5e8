package ic2.core.platform.config.components;

/**
 * A limiter: returns the value to keep for a value read or set.
 */
public interface IConfigChecker<T> {
    /**
     * IC2Config calls this unchecked, so T must match the entry's type.
     */
    T validateResult(T result);
}
