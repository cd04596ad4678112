/*
 * A single-method mapper whose behaviour is picked by variant and covers unrelated jobs: calling
 * a(false) on n1.l_2 values, turning survey enums into and out of their string values, simple
 * number transforms, describing an audio device, and two drawing steps. Each branch casts its
 * argument to the type that branch expects, so a caller must pair a variant with the matching
 * input or get a ClassCastException.
 */
package app.playback3;

import android.media.AudioDeviceInfo;

import app.audio.AudioDeviceMonitor;
import app.ui.channels.TrackInfo;
import com.posthog.surveys.SurveyAppearancePosition;
import com.posthog.surveys.SurveyAppearanceWidgetType;
import com.posthog.surveys.SurveyMatchType;
import com.posthog.surveys.SurveyQuestionType;
import com.posthog.surveys.SurveyRatingDisplayType;
import com.posthog.surveys.SurveySchedule;
import com.posthog.surveys.SurveyType;
import subtitles.SubtitleHit;

public final class ValueMapper implements ag.k {

    public final int variant;

    /**
     * Used for the audio-device case: it fixes variant 26 and does not keep the monitor.
     */
    public ValueMapper(AudioDeviceMonitor monitor) {
        this.variant = 26;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0: {
                n1.l_2 handle = (n1.l_2) obj;
                // The getClass() calls in these branches only make a null argument fail with
                // NullPointerException before it is used.
                handle.getClass();
                handle.a(false);
                return mf.d0_2.a;
            }
            case 1: {
                // Cases 1 and 24 return the Integer unchanged, and the intValue() call makes a
                // null argument fail here.
                Integer value = (Integer) obj;
                value.intValue();
                return value;
            }
            case 2: {
                n1.l_2 handle2 = (n1.l_2) obj;
                handle2.getClass();
                handle2.a(false);
                return mf.d0_2.a;
            }
            case 3: {
                n1.l_2 handle3 = (n1.l_2) obj;
                handle3.getClass();
                handle3.a(false);
                return mf.d0_2.a;
            }
            case 4: {
                // The argument is cast, so a wrong type still throws, but its contents are
                // ignored.
                TrackInfo trackInfo = (TrackInfo) obj;
                return mf.d0_2.a;
            }
            case 5: {
                // Odd cases 5 to 17 turn a survey enum into its string through getValue. The even
                // case after each one maps a string back with the matching Companion.fromValue, so
                // each pair covers one survey enum type in both directions.
                SurveyAppearancePosition surveyAppearancePosition = (SurveyAppearancePosition) obj;
                surveyAppearancePosition.getClass();
                return surveyAppearancePosition.getValue();
            }
            case 6: {
                String str = (String) obj;
                str.getClass();
                return SurveyAppearancePosition.Companion.fromValue(str);
            }
            case 7: {
                SurveyAppearanceWidgetType surveyAppearanceWidgetType = (SurveyAppearanceWidgetType) obj;
                surveyAppearanceWidgetType.getClass();
                return surveyAppearanceWidgetType.getValue();
            }
            case 8: {
                String str2 = (String) obj;
                str2.getClass();
                return SurveyAppearanceWidgetType.Companion.fromValue(str2);
            }
            case 9: {
                SurveyMatchType surveyMatchType = (SurveyMatchType) obj;
                surveyMatchType.getClass();
                return surveyMatchType.getValue();
            }
            case 10: {
                String str3 = (String) obj;
                str3.getClass();
                return SurveyMatchType.Companion.fromValue(str3);
            }
            case 11: {
                SurveyQuestionType surveyQuestionType = (SurveyQuestionType) obj;
                surveyQuestionType.getClass();
                return surveyQuestionType.getValue();
            }
            case 12: {
                String str4 = (String) obj;
                str4.getClass();
                return SurveyQuestionType.Companion.fromValue(str4);
            }
            case 13: {
                SurveyRatingDisplayType surveyRatingDisplayType = (SurveyRatingDisplayType) obj;
                surveyRatingDisplayType.getClass();
                return surveyRatingDisplayType.getValue();
            }
            case 14: {
                String str5 = (String) obj;
                str5.getClass();
                return SurveyRatingDisplayType.Companion.fromValue(str5);
            }
            case 15: {
                SurveySchedule surveySchedule = (SurveySchedule) obj;
                surveySchedule.getClass();
                return surveySchedule.getValue();
            }
            case 16: {
                String str6 = (String) obj;
                str6.getClass();
                return SurveySchedule.Companion.fromValue(str6);
            }
            case 17: {
                SurveyType surveyType = (SurveyType) obj;
                surveyType.getClass();
                return surveyType.getValue();
            }
            case 18: {
                String str7 = (String) obj;
                str7.getClass();
                return SurveyType.Companion.fromValue(str7);
            }
            case 19: {
                n1.l_2 handle4 = (n1.l_2) obj;
                handle4.getClass();
                handle4.a(false);
                return mf.d0_2.a;
            }
            case 20: {
                SubtitleHit subtitleHit = (SubtitleHit) obj;
                subtitleHit.getClass();
                return subtitleHit.fileId;
            }
            case 21:
                // Adds 180000 to the given Long, so 20000 becomes 200000.
                return Long.valueOf(((Long) obj).longValue() + 180000L);
            case 22:
                // Negates the Integer, so 7 becomes -7; Integer.MIN_VALUE overflows and comes back
                // unchanged.
                return Integer.valueOf(-((Integer) obj).intValue());
            case 23:
                return Integer.valueOf(-((Integer) obj).intValue());
            case 24: {
                Integer value2 = (Integer) obj;
                value2.intValue();
                return value2;
            }
            case 25:
                // The int is widened before the multiply, so large inputs don't overflow: 3000000
                // gives 3000000000, which is beyond the int range.
                return Long.valueOf((long) ((Integer) obj).intValue() * 1000);
            case 26: {
                AudioDeviceInfo audioDeviceInfo = (AudioDeviceInfo) obj;
                audioDeviceInfo.getClass();
                // The device text comes from AudioDeviceMonitor.describeDevice.
                return AudioDeviceMonitor.describeDevice(audioDeviceInfo);
            }
            case 27: {
                p1.y_2 layerScope = (p1.y_2) obj;
                layerScope.getClass();
                ((p1.o0) layerScope).b(0.6f);
                return mf.d0_2.a;
            }
            case 28: {
                r1.c_2 drawScope = (r1.c_2) obj;
                // Case 28 calls b on the draw scope first and then r1.e_2.s, in that order.
                drawScope.getClass();
                ((h2.e0_2) drawScope).b();
                r1.e_2.s(drawScope, p1.q_2.c(p1.q_2.b, 0.4f), 0L, 0L, 0.0f, null, 126);
                return mf.d0_2.a;
            }
            default:
                return ((SurveyAppearancePosition.Companion) null).a((SurveyAppearancePosition) obj);
        }
    }

    /**
     * Variants 0 to 28 pick their own case, and any other value falls through to the default
     * branch.
     */
    public ValueMapper(int variant) {
        this.variant = variant;
    }
}
