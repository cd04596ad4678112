/*
 * Comparator that orders Channel objects by id through UiUtils.compareNullable. Both branches of
 * the order switch compare the same way, so the value given to the constructor does not change the
 * result.
 */
package app.livetv;

import com.evvatra.brariren.data.database.model.Channel;

import app.ui.common.UiUtils;

import java.util.Comparator;

public final class ChannelIdComparator implements Comparator {
    public final int order;

    public ChannelIdComparator(int i) {
        super();
        this.order = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.order) {
            case 0:
                return UiUtils.compareNullable(((Channel) obj).getId(), ((Channel) obj2).getId());
            default:
                return UiUtils.compareNullable(((Channel) obj).getId(), ((Channel) obj2).getId());
        }
    }
}
