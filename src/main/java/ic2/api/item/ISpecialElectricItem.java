package ic2.api.item;

/** An electric item that keeps its charge its own way. */
public interface ISpecialElectricItem {
}
