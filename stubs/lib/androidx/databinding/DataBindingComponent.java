package androidx.databinding;

/**
 * Stand-in for the data-binding component interface (not served): the app's layouts use no binding
 * adapters, so it has no members.
 */
public interface DataBindingComponent {
}
