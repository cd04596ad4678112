/*
 * Keeps a list of views and tells each listener of its owning ViewListeners when a view enters or
 * leaves, passing true on add and false on removal. Only add(View) and remove(int) notify
 * listeners. The lookup and remove(Object) overrides just reject non-View arguments.
 */
package app.ui.events;

import android.view.View;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import me.r_2;

public final class ObservableViewList extends ArrayList<View> {
    public final ViewListeners owner;

    public ObservableViewList(ViewListeners viewListeners) {
        this.owner = viewListeners;
    }

    @Override
    public final boolean add(View view) {
        // A null view fails here, before any listener runs, and listeners are told before the view
        // is in the list.
        view.getClass();
        for (r_2 listener : (CopyOnWriteArrayList<r_2>) this.owner.listeners) {
            listener.a(view, true);
        }
        return super.add(view);
    }

    @Override
    public boolean contains(Object obj) {
        if (obj instanceof View) {
            return super.contains((View) obj);
        }
        return false;
    }

    @Override
    public int indexOf(Object obj) {
        if (obj instanceof View) {
            return super.indexOf((View) obj);
        }
        return -1;
    }

    @Override
    public int lastIndexOf(Object obj) {
        if (obj instanceof View) {
            return super.lastIndexOf((View) obj);
        }
        return -1;
    }

    @Override
    public final View remove(int i) {
        // Listeners hear of the removal only after it has happened, so they see the shrunk list.
        View view = (View) super.remove(i);
        view.getClass();
        for (r_2 listener : (CopyOnWriteArrayList<r_2>) this.owner.listeners) {
            listener.a(view, false);
        }
        return view;
    }

    @Override
    public boolean remove(Object obj) {
        if (obj instanceof View) {
            return super.remove((View) obj);
        }
        return false;
    }
}
