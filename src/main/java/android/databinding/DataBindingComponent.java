package android.databinding;

/**
 * Empty: the app's only binding adapters are static, so no instance has to be supplied.
 */
public interface DataBindingComponent {
}
