/*
 * ApiException subtype for timeouts, built from the same Status.
 */
package app.connection;

import com.google.android.gms.common.api.Status;

public class ApiTimeoutException extends ApiException {

    public ApiTimeoutException(Status status) {
        super(status);
    }
}
