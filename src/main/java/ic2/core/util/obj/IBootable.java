package ic2.core.util.obj;

/** A block or item that finishes its setup once registered, such as setting its Ic2Items stacks. */
public interface IBootable {
    /**
     * Returns nothing, so no caller learns whether setup worked.
     */
    void onLoad();
}
