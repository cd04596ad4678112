/*
 * Fills a lazy list scope with rows. classId 0 adds one row per entry of LanguagePicker.LANGUAGES,
 * and any other classId adds rows for a sample built by td.m_2.y0. Each row gets the selected
 * index and the focus requester, plus the int state or pick callback held in $onPick.
 */
package app.home3;

import app.ui.ListItemAccessor;
import java.util.ArrayList;
import java.util.List;

public final class CollectContinuation implements he.l_2 {
    public final int classId;
    public final n1.r_2 $focusRequester;
    /**
     * Holds a w0.y0_2 int state when classId is 0 and an he.l_2 callback otherwise. The cast in
     * invoke must match this, or it throws ClassCastException.
     */
    public final Object $onPick;
    public final int $selected;

    public CollectContinuation(int i, n1.r_2 focusRequester, Object obj, int i2) {
        this.classId = i2;
        this.$selected = i;
        this.$focusRequester = focusRequester;
        this.$onPick = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                w0.y0_2 mutableIntState = (w0.y0_2) this.$onPick;
                c0.h_2 lazyListScope = (c0.h_2) obj;
                lazyListScope.getClass();
                List list = LanguagePicker.LANGUAGES;
                int size = list.size();
                ListItemAccessor listItemAccessor = new ListItemAccessor(list, 17);
                TabListItemContent tabListItemContent = new TabListItemContent(list, this.$selected, this.$focusRequester, mutableIntState);
                // The item count is the list's own size, so the count, ListItemAccessor and
                // TabListItemContent all work on the same list.
                lazyListScope.o(size, null, listItemAccessor, new e1.g_2(-1091073711, tabListItemContent, true));
                break;
            default:
                he.l_2 function1 = (he.l_2) this.$onPick;
                c0.h_2 lazyListScope2 = (c0.h_2) obj;
                lazyListScope2.getClass();
                ArrayList sample = td.m_2.y0(j5.q0.a0(0, 30), 7);
                int size2 = sample.size();
                SelectableRowsContent selectableRowsContent = new SelectableRowsContent(sample, this.$selected, this.$focusRequester, function1);
                // The row count comes from the sample's size, so the number of rows follows
                // whatever y0 and a0 produce.
                c0.h_2.p(lazyListScope2, size2, null, new e1.g_2(-631462375, selectableRowsContent, true), 6);
                break;
        }
        return sd.b0_2.a;
    }
}
