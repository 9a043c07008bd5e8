package ic2.api.classic.reactor;

import net.minecraft.item.ItemStack;

/**
 * A component that works in a steam reactor: ticked twice a reactor tick, at (x, y) of its grid.
 */
public interface ISteamReactorComponent {
    /**
     * firstPass and secondPass tell which of the two ticks in a reactor tick this call is.
     */
    void processTick(ISteamReactor reactor, ItemStack stack, int x, int y, boolean firstPass, boolean secondPass);
}
