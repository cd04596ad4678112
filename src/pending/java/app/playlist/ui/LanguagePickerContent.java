/*
 * Renders a language settings section in which kind selects both the header text and the
 * SectionListContent variant. Kinds 0 and 2 use the audio-language title and kinds 1 and 3 the
 * subtitle-language title. They pass SectionListContent kinds 1, 2, 0 and 3 respectively. Every
 * case shares the same languages list and profileState.
 */
package app.playlist.ui;

import com.evvatra.brariren.tv.R;

import java.util.List;

public final class LanguagePickerContent implements ag.Function3 {
    public final int kind;
    public final List languages;
    public final w0.y0_2 profileState;

    public LanguagePickerContent(List list, w0.y0_2 settableValue, int i) {
        this.kind = i;
        this.languages = list;
        this.profileState = settableValue;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.kind;
        c0.c_2 cardScope = (c0.c_2) obj;
        app.slots.Composer composer = (app.slots.Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        // A null cardScope throws NullPointerException here.
        cardScope.getClass();
        // Only bits 0 and 4 of the flags matter. changed is false only when bit 4 is set and bit 0
        // is clear: 16 gives false, while 17 or 0 give true.
        int dirty = intValue & 17;
        switch (i) {
            case 0: {
                boolean changed = dirty != 16;
                app.slots.ComposerImpl composerImpl = (app.slots.ComposerImpl) composer;
                // When P returns false, the header is not composed and skipToGroupEnd runs
                // instead.
                if (composerImpl.P(intValue & 1, changed)) {
                    ProfileScreensKt.SettingsSectionHeader(app.media.util.MediaHelpers.getStringResource(composerImpl, R.string.ui_profile_audio_language),
                            e1.i_2.d(1465644090, new SectionListContent(languages, profileState, 1), composerImpl),
                            composerImpl, 48);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return mf.Unit.INSTANCE;
            }
            case 1: {
                boolean changed = dirty != 16;
                app.slots.ComposerImpl composerImpl = (app.slots.ComposerImpl) composer;
                if (composerImpl.P(intValue & 1, changed)) {
                    ProfileScreensKt.SettingsSectionHeader(app.media.util.MediaHelpers.getStringResource(composerImpl, R.string.ui_profile_subtitle_language),
                            e1.i_2.d(1641972347, new SectionListContent(languages, profileState, 2), composerImpl),
                            composerImpl, 48);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return mf.Unit.INSTANCE;
            }
            case 2: {
                boolean changed = dirty != 16;
                app.slots.ComposerImpl composerImpl = (app.slots.ComposerImpl) composer;
                if (composerImpl.P(intValue & 1, changed)) {
                    // Uses the same title as kind 0; only the SectionListContent kind (0 instead
                    // of 1) and the group number differ.
                    ProfileScreensKt.SettingsSectionHeader(app.media.util.MediaHelpers.getStringResource(composerImpl, R.string.ui_profile_audio_language),
                            e1.i_2.d(2031864132, new SectionListContent(languages, profileState, 0), composerImpl),
                            composerImpl, 48);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return mf.Unit.INSTANCE;
            }
            default: {
                boolean changed = dirty != 16;
                app.slots.ComposerImpl composerImpl = (app.slots.ComposerImpl) composer;
                if (composerImpl.P(intValue & 1, changed)) {
                    // Uses the same title as kind 1, with SectionListContent kind 3.
                    ProfileScreensKt.SettingsSectionHeader(app.media.util.MediaHelpers.getStringResource(composerImpl, R.string.ui_profile_subtitle_language),
                            e1.i_2.d(1120984389, new SectionListContent(languages, profileState, 3), composerImpl),
                            composerImpl, 48);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return mf.Unit.INSTANCE;
            }
        }
    }
}
