/*
 * Runtime exception that carries the server's result code from ApiClient.unwrap.
 */
package com.mitanor.sdk.data.http;

import com.mitanor.sdk.sdk.SdkContext;

public class HttpException extends RuntimeException {
    public int code;

    public HttpException(int code, String message) {
        this(resolveMessage(code, message));
        this.code = code;
    }

    public HttpException(String message) {
        super(message);
    }

    /**
     * Runs during construction. For code 100 it posts ResetSessionTask to the UI thread, or
     * returns a null message when no activity is set. Every other code keeps the message.
     */
    private static String resolveMessage(int code, String message) {
        switch (code) {
            case 100:
                if (SdkContext.activity == null) {
                    return null;
                }
                SdkContext.activity.runOnUiThread(new ResetSessionTask());
                break;
            default:
                break;
        }
        return message;
    }
}
