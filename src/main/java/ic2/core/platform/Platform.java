package ic2.core.platform;

/**
 * The side services of the dedicated server: game logic runs here and nothing is rendered.
 */
public class Platform {
    public boolean isSimulating() {
        return true;
    }

    public boolean isRendering() {
        return false;
    }
}
