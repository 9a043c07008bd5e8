package ic2.api.classic.trading.trades;

/**
 * A trade of items, as a trade builder creates it.
 */
public interface IItemTrade {
}
