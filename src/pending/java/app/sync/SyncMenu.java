/*
 * Draws one of several sets of TV buttons, chosen by mode, each built from the SettingsViewModel
 * in this.device. Mode 0 shows sync, add-device and unlink buttons, mode 1 shows link and cancel,
 * and mode 2 or any other value shows a single cancel button. In every mode the first button gets
 * the focus value built from this.modifier. Each action object is stored through the composer and
 * rebuilt only when the view model check or the sentinel w0.k.a calls for it.
 */
package app.sync;

import androidx.room.k0_2;

import com.evvatra.brariren.tv.R;

import app.flow.SettingsViewModel;
import app.ui.channels.ButtonStyle;
import app.ui.channels.ChannelCardComponents;

import hg.g_2;

import mf.d0_2;

import n1.r_2;

import app.slots.o_2;
import app.slots.s0_2;

public final class SyncMenu implements ag.n_2 {
    /**
     * Selects the button set in invoke; 0, 1 and 2 are named cases, and every other value falls to
     * the single cancel button.
     */
    public final int mode;
    public final r_2 modifier;
    public final SettingsViewModel device;

    /**
     * Always builds the mode 1 link and cancel set.
     */
    public SyncMenu(r_2 focusRequester, SettingsViewModel settingsViewModel) {
        this.mode = 1;
        this.modifier = focusRequester;
        this.device = settingsViewModel;
    }

