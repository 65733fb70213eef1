/*
 * A single-method interface, so one anonymous class or lambda supplies the callback.
 */
package foundation.callback;

/**
 * Callback without a value.
 */
public interface ICallback {
    void callback();
}
