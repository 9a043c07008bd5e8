package ic2.core.item.inv.container;

import ic2.core.inventory.container.ContainerComponent;
import ic2.core.inventory.gui.components.special.ComparatorToolComp;
import ic2.core.item.inv.inventories.InventoryComparatorTool;

/** The comparator screen has no slots, only the mode choice. */
public class ContainerComparatorTool extends ContainerComponent<InventoryComparatorTool> {
    public ContainerComparatorTool(InventoryComparatorTool holder) {
        super(holder);
        addComponent(new ComparatorToolComp(holder));
    }
}
