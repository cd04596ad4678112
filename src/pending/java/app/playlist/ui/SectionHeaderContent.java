/*
 * Draws one selectable chip for a section inside a box; clicking it toggles the section in the
 * shared set of selected sections. The chip shows as selected whenever the set contains the
 * section id. Its click action is remembered in the composer, so one action object is reused until
 * the id changes.
 */
package app.playlist.ui;

import app.home.FilterToggleAction;
import app.slots.Composer;
import app.slots.ComposerConstants;
import app.slots.ComposerImpl;
import app.slots.SettableValue;
import base.Unit;
import foundation.BoxScope;
import functions.Action;
import functions.Function3;
import java.util.Set;

public final class SectionHeaderContent implements Function3 {
    public final int kind;
    public final String sectionId;
    public final int labelRes;
    public final SettableValue selectedSections;

    public SectionHeaderContent(String sectionId, int labelRes, SettableValue selectedSections, int kind) {
        this.kind = kind;
        this.sectionId = sectionId;
        this.labelRes = labelRes;
        this.selectedSections = selectedSections;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int kind = this.kind;
        BoxScope scope = (BoxScope) obj;
        Composer composer = (Composer) obj2;
        int changed = (Integer) obj3;
        scope.getClass();
        // Keeps bits 0 and 4 of the changed flags. For example, changed 16 masks to 16 and reports
        // no change, while 17 or 0 report a change.
        int masked = changed & 0x11;
        // Both variants draw the same chip; they differ in chip size and toggle variant.
        switch (kind) {
            case 0: {
                boolean changedInstance = masked != 16;
                // Bit 0 is passed on separately as the force flag.
                int forceFlag = changed & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(forceFlag, changedInstance)) {
                    SettableValue selectedSections = this.selectedSections;
                    Set value = (Set) selectedSections.getValue();
                    String sectionId = this.sectionId;
                    // Selection is read from the set on every run, so the chip follows the current
                    // set.
                    boolean contains = value.contains(sectionId);
                    // Kind 0 draws the larger chip; the other kind uses 48.
                    float size = 64;
                    boolean idChanged = composerImpl.changed(sectionId);
                    Object remembered = composerImpl.rememberedValue();
                    // The toggle action is rebuilt only when the section id has changed or nothing
                    // has been remembered yet, so recompositions with the same id reuse one
                    // action.
                    if (idChanged || remembered == ComposerConstants.EMPTY) {
                        remembered = new FilterToggleAction(sectionId, selectedSections, 3);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    ProfileScreensKt.SelectableChip(sectionId, this.labelRes, contains, size, (Action) remembered, composerImpl, 3072);
                } else {
                    // When shouldExecute declines, the composer skips to the end of this group.
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                boolean changedInstance = masked != 16;
                int forceFlag = changed & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(forceFlag, changedInstance)) {
                    SettableValue selectedSections = this.selectedSections;
                    Set value = (Set) selectedSections.getValue();
                    String sectionId = this.sectionId;
                    boolean contains = value.contains(sectionId);
                    float size = 48;
                    boolean idChanged = composerImpl.changed(sectionId);
                    Object remembered = composerImpl.rememberedValue();
                    if (idChanged || remembered == ComposerConstants.EMPTY) {
                        // Same reuse rule as kind 0, but with toggle variant 2.
                        remembered = new FilterToggleAction(sectionId, selectedSections, 2);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    ProfileScreensKt.SelectableChip(sectionId, this.labelRes, contains, size, (Action) remembered, composerImpl, 3072);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
