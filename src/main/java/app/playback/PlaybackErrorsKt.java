/*
 * Turns a Media3 PlaybackException into a diagnostic string and into display data for the player's
 * error screen. getHttpResponseCode takes an HTTP status from the exception's direct cause and
 * hides the 999 code. describe uses that status to build a short label. toErrorState checks the
 * HTTP status first and the exception's errorCode second, then builds title, body, toast, tint and
 * an optional argument through createErrorState. All methods are static and keep no state.
 */
package app.playback;

import androidx.media3.common.PlaybackException;
import androidx.media3.datasource.HttpDataSource;

import com.evvatra.brariren.tv.R;

import androidx.compose.ui.graphics.ColorKt;

public abstract class PlaybackErrorsKt {
    /**
     * Builds a label such as "HTTP 404 · E2004" when an HTTP code is found, or just "E2004"
     * otherwise. The separator is appended only after the HTTP part, because the builder is still
     * empty when no code was added.
     */
    public static final String describe(PlaybackException exception) {
        StringBuilder builder = new StringBuilder();
        Number http = getHttpResponseCode(exception);
        if (http != null) {
            builder.append("HTTP " + http.intValue());
        }
        if (builder.length() > 0) {
            builder.append(" · ");
        }
        return builder.append("E" + exception.errorCode).toString();
    }

    /**
     * Looks only at the immediate cause, so an InvalidResponseCodeException nested deeper gives
     * null. A code of 999 also gives null, which leaves describe without an HTTP part and lets
     * toErrorState reach its no-connection check.
     */
    public static final Integer getHttpResponseCode(PlaybackException exception) {
        HttpDataSource.InvalidResponseCodeException invalidResponse;
        Throwable cause = exception.getCause();
        if (cause instanceof HttpDataSource.InvalidResponseCodeException) {
            invalidResponse = (HttpDataSource.InvalidResponseCodeException) cause;
        } else {
            invalidResponse = null;
        }
        if (invalidResponse == null) {
            return null;
        }
        Integer code = invalidResponse.responseCode;
        return code.intValue() == 999 ? null : code;
    }

