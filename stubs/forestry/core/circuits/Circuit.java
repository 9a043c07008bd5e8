// Stand-in for Forestry (forestry): Circuit, with the circuit slot a mod fills for the manual rubber farm.
package forestry.core.circuits;

public abstract class Circuit {
    public static Circuit farmRubberManual;
}
