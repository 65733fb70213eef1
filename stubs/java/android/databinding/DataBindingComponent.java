// Stand-in for the Android data-binding runtime (android.databinding): only the members this app calls.
// The app has no instance binding adapters, so the component has no members.
package android.databinding;

public interface DataBindingComponent {
}
