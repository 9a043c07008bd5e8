package ic2.core.util.obj;

/**
 * A machine that smelts as a furnace does.
 */
public interface IFurnace {
}
