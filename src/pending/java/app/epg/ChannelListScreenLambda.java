/*
 * Bundles the full argument set of EpgScreenKt.EpgContent so the content can be recomposed with
 * the same inputs: the constructor copies twenty-one values plus a flag word, the generic invoke
 * unboxes the composer and change int, and the typed invoke forwards everything to EpgContent. The
 * stored fields are final, so a new instance is needed whenever any input changes.
 */
package app.epg;

import androidx.compose.runtime.Composer;

import app.livetv.ChannelsScreenKt;

import app.ui.lambdas.d0_2;

import i1.u_2;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import u.n1_2;

import w0.v_2;

public final class ChannelListScreenLambda implements Function2 {
    public final List channels;
    public final Map programmes;
    public final n1_2 listState;
    public final d0_2 layoutParams;
    public final long startTime;
    public final Function1 headerContent;
    public final Function1 footerContent;
    public final Function2 itemContent;
    public final Function0 onUp;
    public final Function0 onDown;
    public final Function0 onLeft;
    public final Function0 onRight;
    public final Function0 onEnter;
    public final Function0 onBack;
    public final Set visibleIds;
    public final int selectedIndex;
    public final long currentTime;
    public final Function2 overlayContent;
    public final int rowCount;
    public final n1.r_2 colors;
    public final u_2 textStyle;
    /**
     * Flag word taken from the constructor's last argument; unlike the other inputs it is not
     * passed through unchanged but is combined with 1 before each call.
     */
    public final int $composableFilterTrailingLambda;

    public ChannelListScreenLambda(List channels, Map programmes, n1_2 listState, d0_2 layoutParams, long startTime, Function1 headerContent, Function1 footerContent, Function2 itemContent, Function0 onUp, Function0 onDown, Function0 onLeft, Function0 onRight, Function0 onEnter, Function0 onBack, Set visibleIds, int selectedIndex, long currentTime, Function2 overlayContent, int rowCount, n1.r_2 colors, u_2 textStyle, int i) {
        float dpPerMinute = ChannelsScreenKt.dpPerMinute;
        this.channels = channels;
        this.programmes = programmes;
        this.listState = listState;
        this.layoutParams = layoutParams;
        this.startTime = startTime;
        this.headerContent = headerContent;
        this.footerContent = footerContent;
        this.itemContent = itemContent;
        this.onUp = onUp;
        this.onDown = onDown;
        this.onLeft = onLeft;
        this.onRight = onRight;
        this.onEnter = onEnter;
        this.onBack = onBack;
        this.visibleIds = visibleIds;
        this.selectedIndex = selectedIndex;
        this.currentTime = currentTime;
        this.overlayContent = overlayContent;
        this.rowCount = rowCount;
        this.colors = colors;
        this.textStyle = textStyle;
        this.$composableFilterTrailingLambda = i;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        float dpPerMinute = ChannelsScreenKt.dpPerMinute;
        // The second argument must be an Integer; its value is not used by the typed invoke, which
        // relies only on the stored flag word.
        invoke((Composer) composer, ((Integer) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Setting the lowest bit makes the value handed to v_2.G always odd: a stored flag word of
        // 4 becomes 5, and 5 stays 5. The composer is the only input that differs between calls.
        EpgScreenKt.EpgContent(this.channels, this.programmes, this.listState, this.layoutParams, this.startTime, this.headerContent, this.footerContent, this.itemContent, this.onUp, this.onDown, this.onLeft, this.onRight, this.onEnter, this.onBack, this.visibleIds, this.selectedIndex, this.currentTime, this.overlayContent, this.rowCount, this.colors, this.textStyle, composer, v_2.G(this.$composableFilterTrailingLambda | 1));
    }
}
