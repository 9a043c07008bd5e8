package ic2.core.item.inv.container;

import ic2.core.inventory.container.ContainerComponent;
import ic2.core.item.inv.inventories.InventoryComparatorTool;

/** The comparator screen has no slots. */
public class ContainerComparatorTool extends ContainerComponent<InventoryComparatorTool> {
    public ContainerComparatorTool(InventoryComparatorTool holder) {
        super(holder);
    }
}
