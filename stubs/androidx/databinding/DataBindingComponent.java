/*
 * STAND-IN for androidx.databinding (not served by the registries here): the component handed to
 * bindings.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
