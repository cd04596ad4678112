/*
 * Orders home section preferences by their position using a null-aware comparison from UiUtils.
 * Every kind value gives the same order.
 */
package app.playlist.ui;

import app.ui.common.UiUtils;
import com.evvatra.brariren.data.database.model.ProfileHomeSectionPreference;

import java.util.Comparator;

public final class ProfileHomeSectionComparator implements Comparator {

    // Selects which of the merged comparator bodies runs.
    public final int kind;

    public ProfileHomeSectionComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {switch (kind) {
            case 0: {
                // Both arguments must be ProfileHomeSectionPreference instances. The placement of
                // null positions is decided inside compareNullable.
                return UiUtils.compareNullable(((ProfileHomeSectionPreference) a).getPosition(), ((ProfileHomeSectionPreference) b).getPosition());
            }
            default: {
                return UiUtils.compareNullable(((ProfileHomeSectionPreference) a).getPosition(), ((ProfileHomeSectionPreference) b).getPosition());
            }
        }
    }

}
