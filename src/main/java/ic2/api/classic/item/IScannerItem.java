package ic2.api.classic.item;

/** An item that scans for ores. */
public interface IScannerItem {
}
