/*
 * A generic single-method interface; T is the type of the value passed back.
 */
package foundation.callback;

/**
 * Callback that hands back one value.
 */
public interface ICallback1<T> {
    void callback(T t);
}
