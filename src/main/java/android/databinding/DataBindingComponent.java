package android.databinding;

/**
 * The component that data binding hands to each binding. The layouts of this app use no instance
 * binding adapters, so it has no getters.
 */
public interface DataBindingComponent {
}
