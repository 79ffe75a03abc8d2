// Stand-in for the androidx data binding runtime (not served by any registry), written from this
// project's callers.
package androidx.databinding;

/**
 * Holder of binding adapters; the project only passes it around (always null here).
 */
public interface DataBindingComponent {
}
