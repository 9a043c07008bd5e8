package ic2.api.classic.item;

/**
 * A drill a miner can use.
 */
public interface IMiningDrill {
}
