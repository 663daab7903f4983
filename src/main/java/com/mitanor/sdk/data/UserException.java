/*
 * HttpException built from a message alone. LoginManager raises it when a bind is tried while no
 * user is logged in.
 */
package com.mitanor.sdk.data;

import com.mitanor.sdk.data.http.HttpException;

public class UserException extends HttpException {
    public UserException(String message) {
        super(message);
    }
}
