package androidx.databinding;

/**
 * Stand-in for the data-binding runtime (not served): a value a layout could be bound to. Called members
 * only; no binding listens to it.
 */
public class ObservableField<T> {

    private T value;

    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = value;
    }
}
