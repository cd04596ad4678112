/*
 * Fills a lazy list with a header chip, an optional second chip and one row per channel, all
 * sharing the same title, select and action callbacks. The first chip is FilterChipContent variant
 * 0 with firstFocus, and the second is variant 1 with secondFocus. The rows come from
 * ListItemContent with itemsFocus, and sharedFocus goes to all three.
 */
package app.livetv;

import app.profile.ListItemContent;
import he.Function1;
import java.util.List;
import sd.Unit;

public final class EpgHeaderContent implements Function1 {
    public final boolean showExtraItem;
    public final List channels;
    public final String title;
    public final Function1 onSelect;
    public final Function1 onAction;
    public final n1.r_2 firstFocus;
    public final n1.r_2 sharedFocus;
    public final n1.r_2 secondFocus;
    public final n1.r_2 itemsFocus;

    public EpgHeaderContent(boolean z, List list, String str, Function1 function1, Function1 function12, n1.r_2 firstFocus, n1.r_2 sharedFocus, n1.r_2 secondFocus, n1.r_2 itemsFocus) {
        this.showExtraItem = z;
        this.channels = list;
        this.title = str;
        this.onSelect = function1;
        this.onAction = function12;
        this.firstFocus = firstFocus;
        this.sharedFocus = sharedFocus;
        this.secondFocus = secondFocus;
        this.itemsFocus = itemsFocus;
    }

    @Override
    public final Object invoke(Object obj) {
        c0.h_2 lazyListScope = (c0.h_2) obj;
        FilterChipContent filterChipContent = new FilterChipContent(this.title, this.onSelect, this.onAction, this.firstFocus, this.sharedFocus, 0);
        c0.h_2.n(lazyListScope, null, new e1.g_2(-660051924, filterChipContent, true), 3);
        // The second chip appears only when showExtraItem is true, and the same flag is forwarded
        // to ListItemContent.
        if (this.showExtraItem) {
            FilterChipContent filterChipContent2 = new FilterChipContent(this.title, this.onSelect, this.onAction, this.secondFocus, this.sharedFocus, 1);
            c0.h_2.n(lazyListScope, null, new e1.g_2(1758888049, filterChipContent2, true), 3);
        }
        List list = this.channels;
        // The item count is the channel list size, so an empty list still leaves the header chip
        // in place.
        c0.h_2.p(lazyListScope, list.size(), null, new e1.g_2(-512156221, new ListItemContent(list, this.title, this.onSelect, this.onAction, this.showExtraItem, this.itemsFocus, this.sharedFocus), true), 6);
        return Unit.INSTANCE;
    }
}