    /**
     * Takes the mode explicitly; its argument order differs from the other constructor.
     */
    public SyncMenu(SettingsViewModel settingsViewModel, r_2 focusRequester, int i) {
        this.mode = i;
        this.device = settingsViewModel;
        this.modifier = focusRequester;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        w0.l_2 composer = (w0.l_2) obj;
        // The int carries flag bits, and only its low two bits are read, to decide between drawing
        // the buttons and calling S.
        int intValue = ((Integer) obj2).intValue();
        switch (this.mode) {
            case 0: {
                // Sync now, add device and unlink buttons
                o_2 composerImpl = (o_2) composer;
                // Worked example: a flag value of 2 gives P(0, false), while 3 gives P(1, true);
                // only a true result draws the buttons.
                if (composerImpl.P(intValue & 1, (intValue & 3) != 2)) {
                    SettingsViewModel settingsViewModel = this.device;
                    // The syncNow reference is rebuilt when i reports the view model as changed or
                    // M returns the sentinel w0.k.a; otherwise the instance stored by j0 on an
                    // earlier pass is reused, so the button keeps the same callback object.
                    boolean changed = composerImpl.i(settingsViewModel);
                    Object rememberedValue = composerImpl.M();
                    s0_2 composerStateKey = w0.k.a;
                    if (changed || rememberedValue == composerStateKey) {
                        // The final argument differs per reference: 1 to 3 in this mode, and 4 and
                        // 5 in the cancel-only modes.
                        rememberedValue = new k0_2(0, settingsViewModel, SettingsViewModel.class, "syncNow", "syncNow()V", 0, 1);
                        composerImpl.j0(rememberedValue);
                    }
                    g_2 syncNowRef = (g_2) rememberedValue;
                    String stringResource = q8.e_2.F(composerImpl, R.string.sync_now);
                    // Only this first button receives the focus value; the trailing 2012 differs
                    // from the 2010 used below exactly where the modifier and style arguments
                    // switch between given and null.
                    ChannelCardComponents.TvButton((ag.a_2) syncNowRef, androidx.compose.ui.focus.a_2.b(i1.o_2.a, this.modifier), null, null, null, stringResource, false, null, false, false, null, composerImpl, 0, 0, 2012);
                    boolean changed2 = composerImpl.i(settingsViewModel);
                    Object rememberedValue2 = composerImpl.M();
                    if (changed2 || rememberedValue2 == composerStateKey) {
                        rememberedValue2 = new k0_2(0, settingsViewModel, SettingsViewModel.class, "addDevice", "addDevice()V", 0, 2);
                        composerImpl.j0(rememberedValue2);
                    }
                    g_2 addDeviceRef = (g_2) rememberedValue2;
                    String stringResource2 = q8.e_2.F(composerImpl, R.string.sync_add_device);
                    ButtonStyle buttonStyle = ButtonStyle.Secondary;
                    // The 384 flag appears on every call that passes a ButtonStyle and is 0 on
                    // those that leave it null.
                    ChannelCardComponents.TvButton((ag.a_2) addDeviceRef, null, buttonStyle, null, null, stringResource2, false, null, false, false, null, composerImpl, 384, 0, 2010);
                    boolean changed3 = composerImpl.i(settingsViewModel);
                    Object rememberedValue3 = composerImpl.M();
                    if (changed3 || rememberedValue3 == composerStateKey) {
                        rememberedValue3 = new k0_2(0, settingsViewModel, SettingsViewModel.class, "unlink", "unlink()V", 0, 3);
                        composerImpl.j0(rememberedValue3);
                    }
                    // Follows the same remember-then-draw steps as the two buttons above, with the
                    // cast and string lookup inlined.
                    ChannelCardComponents.TvButton((ag.a_2) (g_2) rememberedValue3, null, buttonStyle, null, null, q8.e_2.F(composerImpl, R.string.sync_unlink), false, null, false, false, null, composerImpl, 384, 0, 2010);
                } else {
                    // Reached when P returns false; no buttons are drawn on this pass.
                    composerImpl.S();
                }
                return d0_2.a;
            }
            case 1: {
                // Link and cancel buttons
                o_2 composerImpl3 = (o_2) composer;
                if (composerImpl3.P(intValue & 1, (intValue & 3) != 2)) {
                    String stringResource3 = q8.e_2.F(composerImpl3, R.string.sync_link);
                    // The link button takes the focus value, so in this mode it is the first
                    // button, not cancel.
                    i1.r_2 focusModifier = androidx.compose.ui.focus.a_2.b(i1.o_2.a, this.modifier);
                    SettingsViewModel settingsViewModel2 = this.device;
                    boolean changed4 = composerImpl3.i(settingsViewModel2);
                    Object rememberedValue4 = composerImpl3.M();
                    s0_2 composerStateKey2 = w0.k.a;
                    if (changed4 || rememberedValue4 == composerStateKey2) {
                        // Mode 1 stores ModelActionLambda objects, with second arguments 0 and 1,
                        // instead of the k0_2 method references the other modes build.
                        rememberedValue4 = new ModelActionLambda(settingsViewModel2, 0);
                        composerImpl3.j0(rememberedValue4);
                    }
                    ChannelCardComponents.TvButton((ag.a_2) rememberedValue4, focusModifier, null, null, null, stringResource3, false, null, false, false, null, composerImpl3, 0, 0, 2012);
                    boolean changed5 = composerImpl3.i(settingsViewModel2);
                    Object rememberedValue5 = composerImpl3.M();
                    if (changed5 || rememberedValue5 == composerStateKey2) {
                        rememberedValue5 = new ModelActionLambda(settingsViewModel2, 1);
                        composerImpl3.j0(rememberedValue5);
                    }
                    ag.a_2 cancelAction = (ag.a_2) rememberedValue5;
                    String stringResource4 = q8.e_2.F(composerImpl3, R.string.sync_cancel);
                    // Cancel uses the Secondary style, matching the 384 and 2010 values of the
                    // other styled buttons that have no focus value.
                    ChannelCardComponents.TvButton(cancelAction, null, ButtonStyle.Secondary, null, null, stringResource4, false, null, false, false, null, composerImpl3, 384, 0, 2010);
                } else {
                    composerImpl3.S();
                }
                return d0_2.a;
            }
            case 2: {
                // Cancel button
                o_2 composerImpl5 = (o_2) composer;
                if (composerImpl5.P(intValue & 1, (intValue & 3) != 2)) {
                    SettingsViewModel settingsViewModel4 = this.device;
                    boolean changed6 = composerImpl5.i(settingsViewModel4);
                    Object rememberedValue6 = composerImpl5.M();
                    if (changed6 || rememberedValue6 == w0.k.a) {
                        // In cancel-only mode the single button gets both the focus value and the
                        // Secondary style, and the call ends in 2008, the value used wherever both
                        // are given.
                        rememberedValue6 = new k0_2(0, settingsViewModel4, SettingsViewModel.class, "cancel", "cancel()V", 0, 4);
                        composerImpl5.j0(rememberedValue6);
                    }
                    g_2 cancelRef = (g_2) rememberedValue6;
                    String stringResource5 = q8.e_2.F(composerImpl5, R.string.sync_cancel);
                    ChannelCardComponents.TvButton((ag.a_2) cancelRef, androidx.compose.ui.focus.a_2.b(i1.o_2.a, this.modifier), ButtonStyle.Secondary, null, null, stringResource5, false, null, false, false, null, composerImpl5, 384, 0, 2008);
                } else {
                    composerImpl5.S();
                }
                return d0_2.a;
            }
            default: {
                // Cancel button
                o_2 composerImpl6 = (o_2) composer;
                if (composerImpl6.P(intValue & 1, (intValue & 3) != 2)) {
                    SettingsViewModel settingsViewModel5 = this.device;
                    boolean changed7 = composerImpl6.i(settingsViewModel5);
                    Object rememberedValue7 = composerImpl6.M();
                    // Identical to mode 2, except that the cancel reference is built with final
                    // argument 5 instead of 4.
                    if (changed7 || rememberedValue7 == w0.k.a) {
                        rememberedValue7 = new k0_2(0, settingsViewModel5, SettingsViewModel.class, "cancel", "cancel()V", 0, 5);
                        composerImpl6.j0(rememberedValue7);
                    }
                    g_2 cancelRef2 = (g_2) rememberedValue7;
                    String stringResource6 = q8.e_2.F(composerImpl6, R.string.sync_cancel);
                    ChannelCardComponents.TvButton((ag.a_2) cancelRef2, androidx.compose.ui.focus.a_2.b(i1.o_2.a, this.modifier), ButtonStyle.Secondary, null, null, stringResource6, false, null, false, false, null, composerImpl6, 384, 0, 2008);
                } else {
                    composerImpl6.S();
                }
                return d0_2.a;
            }
        }
    }
}
