/*
 * Holds one programme panel's inputs and replays them into TvGuideScreenKt.ProgrammeInfoPanel with
 * the supplied composer whenever the two-argument invoke runs.
 */
package app.epg;

import androidx.compose.runtime.Composer;

import com.evvatra.brariren.data.database.model.Channel;
import com.evvatra.brariren.data.database.model.Programme;

import i1.u_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import w0.v_2;

public final class ProgrammeDetailLambda implements Function2 {
    public final Channel channel;
    public final Programme programme;
    public final boolean showProgress;
    public final String title;
    public final String subtitle;
    public final boolean isLive;
    public final u_2 textStyle;

    /**
     * The last int argument is not kept; the typed invoke passes a fixed v_2.G(1) instead.
     */
    public ProgrammeDetailLambda(Channel channel, Programme programme, boolean showProgress, String title, String subtitle, boolean isLive, u_2 textStyle, int i) {
        this.channel = channel;
        this.programme = programme;
        this.showProgress = showProgress;
        this.title = title;
        this.subtitle = subtitle;
        this.isLive = isLive;
        this.textStyle = textStyle;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Casts the composer and unboxes the Integer change value; a non-Integer second argument
        // throws ClassCastException before the panel call.
        invoke((Composer) composer, ((Integer) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        TvGuideScreenKt.ProgrammeInfoPanel(this.channel, this.programme, this.showProgress, this.title, this.subtitle, this.isLive, this.textStyle, composer, v_2.G(1));
    }
}
