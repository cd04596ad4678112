/*
 * Holds a shared CoroutineContext, set at class load to IoDispatcher.dispatcher.
 */
package ui.widget;

import async.Dispatchers;

import context.CoroutineContext;

import dispatch.IoDispatcher;

public abstract class WidgetDefaults {
    public static final CoroutineContext defaultValue;

    static {
        Dispatchers bridge = Dispatchers.INSTANCE;
        defaultValue = IoDispatcher.dispatcher;
    }
}
