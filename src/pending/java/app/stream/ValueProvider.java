/*
 * Implements ClickAction as a factory selected by an integer code: invoke switches on type and
 * returns a new object, a shared singleton, a Boolean or Unit for codes 0 through 28, and null for
 * any other code. Several cases read a static field only to make that class initialize before
 * returning a constant. The code is the only state, so each call to a constructing case builds a
 * new object.
 */
package app.stream;

import io.ktor.util.date.GMTDate;

import java.util.List;

import xtream.EpisodeSerializer;
import xtream.XtreamSeasonSerializer;
import xtream.XtreamSeriesSerializer;

import core.Unit;

import theme.ColorScheme;
import theme.Colors;
import theme.CoroutineScope;
import theme.Dimens;
import theme.EmptyRoot;
import theme.Layout;
import theme.OffDefaults;
import theme.SwitchDefaults;
import theme.ToggleDefaults;
import theme.Bundle;

import text.StringUtils;

import collections.ArrayUtils;

import app.home3.EpgSettingsContent;
import app.home3.PlaylistManagerKt;

import state.ToggleState;

import settings.SwitchSetting;

import tokens.ColorTokens;
import tokens.Defaults;

import decoding.ImageInfoSerializer;
import decoding.ListDecoder;
import decoding.NullableDecoder;
import decoding.StringDecoder;

import descriptors.Descriptor;
import descriptors.DescriptorBuilder;
import descriptors.DescriptorKind;
import descriptors.SimpleDescriptor;

import serializers.ChannelDeleteAdapter;
import serializers.CharSerializer;
import serializers.DoubleSerializer;
import serializers.FloatSerializer;
import serializers.ShortSerializer;

import app.util.SubscriptionScheduler;

import compat.LegacyScheduler;

import http.HttpClient;

import app.log.Logger;

import callbacks.ClickAction;

public final class ValueProvider implements ClickAction {
    /**
     * Selects the switch branch in invoke; it is fixed at construction and never changes
     * afterwards.
     */
    public final int type;

    /**
     * The serializer argument is not stored; this constructor only fixes the code at 22, the case
     * that builds the descriptor named "kotlin.Unit".
     */
    public ValueProvider(ImageInfoSerializer serializer) {
        this.type = 22;
    }

    public ValueProvider(int type) {
        this.type = type;
    }