    /**
     * The first matching check wins, in this order: exact HTTP codes, then 502–504, then the
     * general 500-and-up branch, then any other code of 400 and up, then errorCode groups, then a
     * generic fallback. Because 502–504 are tested before the 500-and-up branch, they get the busy
     * text. A non-null HTTP code below 400 skips every HTTP branch.
     */
    public static final PlaybackErrorPresentation toErrorState(PlaybackException exception) {
        // The four tints are built on every call, and each branch below picks one of them.
        long warning = ColorKt.Color(4294940672L);
        long danger = ColorKt.Color(4294929259L);
        long offline = ColorKt.Color(4284790262L);
        long neutral = ColorKt.Color(4294956800L);
        Integer httpCode = getHttpResponseCode(exception);
        if (httpCode != null && httpCode.intValue() == 401) {
            return createErrorState(R.string.ui_player_error_login_required_title, R.string.ui_player_error_login_required_body, warning, R.string.ui_player_toast_login_required, null, null, 48);
        }
        if (httpCode != null && httpCode.intValue() == 403) {
            return createErrorState(R.string.ui_player_error_access_denied_title, R.string.ui_player_error_access_denied_body, danger, R.string.ui_player_toast_access_denied, null, null, 48);
        }
        if (httpCode != null && httpCode.intValue() == 404) {
            return createErrorState(R.string.ui_player_error_not_found_title, R.string.ui_player_error_not_found_body, warning, R.string.ui_player_toast_not_found, null, null, 48);
        }
        if (httpCode != null && httpCode.intValue() == 451) {
            return createErrorState(R.string.ui_player_error_region_title, R.string.ui_player_error_region_body, danger, R.string.ui_player_toast_region, null, null, 48);
        }
        if ((httpCode != null && httpCode.intValue() == 502) || (httpCode != null && httpCode.intValue() == 503) || (httpCode != null && httpCode.intValue() == 504)) {
            // Passes the code as toastArg with defaults 16, so only bodyArg is cleared. A 503
            // keeps 503 as the toast argument.
            return createErrorState(R.string.ui_player_error_server_busy_title, R.string.ui_player_error_server_busy_body, warning, R.string.ui_player_toast_server, null, httpCode, 16);
        }
        if (httpCode != null && httpCode.intValue() >= 500) {
            return createErrorState(R.string.ui_player_error_server_title, R.string.ui_player_error_server_body, warning, R.string.ui_player_toast_server, null, httpCode, 16);
        }
        if (httpCode != null && httpCode.intValue() >= 400) {
            // Here the code goes to bodyArg with defaults 32, so the body keeps it (for example
            // 418) and the toast argument is cleared.
            return createErrorState(R.string.ui_player_error_unavailable_title, R.string.ui_player_error_unavailable_http_body, warning, R.string.ui_player_toast_generic, httpCode, null, 32);
        }
        // The cause is inspected again because getHttpResponseCode returns null for 999, and this
        // check needs to see that code.
        Throwable cause = exception.getCause();
        HttpDataSource.InvalidResponseCodeException invalidResponse = null;
        if (cause instanceof HttpDataSource.InvalidResponseCodeException) {
            invalidResponse = (HttpDataSource.InvalidResponseCodeException) cause;
        }
        // A 999 response code is reported as a missing connection.
        boolean noResponse = invalidResponse != null && invalidResponse.responseCode == 999;
        int errorCode = exception.errorCode;
        // errorCode 2001 shares this branch with the 999 case. The checks that follow compare only
        // exception.errorCode with fixed numbers and ignore HTTP data.
        if (noResponse || errorCode == 2001) {
            return createErrorState(R.string.ui_player_error_no_connection_title, R.string.ui_player_error_no_connection_body, offline, R.string.ui_player_toast_no_connection, null, null, 48);
        }
        if (errorCode == 2002) {
            return createErrorState(R.string.ui_player_error_timeout_title, R.string.ui_player_error_timeout_body, offline, R.string.ui_player_toast_timeout, null, null, 48);
        }
        if (errorCode == 4003 || errorCode == 4001) {
            return createErrorState(R.string.ui_player_error_decode_title, R.string.ui_player_error_decode_body, neutral, R.string.ui_player_toast_playback, null, null, 48);
        }
        if (errorCode == 3001 || errorCode == 3002) {
            return createErrorState(R.string.ui_player_error_malformed_title, R.string.ui_player_error_malformed_body, neutral, R.string.ui_player_toast_generic, null, null, 48);
        }
        if (errorCode == 3003 || errorCode == 3004) {
            return createErrorState(R.string.ui_player_error_unsupported_title, R.string.ui_player_error_unsupported_body, neutral, R.string.ui_player_toast_generic, null, null, 48);
        }
        if (errorCode == 2004) {
            return createErrorState(R.string.ui_player_error_unavailable_title, R.string.ui_player_error_unavailable_body, warning, R.string.ui_player_toast_generic, null, null, 48);
        }
        if (errorCode == 2005) {
            return createErrorState(R.string.ui_player_error_stream_not_found_title, R.string.ui_player_error_stream_not_found_body, warning, R.string.ui_player_toast_not_found, null, null, 48);
        }
        if (errorCode == 1002) {
            return createErrorState(R.string.ui_player_error_behind_live_title, R.string.ui_player_error_behind_live_body, offline, R.string.ui_player_toast_generic, null, null, 48);
        }
        // Any errorCode not matched above ends here with the neutral tint, including an exception
        // with no HTTP cause.
        return createErrorState(R.string.ui_player_error_generic_title, R.string.ui_player_error_generic_body, neutral, R.string.ui_player_toast_generic, null, null, 48);
    }

    // Bit 0x10 of defaults drops bodyArg, bit 0x20 drops toastArg.
    public static PlaybackErrorPresentation createErrorState(int titleRes, int bodyRes, long iconTint, int toastRes, Integer bodyArg, Integer toastArg, int defaults) {
        // In toErrorState, 48 is 0x30 and clears both arguments, 16 keeps toastArg, and 32 keeps
        // bodyArg. Only these two bits are tested, so other set bits have no effect.
        Integer toast = (defaults & 0x20) != 0 ? null : toastArg;
        Integer body = (defaults & 0x10) != 0 ? null : bodyArg;
        return PlaybackErrorPresentation.of(titleRes, bodyRes, body, iconTint, toastRes, toast);
    }
}
