/*
 * Renders a lazy row of section items bound to a shared selection value. When the composer decides
 * the row must run, it sets the spacing and padding, reuses or rebuilds the item content callback
 * for the current list, and hands both to the lazy row helper; otherwise it skips the group.
 */
package app.playlist.ui;

import app.slots.Composer;
import app.slots.ComposerConstants;
import app.slots.ComposerImpl;
import app.slots.SettableValue;
import app.support.AppUtils;
import base.Unit;
import functions.Function1;
import functions.Function2;
import java.util.List;
import layout.Arrangement;
import layout.PaddingValues;
import layout.SpacedArrangement;

public final class SectionListContent implements Function2 {
    public final int kind;
    public final List items;
    public final SettableValue selection;

    public SectionListContent(List items, SettableValue selection, int kind) {
        this.kind = kind;
        this.items = items;
        this.selection = selection;
    }

    /**
     * The second argument is the composer's changed mask, and only its low two bits are read here.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        int flags = (Integer) obj2;
        // Each variant renders the same row, only the item content variant differs.
        switch (kind) {
            case 0: {
                // Low bits equal to 2 mean no change was reported. For example, flags 2 gives
                // false, while 0, 1 or 3 give true.
                boolean changed = (flags & 3) != 2;
                // Bit 0 also serves as the force flag given to shouldExecute.
                int forceFlag = flags & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(forceFlag, changed)) {
                    // Items sit 8 apart, and the row has 4 of padding on all four sides.
                    SpacedArrangement arrangement = Arrangement.spacedBy(8);
                    float padding = 4;
                    PaddingValues paddingValues = new PaddingValues(padding, padding, padding, padding);
                    List items = this.items;
                    // The content callback is rebuilt only when the items list differs from the
                    // last run or nothing has been remembered yet; with the same list, the earlier
                    // callback is reused.
                    boolean itemsChanged = composerImpl.changed(items);
                    Object remembered = composerImpl.rememberedValue();
                    if (itemsChanged || remembered == ComposerConstants.EMPTY) {
                        // Kind 0 builds item content variant 4.
                        remembered = new SpacerContent(items, this.selection, 4);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    // Only the padding, the arrangement and the content callback are supplied; the
                    // other slots are left null or false.
                    AppUtils.RenderLazyRow(null, null, paddingValues, arrangement, null, null, false, null, (Function1) remembered, composerImpl, 24960, 491);
                } else {
                    // When shouldExecute declines, the whole row group is skipped.
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                // Kind 1 runs the same change test and layout as kind 0.
                boolean changed = (flags & 3) != 2;
                int forceFlag = flags & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(forceFlag, changed)) {
                    SpacedArrangement arrangement = Arrangement.spacedBy(8);
                    float padding = 4;
                    PaddingValues paddingValues = new PaddingValues(padding, padding, padding, padding);
                    List items = this.items;
                    boolean itemsChanged = composerImpl.changed(items);
                    Object remembered = composerImpl.rememberedValue();
                    if (itemsChanged || remembered == ComposerConstants.EMPTY) {
                        // Kind 1 uses item content variant 2.
                        remembered = new SpacerContent(items, this.selection, 2);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    AppUtils.RenderLazyRow(null, null, paddingValues, arrangement, null, null, false, null, (Function1) remembered, composerImpl, 24960, 491);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                // Kind 2 runs the same change test and layout.
                boolean changed = (flags & 3) != 2;
                int forceFlag = flags & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(forceFlag, changed)) {
                    SpacedArrangement arrangement = Arrangement.spacedBy(8);
                    float padding = 4;
                    PaddingValues paddingValues = new PaddingValues(padding, padding, padding, padding);
                    List items = this.items;
                    boolean itemsChanged = composerImpl.changed(items);
                    Object remembered = composerImpl.rememberedValue();
                    if (itemsChanged || remembered == ComposerConstants.EMPTY) {
                        // Kind 2 uses item content variant 3.
                        remembered = new SpacerContent(items, this.selection, 3);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    AppUtils.RenderLazyRow(null, null, paddingValues, arrangement, null, null, false, null, (Function1) remembered, composerImpl, 24960, 491);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                // Any other kind follows the same steps.
                boolean changed = (flags & 3) != 2;
                int forceFlag = flags & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(forceFlag, changed)) {
                    SpacedArrangement arrangement = Arrangement.spacedBy(8);
                    float padding = 4;
                    PaddingValues paddingValues = new PaddingValues(padding, padding, padding, padding);
                    List items = this.items;
                    boolean itemsChanged = composerImpl.changed(items);
                    Object remembered = composerImpl.rememberedValue();
                    if (itemsChanged || remembered == ComposerConstants.EMPTY) {
                        // Other kinds use item content variant 1, so the variant number does not
                        // simply follow the kind.
                        remembered = new SpacerContent(items, this.selection, 1);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    // This is the same row call as in the other kinds; only the remembered
                    // callback differs.
                    AppUtils.RenderLazyRow(null, null, paddingValues, arrangement, null, null, false, null, (Function1) remembered, composerImpl, 24960, 491);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
