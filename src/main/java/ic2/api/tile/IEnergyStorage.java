package ic2.api.tile;

/** A tile that stores energy others may take or put (a dispensed mining laser recharges from one). */
public interface IEnergyStorage {
    int getStored();

    void setStored(int energy);
}
