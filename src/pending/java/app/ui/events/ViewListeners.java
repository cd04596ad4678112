/*
 * Pairs listeners with a view list that reports its changes to them.
 */
package app.ui.events;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ViewListeners {
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    public final ObservableViewList childList = new ObservableViewList(this);
}
