package ic2.core.util.obj;

/** The tooltip sections shown only while their key is held. */
public enum ToolTipType {
    /**
     * Each name matches the key that reveals its section.
     */
    Ctrl,
    Alt
}
