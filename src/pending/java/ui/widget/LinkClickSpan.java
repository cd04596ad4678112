/*
 * ClickableSpan holding a BitmapNode. A click only calls getClass() on it, which throws
 * NullPointerException when the listener is null.
 */
package ui.widget;

import android.text.style.ClickableSpan;
import android.view.View;

import linking.BitmapNode;

public final class LinkClickSpan extends ClickableSpan {
    public final BitmapNode listener;

    public LinkClickSpan(BitmapNode listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        listener.getClass();
    }
}
