/*
 * A single function type whose behaviour is chosen by a construction-time mode, with cases 0 to 28
 * plus a default. Modes 0 to 8 set the type and flags of an i5.h_2 holder's a object; HomeNavGraph
 * uses these to describe its route arguments. Modes 10 to 14 set fields on an i5.f0_2 builder, and
 * modes 16, 19 and 22 act on n1 objects. Modes 15, 17, 18 and 23 compute a result from an Integer,
 * and mode 24 onward tests one Character. Modes 9, 20 and 21 change nothing.
 */
package app.home2;

import app.ui.channels.TrackInfo;

import app.playback2.ChannelDetailContent;
import app.playback2.TriangleShape;

public final class FieldUpdater implements ag.k {

    public final int mode;

    public FieldUpdater(int i) {
        this.mode = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // All three type values are read before the switch, whether or not the chosen case uses
        // them.
        int i = this.mode;
        i5.d_2 longType = i5.l0_2.d_3;
        i5.d_2 intType = i5.l0_2.b;
        i5.d_2 stringType = i5.l0_2.j;
        switch (i) {
            case 0:
                // Sets the type to stringType and raises flag a. Case 8 does the same, and
                // HomeNavGraph uses cases 0 and 8 for latestMode and categoryTag.
                i5.h_2 stateHolder = (i5.h_2) obj;
                stateHolder.getClass();
                i5.f_2 playbackState = stateHolder.a;
                playbackState.c = stringType;
                playbackState.a = true;
                return mf.d0_2.a;
            case 1:
                // Cases 1, 6 and 7 set only the type to stringType and leave the flags alone. They
                // serve contentType, playlistUrl and categoryName.
                i5.h_2 stateHolder2 = (i5.h_2) obj;
                stateHolder2.getClass();
                stateHolder2.a.c = stringType;
                return mf.d0_2.a;
            case 2:
                // Cases 2 and 5 set intType. They back channelId and seriesChannelId.
                i5.h_2 stateHolder3 = (i5.h_2) obj;
                stateHolder3.getClass();
                stateHolder3.a.c = intType;
                return mf.d0_2.a;
            case 3:
                // Cases 3 and 4 set longType, store 0L in d and raise flag b. They back the
                // savedProgressMs and savedDurationMs query arguments.
                i5.h_2 stateHolder4 = (i5.h_2) obj;
                stateHolder4.getClass();
                i5.f_2 playbackState2 = stateHolder4.a;
                playbackState2.c = longType;
                playbackState2.d = 0L;
                playbackState2.b = true;
                return mf.d0_2.a;
            case 4:
                i5.h_2 stateHolder5 = (i5.h_2) obj;
                stateHolder5.getClass();
                i5.f_2 playbackState3 = stateHolder5.a;
                playbackState3.c = longType;
                playbackState3.d = 0L;
                playbackState3.b = true;
                return mf.d0_2.a;
            case 5:
                i5.h_2 stateHolder6 = (i5.h_2) obj;
                stateHolder6.getClass();
                stateHolder6.a.c = intType;
                return mf.d0_2.a;
            case 6:
                i5.h_2 stateHolder7 = (i5.h_2) obj;
                stateHolder7.getClass();
                stateHolder7.a.c = stringType;
                return mf.d0_2.a;
            case 7:
                i5.h_2 stateHolder8 = (i5.h_2) obj;
                stateHolder8.getClass();
                stateHolder8.a.c = stringType;
                return mf.d0_2.a;
            case 8:
                i5.h_2 stateHolder9 = (i5.h_2) obj;
                stateHolder9.getClass();
                i5.f_2 playbackState4 = stateHolder9.a;
                playbackState4.c = stringType;
                playbackState4.a = true;
                return mf.d0_2.a;
            case 9:
                ((Boolean) obj).getClass();
                // Only null-checks the Boolean. Reading ContentPadding does not affect the result,
                // beyond triggering HomeScreenKt's class initialisation on first access.
                a0.u0_2 contentPadding = HomeScreenKt.ContentPadding;
                return mf.d0_2.a;
            case 10:
                // Cases 10, 11 and 14 only raise flag b on the builder.
                i5.f0_2 routeBuilder = (i5.f0_2) obj;
                routeBuilder.getClass();
                routeBuilder.b = true;
                return mf.d0_2.a;
            case 11:
                i5.f0_2 routeBuilder2 = (i5.f0_2) obj;
                routeBuilder2.getClass();
                routeBuilder2.b = true;
                return mf.d0_2.a;
            case 12:
                i5.f0_2 routeBuilder3 = (i5.f0_2) obj;
                routeBuilder3.getClass();
                // Passes the ProfileSelector route and -1 to the builder, then sets e and b and
                // clears f. Case 13 does the same for Foryou but leaves e false.
                routeBuilder3.b(id.PlaylistType.ProfileSelector.route());
                routeBuilder3.a(-1);
                routeBuilder3.e = true;
                routeBuilder3.f = false;
                routeBuilder3.b = true;
                return mf.d0_2.a;
            case 13:
                i5.f0_2 routeBuilder4 = (i5.f0_2) obj;
                routeBuilder4.getClass();
                routeBuilder4.b(id.PlaylistType.Foryou.route());
                routeBuilder4.a(-1);
                routeBuilder4.e = false;
                routeBuilder4.f = false;
                routeBuilder4.b = true;
                return mf.d0_2.a;
            case 14:
                i5.f0_2 routeBuilder5 = (i5.f0_2) obj;
                routeBuilder5.getClass();
                routeBuilder5.b = true;
                return mf.d0_2.a;
            case 15:
                // Hands the Integer and the literal "season|" to d.n_2.g and returns whatever that
                // call produces.
                return d.n_2.g((Integer) obj, "season|");
            case 16:
                n1.a_2 workEvent = (n1.a_2) obj;
                workEvent.getClass();
                workEvent.b = true;
                return mf.d0_2.a;
            case 17:
                // Integer division truncates toward zero: 10 gives 2 and -5 gives -1. Case 18 is
                // identical, and case 23 divides by 3, so 10 gives 3. A null argument throws on
                // unboxing.
                return Integer.valueOf(((Integer) obj).intValue() / 4);
            case 18:
                return Integer.valueOf(((Integer) obj).intValue() / 4);
            case 19:
                n1.l_2 jobObserver = (n1.l_2) obj;
                jobObserver.getClass();
                // Passes a new mode-16 instance, which raises flag b on an n1.a_2, to the
                // observer's d method.
                jobObserver.d(new FieldUpdater(16));
                return mf.d0_2.a;
            case 20:
                ((TrackInfo) obj).getClass();
                return mf.d0_2.a;
            case 21:
                // Case 20 and this case change nothing. This case has no getClass call, so null
                // passes through, while a value that is not a TrackInfo throws ClassCastException.
                TrackInfo trackInfo = (TrackInfo) obj;
                TriangleShape triangleShape = ChannelDetailContent.dividerBrush;
                return mf.d0_2.a;
            case 22:
                n1.l_2 jobObserver2 = (n1.l_2) obj;
                jobObserver2.getClass();
                // Passes the static n1.r_2.c value to the observer's g method.
                jobObserver2.g(n1.r_2.c);
                return mf.d0_2.a;
            case 23:
                return Integer.valueOf(((Integer) obj).intValue() / 3);
            case 24:
                // Cases 24 and 25 match '-', case 26 matches 'T' or 't', and cases 27 and 28 match
                // ':'. A null Character throws NullPointerException on unboxing.
                return Boolean.valueOf(((Character) obj).charValue() == '-');
            case 25:
                return Boolean.valueOf(((Character) obj).charValue() == '-');
            case 26:
                return Boolean.valueOf(((Character) obj).charValue() == 'T' || ((Character) obj).charValue() == 't');
            case 27:
                return Boolean.valueOf(((Character) obj).charValue() == ':');
            case 28:
                return Boolean.valueOf(((Character) obj).charValue() == ':');
            default:
                // true for an ASCII digit
                char charValue = (Character) obj;
                // ':' is the character right after '9', so this range admits exactly '0' to '9'.
                // For example, '5' gives true and ':' gives false.
                return Boolean.valueOf('0' <= charValue && charValue < ':');
        }
    }
}
