/*
 * Receives a Category result through a single onResult call.
 */
package app.connection;

import app.certificate.Category;

public interface ResultCallback {
    void onResult(Category result);
}
