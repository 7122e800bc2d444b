package androidx.databinding;

/**
 * Stand-in for androidx.databinding.DataBindingComponent of the databinding runtime, which no
 * registry serves. The project's bindings only pass it along; none of them uses binding adapters.
 */
public interface DataBindingComponent {
}
