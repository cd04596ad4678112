/*
 * The body of a navigation destination. It takes an s.g_2, an i5.i_2, the composer and an Integer,
 * and renders one of three screens by mode. Mode 0 shows ChannelDetailScreen, and mode 1 shows the
 * series detail for an id read from the i5.i_2's bundle. Any other mode obtains ProfilesViewModel
 * and ChannelHubViewModel and renders ProfileSelectionContent. In every branch, each callback
 * object is built only when the composer's i reports true for its inputs or M returns the w0.k.a
 * sentinel. The new object is then stored with j0; otherwise the object returned by M is reused.
 */
package app.home2;

import android.os.BaseBundle;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.a1_2;

import com.evvatra.brariren.data.database.model.Profile;

import java.util.List;

import app.channeldetail.ChannelDetailScreenKt;

import app.epg2.ChannelHubViewModel;

import app.playback2.SeriesDetailScreens;

import app.playlist.ui.AboutScreenKt;
import app.playlist.ui.ProfilesViewModel;

import app.di.ProfileNavigation;
import app.di.ChannelActionListener;
import app.di.ProfileActionHandler;

import app.slots.k2_2;
import app.slots.s0_2;

public final class ScreenViewModelContent implements ag.p_2 {

    public final int mode;
    /**
     * Every branch hands this to the listener objects it builds.
     */
    public final i5.b0_2 dataSource;
    /**
     * Passed unchanged to the rendered screen in all three modes.
     */
    public final ag.a_2 onSelect;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int i = this.mode;
        i5.b0_2 navigator = this.dataSource;
        switch (i) {
            case 0:
                // The s.g_2 argument is only null-checked. The i5.i_2 is read only in mode 1.
                s.g_2 legacySerializer = (s.g_2) obj;
                i5.i_2 playbackItem = (i5.i_2) obj2;
                w0.l_2 composer = (w0.l_2) obj3;
                ((Integer) obj4).getClass();
                legacySerializer.getClass();
                playbackItem.getClass();
                w0.o_2 composer2 = (w0.o_2) composer;
                // A new ProfileNavigation is created only if i returns true for the navigator or M
                // returns the sentinel; otherwise the stored one is reused. The two
                // ChannelActionListener values below follow the same steps.
                boolean i2 = composer2.i(navigator);
                Object value = composer2.M();
                s0_2 booleanState = w0.k.a;
                if (i2 || value == booleanState) {
                    value = new ProfileNavigation(navigator, 6);
                    composer2.j0(value);
                }
                ag.a_2 action = (ag.a_2) value;
                boolean i3 = composer2.i(navigator);
                Object value2 = composer2.M();
                if (i3 || value2 == booleanState) {
                    value2 = new ChannelActionListener(navigator, 7);
                    composer2.j0(value2);
                }
                ag.k function1 = (ag.k) value2;
                boolean i4 = composer2.i(navigator);
                Object value3 = composer2.M();
                if (i4 || value3 == booleanState) {
                    value3 = new ChannelActionListener(navigator, 8);
                    composer2.j0(value3);
                }
                // The three reused callbacks fill the first, fourth and fifth positions, and
                // onSelect goes second.
                ChannelDetailScreenKt.ChannelDetailScreen(action, this.onSelect, null, function1, (ag.k) value3, null, composer2, 0, 36);
                return mf.d0_2.a;
            case 1:
                s.g_2 legacySerializer2 = (s.g_2) obj;
                i5.i_2 playbackItem2 = (i5.i_2) obj2;
                w0.l_2 composer3 = (w0.l_2) obj3;
                ((Integer) obj4).getClass();
                legacySerializer2.getClass();
                playbackItem2.getClass();
                BaseBundle baseBundle = playbackItem2.r.a();
                // If r.a() gives no bundle, the id is -1. Otherwise the Android getInt call
                // returns 0 when the key is missing.
                int i5 = baseBundle != null ? baseBundle.getInt("seriesChannelId") : -1;
                w0.o_2 composer4 = (w0.o_2) composer3;
                boolean i6 = composer4.i(navigator);
                Object value4 = composer4.M();
                s0_2 booleanState2 = w0.k.a;
                if (i6 || value4 == booleanState2) {
                    value4 = new ProfileNavigation(navigator, 5);
                    composer4.j0(value4);
                }
                ag.a_2 action2 = (ag.a_2) value4;
                boolean i7 = composer4.i(navigator);
                Object value5 = composer4.M();
                if (i7 || value5 == booleanState2) {
                    value5 = new ChannelActionListener(navigator, 6);
                    composer4.j0(value5);
                }
                // HomeNavGraph types seriesChannelId as int through FieldUpdater mode 5, so
                // renaming either side breaks this lookup.
                SeriesDetailScreens.renderSeriesDetail(i5, action2, (ag.k) value5, this.onSelect, null, composer4, 0);
                return mf.d0_2.a;
            default:
                s.g_2 legacySerializer3 = (s.g_2) obj;
                i5.i_2 playbackItem3 = (i5.i_2) obj2;
                w0.l_2 composer5 = (w0.l_2) obj3;
                ((Integer) obj4).getClass();
                legacySerializer3.getClass();
                playbackItem3.getClass();
                w0.o_2 composer6 = (w0.o_2) composer5;
                composer6.Z(1890788296);
                // If no ViewModelStoreOwner is found, h6.m_2.r is called with the message below.
                ViewModelStoreOwner viewModelStoreOwner = a5.b_2.a(composer6);
                if (viewModelStoreOwner != null) {
                    a1_2 fork = b9.b_2.h(viewModelStoreOwner, composer6);
                    composer6.Z(1729797275);
                    // The creation extras come from the owner's default factory when it implements
                    // HasDefaultViewModelProviderFactory; otherwise z4.a_2.b is used.
                    z4.c_2 extras = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwner).getDefaultViewModelCreationExtras() : z4.a_2.b;
                    ViewModel viewModel = cg.a_2.Q(ProfilesViewModel.class, viewModelStoreOwner, fork, extras, composer6);
                    composer6.p(false);
                    composer6.p(false);
                    ProfilesViewModel profilesViewModel = (ProfilesViewModel) viewModel;
                    composer6.Z(1890788296);
                    // Repeats the same lookup steps for ChannelHubViewModel, including the nested
                    // null check.
                    ViewModelStoreOwner viewModelStoreOwner2 = a5.b_2.a(composer6);
                    if (viewModelStoreOwner2 != null) {
                        a1_2 fork2 = b9.b_2.h(viewModelStoreOwner2, composer6);
                        composer6.Z(1729797275);
                        z4.c_2 extras2 = viewModelStoreOwner2 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwner2).getDefaultViewModelCreationExtras() : z4.a_2.b;
                        ViewModel viewModel2 = cg.a_2.Q(ChannelHubViewModel.class, viewModelStoreOwner2, fork2, extras2, composer6);
                        composer6.p(false);
                        composer6.p(false);
                        ChannelHubViewModel channelHubViewModel = (ChannelHubViewModel) viewModel2;
                        k2_2 f = r0.k.f(profilesViewModel.profiles, composer6);
                        k2_2 f2 = r0.k.f(channelHubViewModel.channelNumberState, composer6);
                        // The current list of profiles and the channel number value are passed to
                        // ProfileSelectionContent as its first and fifth arguments.
                        List list = (List) f.getValue();
                        // The state value must be a Number. A non-integral value would be
                        // truncated by intValue.
                        int intValue = ((Number) f2.getValue()).intValue();
                        i1.r_2 q = androidx.compose.foundation.layout.a_2.q(i1.o_2.a, 80, 0.0f, 0.0f, 0.0f, 14);
                        // A bitwise OR is used, so i is called for both the hub view model and the
                        // navigator. The handler is rebuilt if either call returns true.
                        boolean i8 = composer6.i(channelHubViewModel) | composer6.i(navigator);
                        Object value6 = composer6.M();
                        s0_2 booleanState3 = w0.k.a;
                        if (i8 || value6 == booleanState3) {
                            value6 = new ProfileActionHandler(channelHubViewModel, navigator, 1);
                            composer6.j0(value6);
                        }
                        ag.k function12 = (ag.k) value6;
                        boolean i9 = composer6.i(navigator);
                        Object value7 = composer6.M();
                        if (i9 || value7 == booleanState3) {
                            value7 = new ProfileNavigation(navigator, 4);
                            composer6.j0(value7);
                        }
                        // The int flag argument is Profile.$stable combined with 196608 by bitwise
                        // OR.
                        AboutScreenKt.ProfileSelectionContent(list, function12, this.onSelect, (ag.a_2) value7, intValue, q, composer6, Profile.$stable | 196608, 0);
                        return mf.d0_2.a;
                    }
                    // Reached when the second owner lookup finds nothing.
                    h6.m_2.r("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                } else {
                    // Reached when the first owner lookup finds nothing, before any view model is
                    // obtained.
                    h6.m_2.r("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                // Both missing-owner paths end here, returning null rather than the shared
                // mf.d0_2.a result.
                return null;
        }
    }

    /**
     * The mode is the last parameter but is stored first. The other two parameters keep their
     * order.
     */
    public ScreenViewModelContent(i5.b0_2 dataSource, ag.a_2 onSelect, int mode) {
        this.mode = mode;
        this.dataSource = dataSource;
        this.onSelect = onSelect;
    }

}
