/*
 * Builds one shared kind 0 WidgetHolder at class load. Its delegate is createWindowState() when
 * EmojiCompat is configured, otherwise null.
 */
package ui.widget;

import emoji.EmojiCompat;

import state.MetadataState;

public final class WidgetGlobals {
    public static final WidgetHolder instance;

    static {
        WidgetHolder holder = new WidgetHolder(0, false);
        MetadataState state = null;
        if (EmojiCompat.isConfigured()) {
            state = holder.createWindowState();
        }
        holder.delegate = state;
        instance = holder;
    }
}
