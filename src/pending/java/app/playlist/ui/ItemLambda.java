/*
 * Adapts LanguageSettingsSection to a function of composer and flags that captures the selected
 * index, content factory, click action and modifier. Whatever kind holds, invoke makes the same
 * call, with changed flags derived from a fixed constant rather than from the flags argument.
 */
package app.playlist.ui;

import functions.Action;
import functions.ChannelContentFactory;
import functions.Function2;
import app.slots.Composer;
import app.slots.ComposeHelpers;
import lang.Unit;
import modifiers.Modifier;

public final class ItemLambda implements Function2 {

    // Selects which of the merged lambda bodies runs.
    public final int kind;
    public final int selectedIndex;
    public final ChannelContentFactory contentFactory;
    public final Action onClick;
    public final Modifier modifier;

    public ItemLambda(int selectedIndex, ChannelContentFactory contentFactory, Action onClick, Modifier modifier, int changed, int kind) {
        this.kind = kind;
        this.selectedIndex = selectedIndex;
        this.contentFactory = contentFactory;
        this.onClick = onClick;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {switch (kind) {
            case 0: {
                // composerArg must be a Composer, or the cast throws ClassCastException. The
                // captured values are passed in the order the composable expects.
                ProfileScreensKt.LanguageSettingsSection(selectedIndex, contentFactory, onClick, modifier, (Composer) composerArg, ComposeHelpers.updateChangedFlags(385));
            } break;
            default: {
                ProfileScreensKt.LanguageSettingsSection(selectedIndex, contentFactory, onClick, modifier, (Composer) composerArg, ComposeHelpers.updateChangedFlags(385));
            } break;
        } return Unit.INSTANCE;
    }

}
