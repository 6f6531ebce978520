// Stand-in for the User Messaging Platform (the ad service's consent SDK), which this build cannot have:
// consent is never required and no consent form is available.
package com.google.android.ump;

/**
 * An error from the consent SDK: a code and a message.
 */
public class FormError {

    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Values of getErrorCode.
     */
    public @interface ErrorCode {
        /**
         * The SDK also defines INTERNAL_ERROR, INTERNET_ERROR and TIME_OUT codes.
         */
        int INVALID_OPERATION = 3;
    }
}
