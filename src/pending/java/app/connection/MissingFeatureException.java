/*
 * Unchecked exception that names a Feature the client lacks; the message is "Missing " followed by
 * the feature's text, or "Missing null" when there is no feature.
 */
package app.connection;

import app.certificate.Feature;

public final class MissingFeatureException extends UnsupportedOperationException {

    public final Feature feature;

    public MissingFeatureException(Feature feature) {
        this.feature = feature;
    }

    @Override
    public final String getMessage() {
        return "Missing ".concat(String.valueOf(feature));
    }
}
