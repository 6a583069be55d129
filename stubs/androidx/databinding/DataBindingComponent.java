// Stand-in for the androidx.databinding.DataBindingComponent interface the data-binding compiler generates (this app has no instance adapters).
package androidx.databinding;

public interface DataBindingComponent {
}
