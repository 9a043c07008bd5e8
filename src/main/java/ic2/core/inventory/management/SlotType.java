/*
 * Roles a machine slot can play, eight in all, from Input to Tools.
 */
package ic2.core.inventory.management;

public enum SlotType {
    Input, SecondInput, Output, Discharge, Charge, Fuel, Storage, Tools;
}
