package ic2.core.inventory.management;

/**
 * What automation may do through a side or with a slot.
 */
public enum AccessRule {
    None, Import, Export, Both;

    public boolean canImport() {
        return this == Import || this == Both;
    }

    public boolean canExport() {
        return this == Export || this == Both;
    }

    /**
     * Whether this master rule allows the given one: Both allows any, Import and Export only
     * themselves or None.
     */
    public boolean canWorkWith(AccessRule rule) {
        // Both allows anything, Import does not allow Export, and None allows only None.
        return this == Both || rule == this || rule == None;
    }
}
