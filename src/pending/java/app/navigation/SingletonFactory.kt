/*
 * Produces a value chosen by an integer mode, worked out again on every invoke. Some modes build
 * fresh objects such as a v0_2, state holders, an executor, size specs, a palette and a type
 * scale. Others return values read from holders and codecs. BackStackEntryHolder wraps modes 0 and
 * 1 in LazyValue for its view model and factory. Modes 7, 9 and 11 return VoidResult.INSTANCE. Any
 * mode outside 0 to 28 falls through to the TypeScale branch.
 */
package app.navigation

import androidx.lifecycle.v0_2
import androidx.room.j0_2

import controls.ControlDimensions

import core.VoidResult

import descriptors.Descriptor
import descriptors.DescriptorBuilder
import descriptors.DescriptorImpl
import descriptors.DescriptorKind

import errors.Failures

import functions.Producer

import initializers.ViewModelCreator

import io.ktor.util.date.GMTDate

import java.util.concurrent.Executors

import layout.ScreenDimensions

import listing.ArrayFunctions

import mediatype.MediaTypes

import screens.Tab

import serializers.ArrayElementCodec
import serializers.LiteralElementCodec
import serializers.NullElementCodec
import serializers.ObjectElementCodec
import serializers.PrimitiveElementCodec

import sizing.SizeSpec

import state.StateFactory

import support.MediaTypeParsing

import text.StringChecks

import theme.ColorPalette
import theme.ContentDefaults
import theme.FeatureToggleLocal
import theme.InteractionLocal
import theme.OptionalFlagLocal
import theme.StyleHolder
import theme.ThemeDefaults
import theme.ThemeDimensions
import theme.ThemeHolder
import theme.TypeScale

import threads.NamedThreadFactory

import tokens.DefaultColorTokens
import tokens.DefaultTypeTokens
import tokens.TokenDefaults

/**
 * Supplies the value chosen by [mode] each time it is invoked.
 */
class SingletonFactory(@JvmField val mode: Int) : Producer {

    /**
     * The first argument is dropped; only mode is kept.
     */
    constructor(ignored: Any?, mode: Int) : this(mode)

