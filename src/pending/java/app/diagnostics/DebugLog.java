/*
 * Keeps an in-memory debug log behind an on/off switch and exposes three state flows: enabled,
 * overlay visibility and the log entries, each also wrapped in a ProfileFlow. Every logging call
 * is dropped while enabledFlow holds false. appendLog publishes a new list holding at most the
 * latest 100 entries. logException writes the exception, its root cause when different, and a
 * one-line diagnosis picked from its cause chain. setEnabled updates the flag and persists it when
 * prefs is set. Disabling also hides the overlay and clears the log.
 */
package app.diagnostics;

import android.content.SharedPreferences;

import app.compose.screens.DispatchFunction1;

import java.io.EOFException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;

import sequences.BitmapNode;

import collections.EmptyList;
import collections.ListUtils;

import text.StringUtils;

import format.PluralFormatter;

import flow.FlowFactory;
import flow.MutableStateFlow;
import flow.ProfileFlow;

public abstract class DebugLog {
    /**
     * While this is null, setEnabled changes only the in-memory flag and saves nothing.
     */
    public static SharedPreferences prefs = null;
    public static final MutableStateFlow enabledFlow;
    public static final ProfileFlow enabledState;
    public static final MutableStateFlow overlayFlow;
    public static final ProfileFlow overlayState;
    public static final MutableStateFlow logsFlow;
    public static final ProfileFlow logsState;

    static {
        // Logging and the overlay both start off, and the log starts empty.
        Boolean bool = Boolean.FALSE;
        enabledFlow = FlowFactory.create(bool);
        enabledState = new ProfileFlow(enabledFlow);
        overlayFlow = FlowFactory.create(bool);
        overlayState = new ProfileFlow(overlayFlow);
        logsFlow = FlowFactory.create(EmptyList.INSTANCE);
        logsState = new ProfileFlow(logsFlow);
    }

    /**
     * The enabled check here is repeated in appendLog, which is public and can also be called
     * directly.
     */
    public static void logInfo(String tag, String message) {
        if (!((Boolean) enabledFlow.getValue())) {
            return;
        }
        appendLog(tag, message, LogLevel.INFO);
    }

    public static void logWarn(String tag, String message) {
        if (!((Boolean) enabledFlow.getValue())) {
            return;
        }
        appendLog(tag, message, LogLevel.WARN);
    }

    public static void logError(String tag, String message) {
        if (!((Boolean) enabledFlow.getValue())) {
            return;
        }
        appendLog(tag, message, LogLevel.ERROR);
    }

    public static void logSuccess(String tag, String message) {
        if (!((Boolean) enabledFlow.getValue())) {
            return;
        }
        appendLog(tag, message, LogLevel.SUCCESS);
    }

    public static void appendLog(String tag, String message, LogLevel level) {
        if (!((Boolean) enabledFlow.getValue())) {
            return;
        }
        LogEntry entry = new LogEntry(tag, message, level);
        // Each append builds a new list instead of changing the current one. Example: with 100
        // entries present, plus gives 101 and takeLast(100) drops the oldest.
        Collection collection = (Collection) logsFlow.getValue();
        List wImmutable = ListUtils.plus(collection, entry);
        int limit = 100;
        List list = ListUtils.takeLast(limit, wImmutable);
        MutableStateFlow mutableStateFlow = logsFlow;
        mutableStateFlow.getClass();
        // The whole list value is replaced in a single update.
        mutableStateFlow.updateState(null, list);
    }

    // Checks whether any throwable in the cause chain is of the given type.
    private static boolean hasCause(List causes, Class type) {
        for (Object cause : causes) {
            if (type.isInstance(cause)) {
                return true;
            }
        }
        return false;
    }

