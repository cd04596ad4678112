/*
 * A composable callback that renders a stored string through one of fourteen branches chosen by
 * kind. Most branches forward the text, the Composer and an updated changed-flags value to a
 * helper in AndroidUiHelpers, ChannelComposables, AboutScreenKt or PlaylistManagementScreens.
 * Kinds 4, 9 and 10 instead draw the text inline with a MaterialTheme typography style. They draw
 * only when the composer's P call returns true and otherwise call S. The constructors store the
 * same two fields.
 */
package app.sync;

import androidx.tv.material3.MaterialTheme;
import androidx.tv.material3.TextKt;

import functions.Function2;

import app.slots.Composer;
import app.slots.ComposerImpl;
import app.slots.ComposeHelpers;
import app.text.FontWeight;
import app.ui.AndroidUiHelpers;
import app.player.ui.ChannelComposables;
import app.playlist.ui.AboutScreenKt;
import app.playlist.ui.PlaylistManagementScreens;

import uimodifier.ModifierCompanion;

import lang.Unit;

import graphics.ColorHelpers;

import material.TextComponent;

public final class ThemedTextLambda implements Function2 {
    public final int kind;
    public final String text;

    public ThemedTextLambda(String str, int i) {
        this.kind = i;
        this.text = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                // Helper branches unbox the second argument without using it, so a non-Integer or
                // null fails at this step.
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                AndroidUiHelpers.showSyncTitle(this.text, composer, ComposeHelpers.updateChangedFlags(1));
                return unit;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                AndroidUiHelpers.showSyncSummary(this.text, composer2, ComposeHelpers.updateChangedFlags(1));
                return unit;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                AndroidUiHelpers.showSyncingLabel(this.text, composer3, ComposeHelpers.updateChangedFlags(1));
                return unit;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                AndroidUiHelpers.showTrialEndOffer(this.text, composer4, ComposeHelpers.updateChangedFlags(1));
                return unit;
            case 4:
                ComposerImpl composer5 = (ComposerImpl) obj;
                int iIntValue = ((Integer) obj2).intValue();
                // P gets the low bit of the int and whether its low two bits differ from 2. For
                // example, 2 gives 0 and false, and 3 gives 1 and true.
                if (composer5.P(iIntValue & 1, (iIntValue & 3) != 2)) {
                    // Text gets a Modifier built by a_2.n from ModifierCompanion.INSTANCE with 8
                    // and 4, DEFAULT_COLOR, LABEL_WEIGHT and the labelSmall style read with this
                    // composer.
                    TextComponent.Text(this.text, androidx.compose.foundation.layout.a_2.n(ModifierCompanion.INSTANCE, 8, 4), ColorHelpers.DEFAULT_COLOR, 0L, FontWeight.LABEL_WEIGHT, null, 0L, null, 0L, 0, false, 0, 0, MaterialTheme.INSTANCE.getTypography(composer5, MaterialTheme.$stable).getLabelSmall(), composer5, 1573296, 0, 131000);
                } else {
                    composer5.S();
                }
                return unit;
            case 5:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                ChannelComposables.subtitleText(this.text, composer6, ComposeHelpers.updateChangedFlags(1));
                return unit;
            case 6:
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).intValue();
                ChannelComposables.subtitleLabel(this.text, composer7, ComposeHelpers.updateChangedFlags(1));
                return unit;
            case 7:
                Composer composer8 = (Composer) obj;
                ((Integer) obj2).intValue();
                AboutScreenKt.dividedLabel(this.text, composer8, ComposeHelpers.updateChangedFlags(1));
                return unit;
            case 8:
                Composer composer9 = (Composer) obj;
                ((Integer) obj2).intValue();
                AboutScreenKt.feedbackItem(this.text, composer9, ComposeHelpers.updateChangedFlags(1));
                return unit;
            case 9:
                ComposerImpl composer10 = (ComposerImpl) obj;
                int iIntValue2 = ((Integer) obj2).intValue();
                if (composer10.P(iIntValue2 & 1, (iIntValue2 & 3) != 2)) {
                    // Only the text and the titleMedium style are given here; every other optional
                    // argument is null or zero.
                    TextKt.Text__4IGK_g(this.text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.INSTANCE.getTypography(composer10, MaterialTheme.$stable).getTitleMedium(), composer10, 0, 0, 65534);
                } else {
                    composer10.S();
                }
                return unit;
            case 10:
                ComposerImpl composer11 = (ComposerImpl) obj;
                int iIntValue3 = ((Integer) obj2).intValue();
                if (composer11.P(iIntValue3 & 1, (iIntValue3 & 3) != 2)) {
                    // This is the same call as kind 9, but with the bodySmall style.
                    TextKt.Text__4IGK_g(this.text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.INSTANCE.getTypography(composer11, MaterialTheme.$stable).getBodySmall(), composer11, 0, 0, 65534);
                } else {
                    composer11.S();
                }
                return unit;
            case 11:
                Composer composer12 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Of the helper branches, only this one passes 7 to updateChangedFlags; the rest
                // pass 1.
                PlaylistManagementScreens.SectionTitle(this.text, composer12, ComposeHelpers.updateChangedFlags(7));
                return unit;
            case 12:
                Composer composer13 = (Composer) obj;
                ((Integer) obj2).intValue();
                AboutScreenKt.caption(this.text, composer13, ComposeHelpers.updateChangedFlags(1));
                return unit;
            default:
                Composer composer14 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Any kind not listed above, whether negative or above 12, ends in infoRow.
                AboutScreenKt.infoRow(this.text, composer14, ComposeHelpers.updateChangedFlags(1));
                return unit;
        }
    }

    /**
     * The middle int is not stored, so this constructor acts like the two-argument one with i2 as
     * the kind.
     */
    public ThemedTextLambda(String str, int i, int i2) {
        this.kind = i2;
        this.text = str;
    }
}
