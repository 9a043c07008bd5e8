package ic2.api.classic.tile;

/**
 * Marks the sawmill.
 */
public interface ISawMill {
}