    override fun invoke(): Any? {
        val done = VoidResult.INSTANCE
        // Only modes 10 and 17 write result, and it stays null if those branches do not assign it.
        var result: Any? = null
        return when (mode) {
            0 -> v0_2()
            1 -> {
                // Passes EntryViewModel::class with ViewModelCreator(5) to the j0_2 builder's a,
                // then returns what d yields. A new builder is made on every call.
                val builder = j0_2(5)
                val creator = ViewModelCreator(5)
                builder.a(EntryViewModel::class, creator)
                builder.d()
            }
            // Modes 2 and 3 return whatever GMTDate's b and a give on that call.
            2 -> GMTDate.b()
            3 -> GMTDate.a()
            4 -> StateFactory.create(Tab.HOME)
            // Modes 5 and 6 each make a new state holder starting at true, so separate calls never
            // share one.
            5 -> StateFactory.create(true)
            6 -> StateFactory.create(true)
            7 -> done
            // Each call creates a new single-thread scheduled executor whose threads come from
            // NamedThreadFactory. Nothing here shuts it down.
            8 -> Executors.newSingleThreadScheduledExecutor(NamedThreadFactory("PostHogReplayThread"))
            9 -> {
                // read only so that the holder class gets initialised
                ScreenDimensions.padding
                done
            }
            10 -> {
                val kind = DescriptorKind.SINGLETON
                val typeParameters = arrayOf<Descriptor>()
                // With the constant name and the SINGLETON kind, both checks pass. result becomes
                // a DescriptorImpl whose element count comes from the fresh builder's elementNames
                // and whose type parameter list is empty.
                if (!StringChecks.isBlank("kotlin.Unit")) {
                    if (kind != DescriptorKind.CLASS) {
                        val builder = DescriptorBuilder("kotlin.Unit")
                        result = DescriptorImpl(
                            "kotlin.Unit",
                            kind,
                            builder.elementNames.size,
                            ArrayFunctions.toList(typeParameters),
                            builder,
                        )
                    } else {
                        Failures.failArgument("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
                    }
                } else {
                    Failures.failArgument("Blank serial names are prohibited")
                }
                result
            }
            11 -> {
                // read only so that the holder class gets initialised
                ControlDimensions.padding
                done
            }
            // Modes 12 to 16 return the descriptor each element codec already holds, without
            // building anything.
            12 -> PrimitiveElementCodec.descriptor
            13 -> NullElementCodec.descriptor
            14 -> LiteralElementCodec.descriptor
            15 -> ObjectElementCodec.descriptor
            16 -> ArrayElementCodec.descriptor
            17 -> {
                try {
                    // The MediaTypes.pattern read sits inside the try, so a failure while reading
                    // it is also caught and yields null.
                    MediaTypes.pattern
                    result = MediaTypeParsing.parse("application/json; charset=utf-8")
                } catch (e: Throwable) {
                    // an unparsable type leaves the result null
                }
                result
            }
            18 -> {
                // The padding value is discarded, and the branch returns ThemeDefaults.value.
                ThemeDimensions.padding
                ThemeDefaults.value
            }
            // Every slot comes from DefaultColorTokens, and primary fills both the first and the
            // twentieth argument position. A new palette is built on each call.
            19 -> ColorPalette(
                DefaultColorTokens.primary,
                DefaultColorTokens.onPrimary,
                DefaultColorTokens.primaryContainer,
                DefaultColorTokens.onPrimaryContainer,
                DefaultColorTokens.inversePrimary,
                DefaultColorTokens.secondary,
                DefaultColorTokens.onSecondary,
                DefaultColorTokens.secondaryContainer,
                DefaultColorTokens.onSecondaryContainer,
                DefaultColorTokens.tertiary,
                DefaultColorTokens.onTertiary,
                DefaultColorTokens.tertiaryContainer,
                DefaultColorTokens.onTertiaryContainer,
                DefaultColorTokens.background,
                DefaultColorTokens.onBackground,
                DefaultColorTokens.surface,
                DefaultColorTokens.onSurface,
                DefaultColorTokens.surfaceVariant,
                DefaultColorTokens.onSurfaceVariant,
                DefaultColorTokens.primary,
                DefaultColorTokens.inverseSurface,
                DefaultColorTokens.inverseOnSurface,
                DefaultColorTokens.error,
                DefaultColorTokens.onError,
                DefaultColorTokens.errorContainer,
                DefaultColorTokens.onErrorContainer,
                DefaultColorTokens.outline,
                DefaultColorTokens.outlineVariant,
                DefaultColorTokens.scrim,
                DefaultColorTokens.surfaceBright,
                DefaultColorTokens.surfaceDim,
                DefaultColorTokens.surfaceContainer,
                DefaultColorTokens.surfaceContainerHigh,
                DefaultColorTokens.surfaceContainerHighest,
                DefaultColorTokens.surfaceContainerLow,
                DefaultColorTokens.surfaceContainerLowest,
                DefaultColorTokens.primaryFixed,
                DefaultColorTokens.primaryFixedDim,
                DefaultColorTokens.onPrimaryFixed,
                DefaultColorTokens.onPrimaryFixedVariant,
                DefaultColorTokens.secondaryFixed,
                DefaultColorTokens.secondaryFixedDim,
                DefaultColorTokens.onSecondaryFixed,
                DefaultColorTokens.onSecondaryFixedVariant,
                DefaultColorTokens.tertiaryFixed,
                DefaultColorTokens.tertiaryFixedDim,
                DefaultColorTokens.onTertiaryFixed,
                DefaultColorTokens.onTertiaryFixedVariant,
            )
            20 -> {
                // Modes 20, 21 and 23 read a local and discard it, then return a fixed Boolean:
                // true, true and false.
                FeatureToggleLocal.local
                true
            }
            21 -> {
                InteractionLocal.local
                true
            }
            // Modes 22 and 27 return new SizeSpec objects built from 48 and 0.
            22 -> SizeSpec(48)
            23 -> {
                OptionalFlagLocal.local
                false
            }
            24 -> ContentDefaults.value
            // Modes 25 and 26 build a new holder on each call, while modes 24 and 28 read value
            // from an existing holder.
            25 -> ThemeHolder()
            26 -> StyleHolder()
            27 -> SizeSpec(0)
            28 -> TokenDefaults.value
            else -> TypeScale(
                DefaultTypeTokens.displayLarge,
                DefaultTypeTokens.displayMedium,
                DefaultTypeTokens.displaySmall,
                DefaultTypeTokens.headlineLarge,
                DefaultTypeTokens.headlineMedium,
                DefaultTypeTokens.headlineSmall,
                DefaultTypeTokens.titleLarge,
                DefaultTypeTokens.titleMedium,
                DefaultTypeTokens.titleSmall,
                DefaultTypeTokens.bodyLarge,
                DefaultTypeTokens.bodyMedium,
                DefaultTypeTokens.bodySmall,
                DefaultTypeTokens.labelLarge,
                DefaultTypeTokens.labelMedium,
                DefaultTypeTokens.labelSmall,
            )
        }
    }
}
