/*
 * Each use picks the success type T, while a failure always carries only a String.
 */
package callbacks;

/**
 * The outcome of an ad or permission step: onSuccess with its result, or onFailure with a message.
 */
public interface AdResultCallback<T> {

    void onSuccess(T result);

    void onFailure(String error);
}
