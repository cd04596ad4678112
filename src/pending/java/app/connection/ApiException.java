/*
 * Checked exception that carries a Status; its message joins status.c and status.f with ": ",
 * using empty text when f is null.
 */
package app.connection;

import com.google.android.gms.common.api.Status;

public class ApiException extends Exception {

    public final Status status;

    public ApiException(Status status) {
        super(status.c + ": " + (status.f == null ? "" : status.f));
        this.status = status;
    }
}
