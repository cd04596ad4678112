/*
 * Tracks loading of screen sections in process-wide state flows: a map from section to
 * ScreenLoadingState, plus flows for the active section, its progress, its item load rate, the
 * last duration and a status message. The expected order is startSection, then any number of
 * updateSectionProgress calls, then finishSection. Progress for a section that was never started
 * or has already finished is dropped. Every change copies the current map, edits the copy and sets
 * it back, so collectors receive a new map value rather than seeing an in-place change.
 */
package screen.loading;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

import kotlin.collections.MapsKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class ScreenLoadingStore {

    /**
     * The section whose updates drive progressState and loadRate; it is null when nothing is
     * loading.
     */
    public static final MutableStateFlow activeSection;

    /**
     * Read-only views of the mutable flows, so collectors can observe the values but not set them.
     */
    public static final StateFlow activeSectionFlow;

    public static final StateFlow durationFlow;

    public static final StateFlow loadRateFlow;

    public static final StateFlow progressFlow;

    public static final StateFlow statusMessageFlow;

    public static final MutableStateFlow durationState;

    public static final MutableStateFlow loadRate;

    /**
     * Map from ScreenSection to its latest ScreenLoadingState. It starts empty, and toMutableMap
     * copies keep insertion order.
     */
    public static final MutableStateFlow loadingStates;

    public static final MutableStateFlow progressState;

    public static final MutableStateFlow statusMessage;

    static {
        loadingStates = StateFlowKt.MutableStateFlow(MapsKt.emptyMap());
        activeSection = StateFlowKt.MutableStateFlow(null);
        activeSectionFlow = FlowKt.asStateFlow(activeSection);
        Float zero = 0.0f;
        progressState = StateFlowKt.MutableStateFlow(zero);
        progressFlow = FlowKt.asStateFlow(progressState);
        durationState = StateFlowKt.MutableStateFlow(0L);
        durationFlow = FlowKt.asStateFlow(durationState);
        loadRate = StateFlowKt.MutableStateFlow(zero);
        loadRateFlow = FlowKt.asStateFlow(loadRate);
        statusMessage = StateFlowKt.MutableStateFlow("");
        statusMessageFlow = FlowKt.asStateFlow(statusMessage);
    }

    /**
     * Marks a section as done at full progress with its duration and posts a status message. Focus
     * then moves to another section that is still loading; if none is left, the shared flows are
     * settled to a finished state.
     */
    public static void finishSection(ScreenSection screenSection, long durationMs) {
        Object found;
        Object value = loadingStates.getValue();
        Map states = MapsKt.toMutableMap((Map) value);
        // Mask 18 keeps durationMs and zeroes startTimeMs, with loadedItems set to 0. A section
        // that was never started is still added here, marked as not loading.
        states.put(screenSection, new ScreenLoadingState(1.0f, false, durationMs, 0L, 18));
        loadingStates.setValue(states);
        StringBuilder message = new StringBuilder();
        message.append(screenSection.label);
        message.append(" done in ");
        // Seconds with one decimal in the default locale, so 2345 ms gives "Home done in 2.3s".
        String seconds = String.format("%.1f", Arrays.copyOf(new Object[]{Double.valueOf(durationMs / 1000.0d)}, 1));
        message.append(seconds);
        message.append("s");
        statusMessage.setValue(message.toString());
        // pick the first section that is still loading, if any
        Iterator it = states.entrySet().iterator();
        // Re-putting an existing key keeps its original position, so the section that was added to
        // the map earliest and is still loading wins.
        while (true) {
            if (!it.hasNext()) {
                found = null;
                break;
            }
            Object next = it.next();
            if (((ScreenLoadingState) ((Map.Entry) next).getValue()).isLoading) {
                found = next;
                break;
            }
        }
        Map.Entry entry = (Map.Entry) found;
        if (entry != null) {
            activeSection.setValue(entry.getKey());
            // Shows the next section's saved progress; loadRate keeps its old value until that
            // section's next update.
            progressState.setValue(((ScreenLoadingState) entry.getValue()).progress);
        } else {
            progressState.setValue(Float.valueOf(1.0f));
            loadRate.setValue(Float.valueOf(0.0f));
            // durationState only records the time of the section that finished last, not a total.
            durationState.setValue(Long.valueOf(durationMs));
            activeSection.setValue(null);
        }
    }

    public static StateFlow getActiveSectionFlow() {
        return activeSectionFlow;
    }

    /**
     * Starts or restarts a section at progress 0 with the current time as its start, makes it
     * active, and resets the shared progress and rate. Any earlier state for that section is
     * overwritten.
     */
    public static void startSection(ScreenSection screenSection) {
        Object value = loadingStates.getValue();
        Map states = MapsKt.toMutableMap((Map) value);
        // Mask 8 zeroes durationMs and keeps the start time just read from the clock.
        states.put(screenSection, new ScreenLoadingState(0.0f, true, 0L, System.currentTimeMillis(), 8));
        loadingStates.setValue(states);
        activeSection.setValue(screenSection);
        Float zero = Float.valueOf(0.0f);
        progressState.setValue(zero);
        loadRate.setValue(zero);
    }

    /**
     * Replaces a running section's progress and item count while keeping its timings.
     */
    public static void updateSectionProgress(ScreenSection screenSection, float progress, int loadedItems) {
        Object value = loadingStates.getValue();
        Map states = MapsKt.toMutableMap((Map) value);
        ScreenLoadingState screenLoadingState = (ScreenLoadingState) states.get(screenSection);
        if (screenLoadingState == null || !screenLoadingState.isLoading) {
            return;
        }
        states.put(screenSection, new ScreenLoadingState(progress, loadedItems, true, screenLoadingState.durationMs, screenLoadingState.startTimeMs));
        loadingStates.setValue(states);
        // Only the active section feeds the shared progress and rate; other sections update the
        // map only. Identity comparison works because enum constants are singletons.
        if (activeSection.getValue() == screenSection) {
            progressState.setValue(Float.valueOf(progress));
            double elapsedSeconds = (System.currentTimeMillis() - screenLoadingState.startTimeMs) / 1000.0d;
            // The rate is items per second since start. It is skipped during the first half second
            // or when no items have loaded, so a tiny elapsed time cannot inflate it. For example,
            // 120 items after 4 s gives 30.0.
            if (elapsedSeconds <= 0.5d || loadedItems <= 0) {
                return;
            }
            loadRate.setValue(Float.valueOf((float) (loadedItems / elapsedSeconds)));
        }
    }
}