    @Override // callbacks.ClickAction
    public final Object invoke() {
        // Unit is fetched before the switch so cases 20 and 21 can return it after their static
        // reads.
        int i = this.type;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                // Codes 0 and 13 return Boolean false and codes 10 and 11 return true, so callers
                // that cast the result to Boolean, as closedCheck users do, get a valid value.
                return false;
            case 1:
                try {
                    // Probes whether java.nio.file.Files can be loaded; if it can, a
                    // SubscriptionScheduler is returned, otherwise the ClassNotFoundException
                    // selects LegacyScheduler, so both branches return an object built with
                    // argument 0.
                    Class.forName("java.nio.file.Files");
                    return new SubscriptionScheduler(0);
                } catch (ClassNotFoundException unused) {
                    return new LegacyScheduler(0);
                }
            case 2:
                return GMTDate.b();
            case 3:
                return GMTDate.a();
            case 4:
                // Cases 4 and 7 wrap a list decoder of episodes or series in a NullableDecoder
                // keyed by strings, while cases 5 and 6 return plain list decoders of strings or
                // seasons.
                NullableDecoder nullableDecoder = new NullableDecoder(StringDecoder.INSTANCE, new ListDecoder(EpisodeSerializer.INSTANCE, 0), 1);
                return nullableDecoder;
            case 5:
                ListDecoder listDecoder = new ListDecoder(StringDecoder.INSTANCE, 0);
                return listDecoder;
            case 6:
                ListDecoder listDecoder2 = new ListDecoder(XtreamSeasonSerializer.INSTANCE, 0);
                return listDecoder2;
            case 7:
                NullableDecoder nullableDecoder2 = new NullableDecoder(StringDecoder.INSTANCE, new ListDecoder(XtreamSeriesSerializer.INSTANCE, 0), 1);
                return nullableDecoder2;
            case 8: {
                // the static read initializes Dimens
                float defaultSize = Dimens.defaultSize;
                return Colors.INSTANCE;
            }
            case 9: {
                // Each color token is copied into a local so the ColorScheme constructor below
                // receives them in its expected positional order; swapping two locals in that call
                // would silently swap two roles in the scheme.
                long primary = ColorTokens.primary;
                long onPrimary = ColorTokens.onPrimary;
                long primaryContainer = ColorTokens.primaryContainer;
                long onPrimaryContainer = ColorTokens.onPrimaryContainer;
                long inversePrimary = ColorTokens.inversePrimary;
                long secondary = ColorTokens.secondary;
                long onSecondary = ColorTokens.onSecondary;
                long secondaryContainer = ColorTokens.secondaryContainer;
                long onSecondaryContainer = ColorTokens.onSecondaryContainer;
                long tertiary = ColorTokens.tertiary;
                long onTertiary = ColorTokens.onTertiary;
                long tertiaryContainer = ColorTokens.tertiaryContainer;
                long onTertiaryContainer = ColorTokens.onTertiaryContainer;
                long background = ColorTokens.background;
                long onBackground = ColorTokens.onBackground;
                long surface = ColorTokens.surface;
                long onSurface = ColorTokens.onSurface;
                long surfaceVariant = ColorTokens.surfaceVariant;
                long onSurfaceVariant = ColorTokens.onSurfaceVariant;
                long inverseSurface = ColorTokens.inverseSurface;
                long inverseOnSurface = ColorTokens.inverseOnSurface;
                long error = ColorTokens.error;
                long onError = ColorTokens.onError;
                long errorContainer = ColorTokens.errorContainer;
                long onErrorContainer = ColorTokens.onErrorContainer;
                long outline = ColorTokens.outline;
                long outlineVariant = ColorTokens.outlineVariant;
                long scrim = ColorTokens.scrim;
                long surfaceBright = ColorTokens.surfaceBright;
                long surfaceContainer = ColorTokens.surfaceContainer;
                long surfaceContainerHigh = ColorTokens.surfaceContainerHigh;
                long surfaceContainerHighest = ColorTokens.surfaceContainerHighest;
                long surfaceContainerLow = ColorTokens.surfaceContainerLow;
                long surfaceContainerLowest = ColorTokens.surfaceContainerLowest;
                long surfaceDim = ColorTokens.surfaceDim;
                long primaryFixed = ColorTokens.primaryFixed;
                long primaryFixedDim = ColorTokens.primaryFixedDim;
                long onPrimaryFixed = ColorTokens.onPrimaryFixed;
                long onPrimaryFixedVariant = ColorTokens.onPrimaryFixedVariant;
                long secondaryFixed = ColorTokens.secondaryFixed;
                long secondaryFixedDim = ColorTokens.secondaryFixedDim;
                long onSecondaryFixed = ColorTokens.onSecondaryFixed;
                long onSecondaryFixedVariant = ColorTokens.onSecondaryFixedVariant;
                long tertiaryFixed = ColorTokens.tertiaryFixed;
                long tertiaryFixedDim = ColorTokens.tertiaryFixedDim;
                long onTertiaryFixed = ColorTokens.onTertiaryFixed;
                long onTertiaryFixedVariant = ColorTokens.onTertiaryFixedVariant;
                // primary is passed a second time as the surface tint
                ColorScheme colorScheme = new ColorScheme(primary, onPrimary, primaryContainer, onPrimaryContainer,
                        inversePrimary, secondary, onSecondary, secondaryContainer, onSecondaryContainer, tertiary,
                        onTertiary, tertiaryContainer, onTertiaryContainer, background, onBackground, surface,
                        onSurface, surfaceVariant, onSurfaceVariant, primary, inverseSurface, inverseOnSurface, error,
                        onError, errorContainer, onErrorContainer, outline, outlineVariant, scrim, surfaceBright,
                        surfaceDim, surfaceContainer, surfaceContainerHigh, surfaceContainerHighest,
                        surfaceContainerLow, surfaceContainerLowest, primaryFixed, primaryFixedDim, onPrimaryFixed,
                        onPrimaryFixedVariant, secondaryFixed, secondaryFixedDim, onSecondaryFixed,
                        onSecondaryFixedVariant, tertiaryFixed, tertiaryFixedDim, onTertiaryFixed,
                        onTertiaryFixedVariant);
                // A new ColorScheme is built on every call with this code; nothing is cached
                // between calls.
                return colorScheme;
            }
            case 10: {
                // the static read initializes ToggleDefaults
                ToggleState toggleState = ToggleDefaults.toggleState;
                return true;
            }
            case 11: {
                // the static read initializes SwitchDefaults
                SwitchSetting setting = SwitchDefaults.setting;
                return true;
            }
            case 12:
                // Codes 12 and 17 both return a new bytes.Buffer, built with 48 and with 0
                // respectively.
                bytes.Buffer buffer = new bytes.Buffer(48);
                return buffer;
            case 13: {
                // the static read initializes OffDefaults
                ToggleState offState = OffDefaults.offState;
                return false;
            }
            case 14:
                return EmptyRoot.INSTANCE;
            case 15:
                // Codes 15, 16, 19 and 23 construct a new instance each call, whereas 14, 18 and
                // 24 through 28 hand back shared INSTANCE singletons.
                return new Layout();
            case 16:
                return new CoroutineScope();
            case 17:
                bytes.Buffer buffer2 = new bytes.Buffer(0);
                return buffer2;
            case 18:
                return Defaults.INSTANCE;
            case 19:
                return new Bundle();
            case 20: {
                // Cases 20 and 21 read a static value only so its owning class initializes, then
                // return Unit.
                List options = EpgSettingsContent.intervalOptions;
                return unit;
            }
            case 21: {
                int count = PlaylistManagerKt.EmptyCount;
                return unit;
            }
            case 22: {
                // Builds a serial descriptor of kind OBJECT with no type parameters and the name
                // "kotlin.Unit".
                DescriptorKind kind = DescriptorKind.OBJECT;
                Descriptor[] typeParameters = new Descriptor[0];
                if (!StringUtils.isBlank("kotlin.Unit")) {
                    // CLASS kind is rejected with a logged error; only other kinds, such as the
                    // OBJECT chosen above, reach the descriptor construction.
                    if (!kind.equals(DescriptorKind.CLASS)) {
                        DescriptorBuilder builder = new DescriptorBuilder("kotlin.Unit");
                        // The element count is read from the new builder right after construction,
                        // with no elements added before it, and the empty type-parameter array
                        // becomes an empty list.
                        return new SimpleDescriptor("kotlin.Unit", kind, builder.elements.size(), ArrayUtils.toList(typeParameters), builder);
                    }
                    Logger.error("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
                } else {
                    Logger.error("Blank serial names are prohibited");
                }
                // Reached only after one of the two error messages is logged, so the caller gets
                // null instead of a descriptor.
                return null;
            }
            case 23:
                return new HttpClient();
            case 24:
                return ChannelDeleteAdapter.INSTANCE;
            case 25:
                return DoubleSerializer.INSTANCE;
            case 26:
                return FloatSerializer.INSTANCE;
            case 27:
                return CharSerializer.INSTANCE;
            case 28:
                return ShortSerializer.INSTANCE;
            default:
                // Any code outside 0..28, including negative values, yields null, so callers must
                // handle a null result.
                return null;
        }
    }
}
