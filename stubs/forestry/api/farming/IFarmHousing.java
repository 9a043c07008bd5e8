// Stand-in for Forestry (forestry): IFarmHousing.
package forestry.api.farming;

public interface IFarmHousing {
}
