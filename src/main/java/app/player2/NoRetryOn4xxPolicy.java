/*
 * A load error policy shared through INSTANCE. It keeps the default retry delays except when the
 * load failed with an HTTP response code in the 400–499 range.
 */
package app.player2;

import androidx.media3.common.C;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;

import java.io.IOException;

public final class NoRetryOn4xxPolicy extends DefaultLoadErrorHandlingPolicy {
    public static final NoRetryOn4xxPolicy INSTANCE = new NoRetryOn4xxPolicy();

    // Client errors (HTTP 4xx) are not retried.
    @Override
    public final long getRetryDelayMsFor(LoadErrorHandlingPolicy.LoadErrorInfo loadErrorInfo) {
        Integer num = null;
        IOException exception = loadErrorInfo.exception;
        // Only InvalidResponseCodeException carries a response code. Any other IOException leaves
        // num null and takes the default path.
        HttpDataSource.InvalidResponseCodeException invalidResponseCodeException = exception instanceof HttpDataSource.InvalidResponseCodeException ? (HttpDataSource.InvalidResponseCodeException) exception : null;
        if (invalidResponseCodeException != null) {
            num = Integer.valueOf(invalidResponseCodeException.responseCode);
        }
        // C.TIME_UNSET means no retry. For example, 404 returns TIME_UNSET, while 503 or a timeout
        // without a response code gets the default delay.
        return (num == null || num < 400 || num > 499) ? super.getRetryDelayMsFor(loadErrorInfo) : C.TIME_UNSET;
    }
}
