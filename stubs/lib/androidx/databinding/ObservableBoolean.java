package androidx.databinding;

/**
 * Stand-in for the data-binding runtime (not served): a boolean a layout could be bound to. Called members
 * only; no binding listens to it.
 */
public class ObservableBoolean {

    private boolean value;

    public boolean get() {
        return value;
    }

    public void set(boolean value) {
        this.value = value;
    }
}
