/*
 * Keeps an in-memory debug log that UI code can watch through read-only state flows, behind an
 * on/off switch that can be saved to shared preferences. setEnabled turns the switch on or off.
 * info, warn, error and success each pass through publish, which appends an entry and keeps only
 * the newest 100. diagnose logs an exception, its deepest cause and one diagnosis line, chosen by
 * testing the cause chain against a fixed sequence of network failure types and message fragments.
 * Every logging path returns without effect while the switch is off.
 */
package app.tools;

import java.io.EOFException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class DebugLog {

    /**
     * May stay null; setEnabled then changes only in-memory state and nothing is persisted.
     */
    public static android.content.SharedPreferences prefs;

    /**
     * Holds the switch as a Boolean and starts false, so nothing is recorded until the switch is
     * turned on.
     */
    public static final MutableStateFlow enabledState = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    /**
     * Read-only view of enabledState, handed to observers.
     */
    public static final StateFlow enabledFlow = FlowKt.asStateFlow(enabledState);

    public static final MutableStateFlow verboseState = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    public static final StateFlow verboseFlow = FlowKt.asStateFlow(verboseState);

    /**
     * Holds a list of LogEntry values that publish replaces as a whole rather than changing in
     * place, so collectors receive a new list on each change.
     */
    public static final MutableStateFlow logEntries = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
    public static final StateFlow logEntriesFlow = FlowKt.asStateFlow(logEntries);

    /**
     * Sets enabledState and persists it under the key "enabled";
     * verboseState is only ever cleared here.
     */
    public static void setEnabled(boolean enabled) {
        // The flag is set before the logging below, so the "Debug overlay enabled" entry passes
        // the enabled check in info and is recorded.
        enabledState.setValue(Boolean.valueOf(enabled));
        android.content.SharedPreferences prefs = DebugLog.prefs;
        if (prefs != null) {
            // Each step of the editor chain is null-checked, and if any step is null the value is
            // not saved. apply writes in the background and does not report failure.
            android.content.SharedPreferences.Editor editor1 = prefs.edit();
            if (editor1 != null) {
                android.content.SharedPreferences.Editor editor2 = editor1.putBoolean("enabled", enabled);
                if (editor2 != null) {
                    editor2.apply();
                }
            }
        }
        if (enabled) {
            info("DEBUG", "Debug overlay enabled");
        } else {
            // Turning off also clears the verbose flag and drops every recorded entry, so turning
            // on again starts with only the enable message.
            verboseState.setValue(Boolean.FALSE);
            logEntries.setValue(CollectionsKt.emptyList());
        }
    }

    /**
     * info, warn, error and success each check the switch, and publish checks it again, so a call
     * made while the switch is off adds nothing.
     */
    public static void info(String source, String message) {
        if ((Boolean) enabledState.getValue()) {
            publish(source, message, LogLevel.INFO);
        }
    }

    public static void warn(String source, String message) {
        if ((Boolean) enabledState.getValue()) {
            publish(source, message, LogLevel.WARN);
        }
    }

    public static void error(String source, String message) {
        if ((Boolean) enabledState.getValue()) {
            publish(source, message, LogLevel.ERROR);
        }
    }

    public static void success(String source, String message) {
        if ((Boolean) enabledState.getValue()) {
            publish(source, message, LogLevel.SUCCESS);
        }
    }

    /**
     * Builds a new list from the current one plus the entry and keeps the last 100. With 100
     * entries stored, the list grows to 101 and the oldest entry is dropped.
     */
    public static void publish(String source, String message, LogLevel level) {
        if (!(Boolean) enabledState.getValue()) {
            return;
        }
        LogEntry entry = new LogEntry(source, message, level);
        Object currentValue = logEntries.getValue();
        logEntries.setValue(CollectionsKt.takeLast(CollectionsKt.plus((Collection) currentValue, entry), 100));
    }

    // Logs the exception, its root cause and the diagnosis of the first matching network failure.
    public static void diagnose(String source, Exception e) {
        Exception exception = e;
        // Checked first, so while the switch is off the cause chain is never walked.
        if (!(Boolean) enabledState.getValue()) {
            return;
        }
        // Logs the outer exception as SimpleName: message. A null message appears as the text
        // null.
        error(source, exception.getClass().getSimpleName() + ": " + exception.getMessage());
        // Follows getCause from the exception until it returns null and keeps the last element,
        // which is the deepest cause.
        Throwable root = SequencesKt.last(SequencesKt.generateSequence((Throwable) exception, Throwable::getCause));
        // This is an identity test, so the root line is added only when the exception has at least
        // one cause. For example, an IOException wrapping a ConnectException logs two error lines
        // before the diagnosis.
        if (root != exception) {
            error(source, "Root cause: " + root.getClass().getSimpleName() + ": " + root.getMessage());
        }
        // The same chain as a list, outermost first. It always holds at least the exception
        // itself, so the isEmpty guards below never skip a test.
        List<Throwable> list = SequencesKt.toList(SequencesKt.generateSequence((Throwable) exception, Throwable::getCause));
        // Joins every message in the chain with " | ", turning null messages into "null", and
        // lowercases the result with Locale.ROOT. The fragment searches below are case-sensitive
        // and use lowercase literals, so this lets them match whatever the original case was.
        // Example: "Failed to connect" wrapping "Connection refused" gives "failed to connect |
        // connection refused".
        String messageChain = CollectionsKt.joinToString(list, " | ", "", "", -1, "...", t -> String.valueOf(t.getMessage())).toLowerCase(Locale.ROOT);
        String diagnosis;
        boolean found;
        boolean hasNext;
        // Tests run in a fixed order, and the first match logs one diagnosis and returns, so a
        // chain that fits several cases gets only the earliest one. The first test looks for an
        // UnknownHostException anywhere in the chain.
        if (!list.isEmpty()) {
            Iterator iterator = list.iterator();
            while (true) {
                hasNext = iterator.hasNext();
                if (!hasNext) {
                    found = false;
                    break;
                }
                if ((((Throwable) iterator.next()) instanceof UnknownHostException)) {
                    found = true;
                    break;
                }
            }
            if (found) {
                diagnosis = "DNS FAILURE \u2014 cannot resolve hostname. Check DNS settings or if the domain exists.";
                error(source, "Diagnosis: " + diagnosis);
                return;
            }
        }
        if (!list.isEmpty()) {
            Iterator iterator = list.iterator();
            while (true) {
                hasNext = iterator.hasNext();
                if (!hasNext) {
                    found = false;
                    break;
                }
                if ((((Throwable) iterator.next()) instanceof ConnectException)) {
                    found = true;
                    break;
                }
            }
            // A ConnectException alone is not enough here: the joined messages must also contain
            // "refused". With the example chain above, this is the diagnosis that gets logged.
            if (found && StringsKt.contains(messageChain, "refused", false)) {
                diagnosis = "CONNECTION REFUSED \u2014 server is down or port is blocked. Check if the server is running.";
                error(source, "Diagnosis: " + diagnosis);
                return;
            }
        }
        if (!list.isEmpty()) {
            Iterator iterator = list.iterator();
            while (true) {
                hasNext = iterator.hasNext();
                if (!hasNext) {
                    found = false;
                    break;
                }
                if ((((Throwable) iterator.next()) instanceof ConnectException)) {
                    found = true;
                    break;
                }
            }
            // This is the same ConnectException search, now paired with the fragment
            // "unreachable". A ConnectException whose messages contain neither fragment falls
            // through to later tests.
            if (found && StringsKt.contains(messageChain, "unreachable", false)) {
                diagnosis = "NETWORK UNREACHABLE \u2014 no route to host. Check internet connection or VPN.";
                error(source, "Diagnosis: " + diagnosis);
                return;
            }
        }
        if (!list.isEmpty()) {
            Iterator iterator = list.iterator();
            while (true) {
                hasNext = iterator.hasNext();
                if (!hasNext) {
                    found = false;
                    break;
                }
                if ((((Throwable) iterator.next()) instanceof SocketTimeoutException)) {
                    found = true;
                    break;
                }
            }
            if (found) {
                diagnosis = "CONNECTION TIMEOUT \u2014 server didn't respond in time. Possible firewall, proxy, or server overload.";
                error(source, "Diagnosis: " + diagnosis);
                return;
            }
        }
        // Matches timeouts that appear only in message text, with no SocketTimeoutException in the
        // chain, and logs the same diagnosis as the type-based test above.
        if (StringsKt.contains(messageChain, "timeout", false)) {
            diagnosis = "CONNECTION TIMEOUT \u2014 server didn't respond in time. Possible firewall, proxy, or server overload.";
            error(source, "Diagnosis: " + diagnosis);
            return;
        }
        if (!list.isEmpty()) {
            Iterator iterator = list.iterator();
            while (true) {
                hasNext = iterator.hasNext();
                if (!hasNext) {
                    found = false;
                    break;
                }
                // SSLHandshakeException extends SSLException, so this narrower test has to run
                // before the general SSL test below. Otherwise handshake failures would get the
                // generic SSL text.
                if ((((Throwable) iterator.next()) instanceof SSLHandshakeException)) {
                    found = true;
                    break;
                }
            }
            if (found) {
                diagnosis = "SSL ERROR \u2014 certificate validation failed. Possible MITM proxy or expired certificate.";
                error(source, "Diagnosis: " + diagnosis);
                return;
            }
        }
        if (!list.isEmpty()) {
            Iterator iterator = list.iterator();
            while (true) {
                hasNext = iterator.hasNext();
                if (!hasNext) {
                    found = false;
                    break;
                } else {
                    if ((((Throwable) iterator.next()) instanceof SSLException)) {
                        found = true;
                        break;
                    }
                }
            }
            if (found) {
                diagnosis = "SSL ERROR \u2014 secure connection failed. Check if proxy is intercepting HTTPS traffic.";
                error(source, "Diagnosis: " + diagnosis);
                return;
            }
        }
        if (!list.isEmpty()) {
            Iterator iterator = list.iterator();
            while (true) {
                hasNext = iterator.hasNext();
                if (!hasNext) {
                    found = false;
                    break;
                }
                if ((((Throwable) iterator.next()) instanceof NoRouteToHostException)) {
                    found = true;
                    break;
                }
            }
            if (found) {
                diagnosis = "NO ROUTE \u2014 cannot reach server. Check network, VPN, or firewall settings.";
                error(source, "Diagnosis: " + diagnosis);
                return;
            }
        }
        if (!list.isEmpty()) {
            Iterator iterator = list.iterator();
            while (true) {
                hasNext = iterator.hasNext();
                if (!hasNext) {
                    found = false;
                    break;
                } else {
                    if ((((Throwable) iterator.next()) instanceof EOFException)) {
                        found = true;
                        break;
                    }
                }
            }
            if (found) {
                diagnosis = "CONNECTION CLOSED \u2014 server closed connection unexpectedly. Possible proxy interference.";
                error(source, "Diagnosis: " + diagnosis);
                return;
            }
        }
        // This is matched on text only, and only after every type test above. So a chain holding
        // both "failed to connect" and a SocketTimeoutException is reported as a timeout.
        if (StringsKt.contains(messageChain, "failed to connect", false)) {
            diagnosis = "CONNECTION FAILED \u2014 cannot reach server. Check if server URL is correct and network is available.";
            error(source, "Diagnosis: " + diagnosis);
            return;
        }
        if (!list.isEmpty()) {
            Iterator iterator = list.iterator();
            while (true) {
                hasNext = iterator.hasNext();
                if (!hasNext) {
                    found = false;
                    break;
                }
                if ((((Throwable) iterator.next()) instanceof IllegalStateException)) {
                    found = true;
                    break;
                }
            }
            // Needs both an IllegalStateException in the chain and "closed" somewhere in the
            // joined messages.
            if (found && StringsKt.contains(messageChain, "closed", false)) {
                diagnosis = "RESPONSE CLOSED \u2014 server returned an error response. Check HTTP status code above.";
                error(source, "Diagnosis: " + diagnosis);
                return;
            }
        }
        // Either fragment is enough, found anywhere in the joined messages.
        if (StringsKt.contains(messageChain, "cleartext", false) || StringsKt.contains(messageChain, "not permitted", false)) {
            diagnosis = "CLEARTEXT BLOCKED \u2014 HTTP (non-HTTPS) traffic blocked by Android. Server needs HTTPS.";
            error(source, "Diagnosis: " + diagnosis);
            return;
        }
        // Fallback when no test matched: names the outer exception and at most the first 100
        // characters of its message. A null message is joined in as "null".
        diagnosis = "UNKNOWN NETWORK ERROR \u2014 " + exception.getClass().getSimpleName() + ": " + (exception.getMessage() != null ? StringsKt.take(exception.getMessage(), 100) : null);
        error(source, "Diagnosis: " + diagnosis);
    }
}
