// Stand-in for the Android data-binding runtime (android.databinding): only the members this app calls.
package android.databinding;

public class DataBindingUtil {

    /** This app never sets a default component. */
    public static DataBindingComponent getDefaultComponent() {
        return null;
    }
}