    public static void logException(String tag, Exception exception) {
        if (!((Boolean) enabledFlow.getValue())) {
            return;
        }
        
        String exType = exception.getClass().getSimpleName();
        String exMsg = exception.getMessage();
        
        logError(tag, exType + ": " + exMsg);
        
        // Generates a sequence starting at the exception, stepping with DispatchFunction1(15), and
        // takes its last element as the root cause. A root cause that is the exception itself is
        // not logged twice.
        Throwable rootCause = (Throwable) BitmapNode.last(BitmapNode.generateSequence(new DispatchFunction1(15), exception));
        if (rootCause != exception) {
            logError(tag, "Root cause: " + rootCause.getClass().getSimpleName() + ": " + rootCause.getMessage());
        }
        
        // The cause list feeds every type check below.
        List causes = BitmapNode.toList(BitmapNode.generateSequence(new DispatchFunction1(16), exception));
        // The joined text, capped by limit 30, is what every text check below searches, not
        // exception.getMessage() directly.
        String causeNames = ListUtils.joinToString(causes, " | ", null, null, new DispatchFunction1(17), 30);
        
        String diagnosis;
        // Lowercased with Locale.ROOT so the text matching does not depend on the device language.
        String msgLower = causeNames.toLowerCase(Locale.ROOT);
        
        // Candidates are tried in a fixed order and the first match wins. For example, an
        // UnknownHostException anywhere in the chain yields DNS FAILURE even if a timeout is also
        // present.
        diagnosis = (!causes.isEmpty() && hasCause(causes, UnknownHostException.class)) ? "DNS FAILURE — cannot resolve hostname. Check DNS settings or if the domain exists." : null;
        
        if (diagnosis == null) {
            // ConnectException alone is not enough: the joined text must also contain "refused"
            // here, or "unreachable" in the next check.
            diagnosis = !causes.isEmpty() && hasCause(causes, ConnectException.class) && StringUtils.contains(msgLower, "refused", false) ? "CONNECTION REFUSED — server is down or port is blocked. Check if the server is running." : null;
        }
        
        if (diagnosis == null) {
            diagnosis = (!causes.isEmpty() && hasCause(causes, ConnectException.class) && StringUtils.contains(msgLower, "unreachable", false)) ? "NETWORK UNREACHABLE — no route to host. Check internet connection or VPN." : null;
        }
        
        if (diagnosis == null) {
            diagnosis = (!causes.isEmpty() && hasCause(causes, SocketTimeoutException.class)) ? "CONNECTION TIMEOUT — server didn't respond in time. Possible firewall, proxy, or server overload." : null;
        }
        
        if (diagnosis == null) {
            // This is a text-only fallback: "timeout" anywhere in the joined text counts, even
            // without a SocketTimeoutException.
            diagnosis = StringUtils.contains(msgLower, "timeout", false) ? "CONNECTION TIMEOUT — server didn't respond in time. Possible firewall, proxy, or server overload." : null;
        }
        
        if (diagnosis == null) {
            // SSLHandshakeException is a subclass of SSLException, so it is tested first to get
            // the more specific message.
            diagnosis = (!causes.isEmpty() && hasCause(causes, SSLHandshakeException.class)) ? "SSL ERROR — certificate validation failed. Possible MITM proxy or expired certificate." : null;
        }
        
        if (diagnosis == null) {
            diagnosis = (!causes.isEmpty() && hasCause(causes, SSLException.class)) ? "SSL ERROR — secure connection failed. Check if proxy is intercepting HTTPS traffic." : null;
        }
        
        if (diagnosis == null) {
            diagnosis = (!causes.isEmpty() && hasCause(causes, NoRouteToHostException.class)) ? "NO ROUTE — cannot reach server. Check network, VPN, or firewall settings." : null;
        }
        
        if (diagnosis == null) {
            diagnosis = (!causes.isEmpty() && hasCause(causes, EOFException.class)) ? "CONNECTION CLOSED — server closed connection unexpectedly. Possible proxy interference." : null;
        }
        
        if (diagnosis == null) {
            diagnosis = StringUtils.contains(msgLower, "failed to connect", false) ? "CONNECTION FAILED — cannot reach server. Check if server URL is correct and network is available." : null;
        }
        
        if (diagnosis == null) {
            // An IllegalStateException counts only when the joined text also contains "closed".
            diagnosis = (!causes.isEmpty() && hasCause(causes, IllegalStateException.class) && StringUtils.contains(msgLower, "closed", false)) ? "RESPONSE CLOSED — server returned an error response. Check HTTP status code above." : null;
        }
        
        if (diagnosis == null) {
            diagnosis = (StringUtils.contains(msgLower, "cleartext", false) || StringUtils.contains(msgLower, "not permitted", false)) ? "CLEARTEXT BLOCKED — HTTP (non-HTTPS) traffic blocked by Android. Server needs HTTPS." : null;
        }
        
        if (diagnosis == null) {
            // When nothing matched, the exception's own message is cut to 100 characters. A null
            // message is passed to concat as null.
            String exName = exception.getClass().getSimpleName();
            String message = exception.getMessage();
            String exShortMsg = message != null ? StringUtils.take(100, message) : null;
            diagnosis = PluralFormatter.concat("UNKNOWN NETWORK ERROR — ", exName, ": ", exShortMsg);
        }
        
        // When enabled, each logException call writes two or three entries: the exception, the
        // root cause when different, and this diagnosis.
        logError(tag, "Diagnosis: " + diagnosis);
    }

    public static void setEnabled(boolean enabled) {
        boolean bool = enabled;
        MutableStateFlow mutableStateFlow = enabledFlow;
        mutableStateFlow.getClass();
        // The flag changes first, so the notice logged below on enabling passes the enabled check.
        mutableStateFlow.updateState(null, bool);

        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            if (editor != null) {
                // Stored under the key "enabled", and apply writes asynchronously without blocking
                // the caller.
                SharedPreferences.Editor putBoolean = editor.putBoolean("enabled", enabled);
                if (putBoolean != null) {
                    putBoolean.apply();
                }
            }
        }

        if (enabled) {
            logInfo("DEBUG", "Debug overlay enabled");
            return;
        }

        // Disabling also turns the overlay off and throws away every collected entry.
        Boolean bool2 = Boolean.FALSE;
        MutableStateFlow mutableStateFlow2 = overlayFlow;
        mutableStateFlow2.getClass();
        mutableStateFlow2.updateState(null, bool2);

        MutableStateFlow mutableStateFlow3 = logsFlow;
        mutableStateFlow3.getClass();
        mutableStateFlow3.updateState(null, EmptyList.INSTANCE);
    }
}
