package androidx.databinding;

/**
 * The component the binding classes are built with. The app declares no binding adapters, so it
 * has no members.
 */
public interface DataBindingComponent {
}
