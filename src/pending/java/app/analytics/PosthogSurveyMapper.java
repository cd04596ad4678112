/*
 * Single function object whose invoke runs one of many unrelated one-argument bodies, chosen by
 * the variant fixed at construction. Depending on the variant, it configures a serialization
 * payload, sets a layer's alpha, extracts a key or id from a provider, playlist, source or
 * profile, applies a locale selection, returns a fade transition, or returns the first half of a
 * pair. The argument's runtime type has to match what the chosen branch casts it to, or invoke
 * fails with a ClassCastException.
 */
package app.analytics;

import animation.Transitions;

import animspec.AnimationSpecs;

import app.epg2.ChannelHubViewModel;

import app.playlist.ui.ProviderEpgSource;
import app.playlist.ui.Source;

import appsettings.LocaleApplier;

import base.Pair;
import base.Unit;

import com.evvatra.brariren.data.database.model.Playlist;
import com.evvatra.brariren.data.database.model.Profile;
import com.posthog.surveys.SurveyAppearanceWidgetType;
import com.posthog.surveys.SurveyMatchType;
import com.posthog.surveys.SurveyQuestionBranchingType;
import com.posthog.surveys.SurveyQuestionType;
import com.posthog.surveys.SurveyRatingDisplayType;
import com.posthog.surveys.SurveySchedule;
import com.posthog.surveys.SurveyTextContentType;
import com.posthog.surveys.SurveyType;

import functions.Function1;

import graphics.LayerScope;
import graphics.LayerScopeImpl;

import localization.LocaleSet;

import serialization.SyncPayload;

// Single-argument lambda bodies selected by variant
public final class PosthogSurveyMapper implements Function1 {
    /**
     * Selects the branch of invoke. Values 0 to 28 each have a case of their own, and any other
     * value falls to the default pair branch. The field is final, so one instance always runs the
     * same branch.
     */
    public final int variant;

    /**
     * Does not read the view model it receives and fixes the variant at 25, so invoke treats its
     * argument as a locale tag string.
     */
    public PosthogSurveyMapper(ChannelHubViewModel channelHubViewModel) {
        this.variant = 25;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return ((SurveyAppearanceWidgetType.Companion) null).a((SurveyAppearanceWidgetType) obj);
            case 1:
                return ((SurveyMatchType.Companion) null).a((SurveyMatchType) obj);
            case 2:
                return ((SurveyQuestionBranchingType.Companion) null).a((SurveyQuestionBranchingType) obj);
            case 3:
                return ((SurveyQuestionType.Companion) null).a((SurveyQuestionType) obj);
            case 4:
                return ((SurveyRatingDisplayType.Companion) null).a((SurveyRatingDisplayType) obj);
            case 5:
                return ((SurveySchedule.Companion) null).a((SurveySchedule) obj);
            case 6:
                return ((SurveyTextContentType.Companion) null).a((SurveyTextContentType) obj);
            case 7:
                return ((SurveyType.Companion) null).a((SurveyType) obj);
            // Turns on lenient parsing and tolerance of unknown keys on the payload it is given.
            // The result is only Unit, so the effect lives in the mutated payload.
            case 8: {
                SyncPayload payload = (SyncPayload) obj;
                payload.ignoreUnknownKeys = true;
                payload.isLenient = true;
                return Unit.INSTANCE;
            }
            // Cases 9 to 20 differ only in the alpha they set: 0.8 for 9, 14, 15 and 20, and 0.6
            // for the rest. Each needs the scope to be a LayerScopeImpl for the cast to succeed.
            case 9: {
                LayerScope scope = (LayerScope) obj;
                ((LayerScopeImpl) scope).setAlpha(0.8F);
                return Unit.INSTANCE;
            }
            case 10: {
                LayerScope scope = (LayerScope) obj;
                ((LayerScopeImpl) scope).setAlpha(0.6F);
                return Unit.INSTANCE;
            }
            case 11: {
                LayerScope scope = (LayerScope) obj;
                ((LayerScopeImpl) scope).setAlpha(0.6F);
                return Unit.INSTANCE;
            }
            case 12: {
                LayerScope scope = (LayerScope) obj;
                ((LayerScopeImpl) scope).setAlpha(0.6F);
                return Unit.INSTANCE;
            }
            case 13: {
                LayerScope scope = (LayerScope) obj;
                ((LayerScopeImpl) scope).setAlpha(0.6F);
                return Unit.INSTANCE;
            }
            case 14: {
                LayerScope scope = (LayerScope) obj;
                ((LayerScopeImpl) scope).setAlpha(0.8F);
                return Unit.INSTANCE;
            }
            case 15: {
                LayerScope scope = (LayerScope) obj;
                ((LayerScopeImpl) scope).setAlpha(0.8F);
                return Unit.INSTANCE;
            }
            case 16: {
                LayerScope scope = (LayerScope) obj;
                ((LayerScopeImpl) scope).setAlpha(0.6F);
                return Unit.INSTANCE;
            }
            case 17: {
                LayerScope scope = (LayerScope) obj;
                ((LayerScopeImpl) scope).setAlpha(0.6F);
                return Unit.INSTANCE;
            }
            case 18: {
                LayerScope scope = (LayerScope) obj;
                ((LayerScopeImpl) scope).setAlpha(0.6F);
                return Unit.INSTANCE;
            }
            case 19: {
                LayerScope scope = (LayerScope) obj;
                ((LayerScopeImpl) scope).setAlpha(0.6F);
                return Unit.INSTANCE;
            }
            case 20: {
                LayerScope scope = (LayerScope) obj;
                ((LayerScopeImpl) scope).setAlpha(0.8F);
                return Unit.INSTANCE;
            }
            // Cases 21 to 24 each map an item to a key or id. Here a provider whose id is "abc"
            // yields "provider_abc".
            case 21: {
                ProviderEpgSource provider = (ProviderEpgSource) obj;
                return "provider_".concat(provider.id);
            }
            case 22: {
                Playlist playlist = (Playlist) obj;
                return playlist.getUrl();
            }
            case 23: {
                Source source = (Source) obj;
                return source.key();
            }
            case 24: {
                Profile profile = (Profile) obj;
                return profile.getId();
            }
            // The literal "system" selects the platform default locale set. Any other string is
            // parsed as language tags, and either result is then handed to LocaleApplier.
            case 25: {
                String tags = (String) obj;
                LocaleSet locales;
                if (tags.equals("system")) {
                    locales = LocaleSet.systemDefault;
                } else {
                    locales = LocaleSet.fromTags(tags);
                }
                LocaleApplier.applyLocales(locales);
                return Unit.INSTANCE;
            }
            // Does nothing with its argument and returns Unit.
            case 26:
                return Unit.INSTANCE;
            // Cases 27 and 28 ignore the argument and build a new transition on each call. The
            // fade-in's tween gets 150 and the fade-out's gets 100 as its first argument, with the
            // other arguments the same.
            case 27:
                return Transitions.fadeIn(AnimationSpecs.tween(150, 0, null, 6), 2);
            case 28:
                return Transitions.fadeOut(AnimationSpecs.tween(100, 0, null, 6), 2);
            // Any variant outside 0 to 28 lands here. The argument must be a Pair, and its first
            // component is returned.
            default:
                return ((Pair) obj).first;
        }
    }

    /**
     * Stores any int as the variant without a range check, so values outside 0 to 28 reach the
     * default branch of invoke.
     */
    public PosthogSurveyMapper(int variant) {
        this.variant = variant;
    }
}
