/*
 * Puts three small composable calls behind one two-argument callback, chosen by kind: a trial
 * banner, a channel player, or one option label in a settings picker. Each constructor sets kind
 * and stores its arguments in payload, state and index. Their types differ per kind, so invoke
 * casts them back according to kind.
 */
package app.home2;

import com.evvatra.brariren.data.database.model.Channel;

import app.settings.SettingState;

import he.Function2;

import i1.Modifier;

import app.epg.TvGuideScreenKt;

import sd.Unit;

import t0.z1_2;

import app.home3.EpgSettingsContent;

import w0.Composer;
import w0.ComposerImpl;
import w0.l2_2;
import w0.v_2;

public final class ChannelRowContent implements Function2 {
    public final Object payload;

    /**
     * Set to 0, 1 or 2 by the constructors; invoke treats every value other than 0 and 1 as the
     * settings label.
     */
    public final int kind;

    /**
     * For kind 0 this is the first argument to TrialBanner. For kind 1 it is the flags value sent
     * on to ChannelPlayer. For kind 2 it is compared with the setting's current value.
     */
    public final int index;
    public final Object state;

    public ChannelRowContent(int index, int i2, Modifier modifier, String str) {
        this.kind = 0;
        this.index = index;
        this.payload = str;
        this.state = modifier;
    }

    public ChannelRowContent(Channel channel, Modifier modifier, int i) {
        this.kind = 1;
        this.payload = channel;
        this.state = modifier;
        this.index = i;
    }

    public ChannelRowContent(String str, int i, SettingState settingState) {
        this.kind = 2;
        this.payload = str;
        this.index = i;
        this.state = settingState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                String str = (String) this.payload;
                Modifier modifier = (Modifier) this.state;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // The banner always gets v_2.G(1); the incoming int is only null-checked.
                int G = v_2.G(1);
                HomeScreensKt.TrialBanner(this.index, G, modifier, str, composer);
                return unit;
            case 1:
                Channel channel = (Channel) this.payload;
                Modifier modifier2 = (Modifier) this.state;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int index = this.index;
                // index | 1 sets the low bit before v_2.G, so a stored 0 gives G(1) and a stored 6
                // gives G(7).
                int G2 = v_2.G(index | 1);
                TvGuideScreenKt.ChannelPlayer(channel, modifier2, composer2, G2);
                return unit;
            default:
                String str2 = (String) this.payload;
                l2_2 state = ((SettingState) this.state).valueState;
                int i2 = this.index;
                Composer composer3 = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // The label is highlighted when this option's index equals the setting's current
                // value, which is read anew on each call. With index 2 and value 2 it uses
                // EpgSettingsContent.accentColor and w2.l_2.p; otherwise it uses p1.r_2.d and
                // w2.l_2.i.
                if ((((ComposerImpl) composer3).P(intValue & 1, (intValue & 3) != 2)) != false) {
                    z1_2.b(
                            str2,
                            null,
                            i2 == ((Number) state.getValue()).intValue() ? EpgSettingsContent.accentColor : p1.r_2.d,
                            0L,
                            i2 == ((Number) state.getValue()).intValue() ? w2.l_2.p : w2.l_2.i,
                            null,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            (ComposerImpl) composer3,
                            0,
                            0,
                            262074
                    );
                } else {
                    ((ComposerImpl) composer3).S();
                }
                return unit;
        }
    }
}
