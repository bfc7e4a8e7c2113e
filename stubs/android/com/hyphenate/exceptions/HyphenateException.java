/*
 * Stand-in for the Hyphenate chat SDK's checked exception, thrown by the chat stand-in's blocking
 * calls with the same error code and text that its async calls pass to onError.
 */
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {
    private final int errorCode;

    public HyphenateException(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
