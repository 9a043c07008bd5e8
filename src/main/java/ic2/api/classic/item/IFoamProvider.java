package ic2.api.classic.item;

/**
 * An item that carries construction foam.
 */
public interface IFoamProvider {
}
