/*
 * Tracks loading across ScreenTab values in static holders: a map of per-tab ScreenLoadingState
 * plus the current tab, its progress, a start time, an items-per-second speed and a status
 * message. startLoading marks a tab as loading and makes it current. updateProgress refreshes a
 * loading tab and, while it is current, the shared progress and speed. finishLoading marks it
 * done, posts a message and moves the current tab to the next one still loading, or clears it.
 * Each change builds a LinkedHashMap from the current map via z_2.i0, puts the tab's new state in
 * it and passes it to loadingStates.l.
 */
package app.screen;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import readonlycollections.v_2;
import readonlycollections.z_2;

import sg.d1_2;
import sg.s_2;
import sg.t1_2;

public abstract class ScreenLoader {
    public static final t1_2 loadingStates;
    public static final t1_2 currentTab;
    public static final d1_2 currentTabFlow;
    public static final t1_2 progress;
    public static final d1_2 progressFlow;
    public static final t1_2 startTime;
    public static final d1_2 startTimeFlow;
    public static final t1_2 speed;
    public static final d1_2 speedFlow;
    public static final t1_2 message;
    public static final d1_2 messageFlow;

    static {
        // Starting values are an empty map, no current tab, 0f progress and speed, 0L start time
        // and an empty message; every holder except loadingStates also gets a d1_2 built from it.
        Map emptyMap = v_2.c;
        loadingStates = s_2.c(emptyMap);
        currentTab = s_2.c(null);
        currentTabFlow = new d1_2(currentTab);
        Float zero = 0.0f;
        progress = s_2.c(zero);
        progressFlow = new d1_2(progress);
        startTime = s_2.c(0L);
        startTimeFlow = new d1_2(startTime);
        speed = s_2.c(zero);
        speedFlow = new d1_2(speed);
        message = s_2.c("");
        messageFlow = new d1_2(message);
    }

    public static void finishLoading(ScreenTab screenTab, long durationMs) {
        t1_2 mutableFlow = loadingStates;
        LinkedHashMap updated = z_2.i0((Map) mutableFlow.getValue());
        // Mask 18 sets bit 16, so startTimeMs is 0, while bit 8 is clear and durationMs is kept;
        // e.g. 2500 ms gives progress 1.0, 0 items, not loading, duration 2500, start 0.
        updated.put(screenTab, new ScreenLoadingState(1.0f, false, durationMs, 0L, 18));
        mutableFlow.l(null, updated);
        Object[] formatArgs = new Object[1];
        String label = screenTab.label;
        formatArgs[0] = durationMs / 1000.0d;
        // Shows seconds with one decimal in the default locale; MOVIES at 2500 ms gives "Movies
        // done in 2.5s", and some locales print a comma instead of the point.
        String text = label + " done in " + String.format("%.1f", Arrays.copyOf(formatArgs, 1)) + "s";
        t1_2 messageState = message;
        messageState.getClass();
        messageState.l(null, text);
        // Find the first tab that is still loading, if any.
        Iterator it = ((Iterable) updated.entrySet()).iterator();
        Object next = null;
        // Iteration follows the order of the map built above, and replacing a key's value keeps
        // its place; next ends as null when no entry is loading.
        while (true) {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            next = it.next();
            if (((ScreenLoadingState) ((Map.Entry) next).getValue()).isLoading) {
                break;
            }
        }
        Map.Entry entry = (Map.Entry) next;
        t1_2 mutableFlow2 = currentTab;
        t1_2 mutableFlow3 = progress;
        // Another tab is still loading, so it becomes current and its last stored progress is
        // shown; speed, startTime and the message are left as they are.
        if (entry != null) {
            mutableFlow2.k(entry.getKey());
            Float valueOf = Float.valueOf(((ScreenLoadingState) entry.getValue()).progress);
            mutableFlow3.getClass();
            mutableFlow3.l(null, valueOf);
            return;
        }
        // Nothing is loading: progress shows full, speed resets to 0, startTime receives the
        // finished tab's durationMs and the current tab becomes null.
        Float valueOf2 = Float.valueOf(1.0f);
        mutableFlow3.getClass();
        mutableFlow3.l(null, valueOf2);
        Float valueOf3 = Float.valueOf(0.0f);
        t1_2 mutableFlow4 = speed;
        mutableFlow4.getClass();
        mutableFlow4.l(null, valueOf3);
        Long valueOf4 = Long.valueOf(durationMs);
        t1_2 mutableFlow5 = startTime;
        mutableFlow5.getClass();
        mutableFlow5.l(null, valueOf4);
        mutableFlow2.k(null);
    }

    public static d1_2 getCurrentTabFlow() {
        return currentTabFlow;
    }

    public static void startLoading(ScreenTab screenTab) {
        t1_2 mutableFlow = loadingStates;
        Map updated = z_2.i0((Map) mutableFlow.getValue());
        // Mask 8 zeroes durationMs and leaves bit 16 clear, so startTimeMs is the current clock,
        // which updateProgress later measures speed from. Starting a tab again overwrites its
        // previous state.
        updated.put(screenTab, new ScreenLoadingState(0.0f, true, 0L, System.currentTimeMillis(), 8));
        mutableFlow.l(null, updated);
        t1_2 mutableFlow2 = currentTab;
        mutableFlow2.getClass();
        mutableFlow2.l(null, screenTab);
        Float valueOf = Float.valueOf(0.0f);
        t1_2 mutableFlow3 = progress;
        mutableFlow3.getClass();
        mutableFlow3.l(null, valueOf);
        t1_2 mutableFlow4 = speed;
        mutableFlow4.getClass();
        mutableFlow4.l(null, valueOf);
    }

    public static void updateProgress(ScreenTab screenTab, float value, int loadedItems) {
        t1_2 mutableFlow = loadingStates;
        LinkedHashMap updated = z_2.i0((Map) mutableFlow.getValue());
        ScreenLoadingState screenLoadingState = (ScreenLoadingState) updated.get(screenTab);
        // Tabs never started or already finished are ignored, so a late update after finishLoading
        // cannot reopen a tab.
        if (screenLoadingState != null && screenLoadingState.isLoading) {
            updated.put(screenTab, new ScreenLoadingState(value, loadedItems, screenLoadingState.isLoading, screenLoadingState.durationMs, screenLoadingState.startTimeMs));
            mutableFlow.l(null, updated);
            if (currentTab.getValue() == screenTab) {
                Float valueOf = Float.valueOf(value);
                t1_2 mutableFlow2 = progress;
                mutableFlow2.getClass();
                mutableFlow2.l(null, valueOf);
                // Speed is published only after more than half a second with at least one item;
                // e.g. 600 items at 2.0 s gives 300.0 items per second, otherwise the previous
                // speed stays.
                double currentTimeMillis = (System.currentTimeMillis() - screenLoadingState.startTimeMs) / 1000.0d;
                if (currentTimeMillis > 0.5d && loadedItems > 0) {
                    Float valueOf2 = Float.valueOf((float) (loadedItems / currentTimeMillis));
                    t1_2 mutableFlow3 = speed;
                    mutableFlow3.getClass();
                    mutableFlow3.l(null, valueOf2);
                }
            }
        }
    }
}
