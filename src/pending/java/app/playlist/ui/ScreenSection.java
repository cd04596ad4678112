/*
 * Composable-slot adapter that renders ProfileSelectionContent with its captured list, callbacks,
 * tint, modifier and extra value, drawing into the composer it is given. Both variant branches are
 * identical.
 */
package app.playlist.ui;

import app.slots.ComposeHelpers;
import app.slots.UiComposer;
import app.ui.modifier.UiModifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class ScreenSection implements Function2 {
    public final int variant;
    public final List items;
    public final Function1 onSelect;
    public final Function0 onBack;
    public final Function0 onMore;
    public final int tint;
    public final UiModifier modifier;
    public final int flags;
    public final int extra;

    public ScreenSection(List items, Function1 onSelect, Function0 onBack, Function0 onMore, int tint, UiModifier modifier, int flags, int extra, int variant) {
        this.variant = variant;
        this.items = items;
        this.onSelect = onSelect;
        this.onBack = onBack;
        this.onMore = onMore;
        this.tint = tint;
        this.modifier = modifier;
        this.flags = flags;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                // The first argument must be a UiComposer; the second is only cast to Number.
                UiComposer composer = (UiComposer) obj;
                ((Number) obj2).intValue();
                // flags | 1 sets the lowest bit before conversion; for example, flags 6 becomes 7,
                // and 7 stays 7.
                AboutScreenKt.ProfileSelectionContent(this.items, this.onSelect, this.onBack, this.onMore, this.tint, this.modifier, composer, ComposeHelpers.updateChangedFlags(this.flags | 1), this.extra);
                break;
            }
            default: {
                UiComposer composer = (UiComposer) obj;
                ((Number) obj2).intValue();
                AboutScreenKt.ProfileSelectionContent(this.items, this.onSelect, this.onBack, this.onMore, this.tint, this.modifier, composer, ComposeHelpers.updateChangedFlags(this.flags | 1), this.extra);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
