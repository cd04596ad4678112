/*
 * Draws one category row inside a lazy list item. The row is marked hidden when its name is in the
 * shared hidden set, and it gets a remembered toggle action. The variant chooses which
 * TagToggleAction variant is built and whether 64 or 48 is passed to CategoryRow; apart from that,
 * both branches are the same.
 */
package app.home3;

import app.ui.lambdas.LazyItemScope;
import he.Function0;
import he.Function3;
import java.util.Set;
import sd.Unit;
import w0.ComposerEmpty;
import w0.ComposerImpl;
import w0.MutableState;

public final class CategoryTileContent implements Function3 {
    public final int variant;
    public final String name;
    public final int count;
    /**
     * Holds a Set of category names. It is read on every run of the body, so the contains check
     * reflects the set as it stands at that moment.
     */
    public final MutableState hiddenItems;

    public CategoryTileContent(String name, int count, MutableState hiddenItems, int variant) {
        this.variant = variant;
        this.name = name;
        this.count = count;
        this.hiddenItems = hiddenItems;
    }

    @Override // he.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int variant = this.variant;
        LazyItemScope itemScope = (LazyItemScope) obj;
        ComposerImpl composerImpl = (ComposerImpl) obj2;
        int intValue = ((Integer) obj3).intValue();
        switch (variant) {
            case 0:
                itemScope.getClass();
                // The composer uses the flag bits to decide whether to run the body. When it does
                // not, skipToGroupEnd keeps the composition in step without redrawing the row.
                if (composerImpl.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    MutableState mutableState = this.hiddenItems;
                    String str = this.name;
                    boolean contains = ((Set) mutableState.getValue()).contains(str);
                    boolean changed = composerImpl.changed(str);
                    Object remembered = composerImpl.rememberedValue();
                    // The toggle lambda is rebuilt only when the name has changed or nothing has
                    // been remembered yet. Recompositions with the same name therefore reuse one
                    // instance, and CategoryRow sees a stable callback.
                    if (changed || remembered == ComposerEmpty.INSTANCE) {
                        remembered = new TagToggleAction(str, mutableState, 0);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    ProfileComposablesKt.CategoryRow(str, this.count, contains, 64, (Function0) remembered, composerImpl, 3072);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                itemScope.getClass();
                if (composerImpl.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    MutableState mutableState2 = this.hiddenItems;
                    String str2 = this.name;
                    boolean contains2 = ((Set) mutableState2.getValue()).contains(str2);
                    boolean changed2 = composerImpl.changed(str2);
                    Object remembered2 = composerImpl.rememberedValue();
                    if (changed2 || remembered2 == ComposerEmpty.INSTANCE) {
                        // This is the same as variant 0, but it builds TagToggleAction variant 1
                        // and passes 48 to CategoryRow.
                        remembered2 = new TagToggleAction(str2, mutableState2, 1);
                        composerImpl.updateRememberedValue(remembered2);
                    }
                    ProfileComposablesKt.CategoryRow(str2, this.count, contains2, 48, (Function0) remembered2, composerImpl, 3072);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
