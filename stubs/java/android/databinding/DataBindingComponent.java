package android.databinding;

/**
 * Stand-in for the data binding runtime's component type (the 3.x runtime is not served here);
 * the app's bindings take it and need nothing from it.
 */
public interface DataBindingComponent {
}
