/*
 * Handles a chosen section title. If the title is in the known set, it clears the shared
 * selection, runs the selected callback and returns true; otherwise it returns false and changes
 * nothing.
 */
package app.playlist.ui;

import app.slots.SettableValue;
import functions.Action;
import functions.Function1;
import java.util.Set;

public final class SectionSelectionAction implements Function1 {
    public final int kind;
    public final Set sections;
    public final Action onSelected;
    public final SettableValue selection;

    public SectionSelectionAction(Set sections, Action onSelected, SettableValue selection, int kind) {
        this.kind = kind;
        this.sections = sections;
        this.onSelected = onSelected;
        this.selection = selection;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                String sectionTitle = (String) obj;
                // A null title throws here, before the set is checked.
                sectionTitle.getClass();
                if (!this.sections.contains(sectionTitle)) {
                    return Boolean.FALSE;
                }
                // The selection is cleared before the callback runs, so the callback already sees
                // it as null.
                this.selection.setValue(null);
                this.onSelected.invoke();
                return Boolean.TRUE;
            default:
                String sectionTitles = (String) obj;
                // Other kinds apply the same test, the same clearing order and the same result.
                sectionTitles.getClass();
                if (!this.sections.contains(sectionTitles)) {
                    return Boolean.FALSE;
                }
                this.selection.setValue(null);
                this.onSelected.invoke();
                return Boolean.TRUE;
        }
    }
}
