// Stand-in for Minecraft 1.10.2 with Forge: Event, posted on an EventBus; may be canceled (when @Cancelable); its result stays DEFAULT.
package net.minecraftforge.fml.common.eventhandler;

public class Event {
    private boolean canceled;

    public boolean isCancelable() { return getClass().isAnnotationPresent(Cancelable.class); }

    public boolean isCanceled() { return canceled; }

    public void setCanceled(boolean cancel) {
        // Forge throws UnsupportedOperationException for an uncancelable event; this stub throws
        // IllegalArgumentException.
        if (!isCancelable()) throw new IllegalArgumentException("Attempted to cancel an uncancelable event");
        canceled = cancel;
    }

    public Result getResult() { return Result.DEFAULT; }

    public enum Result {
        DENY, DEFAULT, ALLOW
    }
}
