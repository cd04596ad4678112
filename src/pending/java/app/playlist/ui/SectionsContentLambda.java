/*
 * Emits items into a lazy list scope, with kind choosing the item set. Kind 0 emits one item per
 * entry of ThemePalette.colors rather than per element of items, and draws each with a
 * ComposeLambdaBlock that captures items and the selection state. Every other kind emits one item
 * per element of items. These kinds take keys from a SlotListHolder built over a ValueMapper,
 * lookups from a ListItemGetter and content from an OnboardingListContent, and each kind picks its
 * own numeric variants.
 */
package app.playlist.ui;

import functions.Function1;
import app.di.ComposeLambdaBlock;
import app.onboarding2.OnboardingListContent;
import app.slots.SlotListHolder;
import app.theme2.ThemePalette;
import app.ui.channels.ListItemGetter;
import composable.ComposableLambda;
import java.util.List;
import app.slots.SettableValue;
import lang.Unit;
import lists.ComposeScope;

public final class SectionsContentLambda implements Function1 {

    // Selects which list content is emitted.
    public final int kind;
    public final List items;
    public final SettableValue selection;

    public SectionsContentLambda(List items, SettableValue selection, int kind) {
        this.kind = kind;
        this.items = items;
        this.selection = selection;
    }

    @Override
    public final Object invoke(Object scopeArg) {
        ComposeScope scope = (ComposeScope) scopeArg;
        switch (kind) {
            case 0: {
                // The item count here is the palette size. itemsWithDefaults receives null in its
                // key position and lets its defaults fill the remaining parameters.
                int size = ThemePalette.colors.size();
                ComposeLambdaBlock block = new ComposeLambdaBlock(this.items, selection, 2);
                ComposeScope.itemsWithDefaults(scope, size, null, new ComposableLambda(-593786345, block, true), 6);
            } break;
            case 1: {
                ValueMapper mapper = new ValueMapper(0);
                SlotListHolder keys = new SlotListHolder(mapper, this.items, 11);
                // Variant numbers per kind, given as mapper, key holder, getter and content: kind
                // 1 uses 0, 11, 26 and 5; kind 2 uses 2, 8, 21 and 2; kind 3 uses 1, 9, 22 and 3;
                // any other kind uses 3, 10, 25 and 4.
                scope.items(this.items.size(), keys, new ListItemGetter(this.items, 26), new ComposableLambda(-632812321, new OnboardingListContent(this.items, selection, 5), true));
            } break;
            case 2: {
                ValueMapper mapper = new ValueMapper(2);
                SlotListHolder keys = new SlotListHolder(mapper, this.items, 8);
                scope.items(this.items.size(), keys, new ListItemGetter(this.items, 21), new ComposableLambda(-632812321, new OnboardingListContent(this.items, selection, 2), true));
            } break;
            case 3: {
                ValueMapper mapper = new ValueMapper(1);
                SlotListHolder keys = new SlotListHolder(mapper, this.items, 9);
                scope.items(this.items.size(), keys, new ListItemGetter(this.items, 22), new ComposableLambda(-632812321, new OnboardingListContent(this.items, selection, 3), true));
            } break;
            default: {
                ValueMapper mapper = new ValueMapper(3);
                SlotListHolder keys = new SlotListHolder(mapper, this.items, 10);
                scope.items(this.items.size(), keys, new ListItemGetter(this.items, 25), new ComposableLambda(-632812321, new OnboardingListContent(this.items, selection, 4), true));
            } break;
        } return Unit.INSTANCE;
    }

}
