package ic2.api.classic.reactor;

import ic2.api.reactor.IReactor;

import net.minecraftforge.fluids.FluidTank;

/**
 * A reactor whose components turn its water into steam.
 */
public interface ISteamReactor extends IReactor {
    /**
     * Components turn water from this tank into steam held in getSteamTank.
     */
    FluidTank getWaterTank();

    FluidTank getSteamTank();
}
