package com.dravenex.drumpadsguru.util;

/** The outcome of a billing operation: the store's response code and a message. */
public class IabResult {
    /**
     * The store's response code, or IABHELPER_VERIFICATION_FAILED.
     */
    int response;
    String message;

    public IabResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public boolean isSuccess() {
        return response == billing.StoreBilling.RESULT_OK;
    }

    /**
     * True for any code other than RESULT_OK, including a cancel.
     */
    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "IabResult: " + message + " (response " + response + ")";
    }
}
