package ic2.core.network;

/**
 * A service asked for by side. In-process both sides share the one service.
 */
public class SideGateway<T> {
    final T service;

    public SideGateway(T service) {
        this.service = service;
    }

    public T get() {
        return service;
    }

    /**
     * The flag picks nothing here: both sides get the service passed to the constructor.
     */
    public T get(boolean simulating) {
        return service;
    }
}
