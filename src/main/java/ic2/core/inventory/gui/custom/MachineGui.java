/*
 * Eleven machine screen types, each a GuiComponentContainer subclass whose constructor only passes
 * the container up, so everything drawn and handled comes from GuiComponentContainer and what the
 * container supplies. The nested classes share no state and add no members, so they differ from
 * one another only in type.
 */
package ic2.core.inventory.gui.custom;

import ic2.core.inventory.container.ContainerIC2;
import ic2.core.inventory.gui.GuiComponentContainer;

import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * The screens of the machines that draw more than their containers' components.
 */
@SideOnly(Side.CLIENT)
public class MachineGui {
    /**
     * Like every class below, it adds nothing to the base screen; giving one of them its own
     * drawing or input handling means overriding the base class's methods in that class.
     */
    public static class SawMillGui extends GuiComponentContainer {
        public SawMillGui(ContainerIC2 container) {
            // The container is handed on as is; nothing here checks that it was built for this
            // machine.
            super(container);
        }
    }

    public static class RareEarthGui extends GuiComponentContainer {
        public RareEarthGui(ContainerIC2 container) {
            super(container);
        }
    }

    public static class ElectrolyzerGui extends GuiComponentContainer {
        public ElectrolyzerGui(ContainerIC2 container) {
            super(container);
        }
    }

    public static class CannerGui extends GuiComponentContainer {
        public CannerGui(ContainerIC2 container) {
            super(container);
        }
    }

    public static class FurnaceGui extends GuiComponentContainer {
        public FurnaceGui(ContainerIC2 container) {
            super(container);
        }
    }

    public static class MaceratorGui extends GuiComponentContainer {
        public MaceratorGui(ContainerIC2 container) {
            super(container);
        }
    }

    public static class ExtractorGui extends GuiComponentContainer {
        public ExtractorGui(ContainerIC2 container) {
            super(container);
        }
    }

    public static class CentriExtractorGui extends GuiComponentContainer {
        public CentriExtractorGui(ContainerIC2 container) {
            super(container);
        }
    }

    public static class CompressorGui extends GuiComponentContainer {
        public CompressorGui(ContainerIC2 container) {
            super(container);
        }
    }

    public static class RecyclerGui extends GuiComponentContainer {
        public RecyclerGui(ContainerIC2 container) {
            super(container);
        }
    }

    public static class LiquidFuelGui extends GuiComponentContainer {
        public LiquidFuelGui(ContainerIC2 container) {
            super(container);
        }
    }
}
