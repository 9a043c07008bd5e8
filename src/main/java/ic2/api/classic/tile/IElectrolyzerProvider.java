package ic2.api.classic.tile;

/**
 * An energy store beside an electrolyzer: the electrolyzer draws from it when it is full and powers
 * it back when it runs low.
 */
public interface IElectrolyzerProvider {
    /**
     * The electrolyzer compares this with getMaxEnergyStorage to decide whether it draws or
     * refills.
     */
    int getStoredEnergy();

    int getMaxEnergyStorage();

    /**
     * The energy moved per tick either way.
     */
    int getProcessRate();

    void drawPower(int amount);

    void addPower(int amount);

    int getTier();
}
