package ic2.jeiIntigration.core.misc;

import mezz.jei.api.gui.IAdvancedGuiHandler;

import net.minecraft.client.gui.inventory.GuiContainer;

/**
 * JEI's handler for the reactor planner's screen; the planner has no screen areas of its own yet.
 */
public class ReactorPlannerHandler implements IAdvancedGuiHandler<GuiContainer> {
}
