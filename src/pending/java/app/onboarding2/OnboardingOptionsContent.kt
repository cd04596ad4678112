/*
 * Renders one of three onboarding toggle rows, chosen by kind: kind 0 shows the kid-profile
 * option, kind 1 the adult option, and any other value the prefer-dubbed option. Each row stacks
 * an icon-and-label column above a rounded track Box that holds a circular knob. The value of
 * selectedState sets the icon tint, the track color and which side the knob sits on. The class
 * only reads selectedState and never writes it, so whatever changes the value must live outside
 * this class.
 */
package app.onboarding2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Translate
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.tv.material3.MaterialTheme

import com.evvatra.brariren.tv.R

import app.media.util.MediaHelpers
import app.profile.ProfileUtils
import app.text.ChannelUtils
import app.theme2.ThemeColors

/**
 * kind is fixed when the object is built, so one instance always renders the same branch; color is
 * the "on" color, used both for the icon tint and for the track fill.
 */
private class OnboardingOptionsContent(
    private val kind: Int,
    private val color: Color,
    private val selectedState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: a0.u_2) {
        when {
            // Kid-profile branch: true counts as on, giving the icon and the track the passed
            // color and aligning the knob with i1.c_2.p; false gives iconInactive, the
            // neutral-based track and i1.c_2.n.
            kind == 0 -> {
                // Reading the value once and capturing it in the content lambdas keeps the tint,
                // the track color and the knob side consistent within one composition.
                val isKid = selectedState.value
                val outerModifier = androidx.compose.foundation.layout.a_2.o(
                    androidx.compose.foundation.layout.d_2.c,
                    20,
                    0.0f,
                    2
                )
                // The same arrangement and alignment values are used in all three branches, so the
                // three option rows lay out identically and differ only in icon, label and the
                // state mapping.
                val arrangement = a0.j_2.f
                val alignment = i1.c_2.u
                // The icon-and-label column is emitted first and the track Box second, so the
                // switch appears below its label.
                Column(
                    modifier = outerModifier,
                    verticalArrangement = arrangement,
                    horizontalAlignment = alignment,
                    content = {
                        Column(
                            verticalArrangement = a0.j_2.h(12),
                            horizontalAlignment = alignment,
                            content = {
                                Icon(
                                    imageVector = ChannelUtils.kidProfileIcon(),
                                    contentDescription = null,
                                    modifier = androidx.compose.foundation.layout.d_2.n(
                                        Modifier.Companion,
                                        28
                                    ),
                                    tint = (if (isKid) color else ThemeColors.iconInactive)
                                )
                                Text(
                                    text = MediaHelpers.getStringResource(R.string.feat_onboarding_kid_profile),
                                    color = ThemeColors.textPrimary,
                                    fontWeight = w2.t_2.t,
                                    style = MaterialTheme.typography.titleMedium
                                )
                            }
                        )

                        Box(
                            modifier = androidx.compose.foundation.layout.a_2.m(
                                androidx.compose.foundation.a_2.b(
                                    androidx.compose.foundation.layout.d_2.g(
                                        androidx.compose.foundation.layout.d_2.r(
                                            Modifier.Companion,
                                            56
                                        ),
                                        32
                                    ),
                                    (if (isKid) color else p1.q_2.c(
                                        ThemeColors.neutral,
                                        0.5f
                                    )),
                                    RoundedCornerShape(16)
                                ), 4
                            ),
                            contentAlignment = (if (isKid) i1.c_2.p else i1.c_2.n),
                            propagateMinConstraints = false,
                            content = {
                                Box(
                                    androidx.compose.foundation.a_2.b(
                                        androidx.compose.foundation.layout.d_2.n(
                                            Modifier.Companion,
                                            24
                                        ), p1.q_2.d, CircleShape
                                    )
                                )
                            })
                    })
            }

            // Every conditional in this branch has its arms swapped compared with kind 0: a value
            // of true gives iconInactive, the neutral-based track and knob alignment i1.c_2.n,
            // while false gives the passed color and i1.c_2.p.
            kind == 1 -> {
                // This toggle reads as on while the state is false.
                val isAdult = selectedState.value
                // The outer modifier is built the same way as in the other two branches.
                val outerModifier = androidx.compose.foundation.layout.a_2.o(
                    androidx.compose.foundation.layout.d_2.c,
                    20,
                    0.0f,
                    2
                )
                val arrangement = a0.j_2.f
                val alignment = i1.c_2.u
                // The layout is the same as the kid-profile row; only the icon, the label string
                // resource and the reversed state mapping differ.
                Column(
                    modifier = outerModifier,
                    verticalArrangement = arrangement,
                    horizontalAlignment = alignment,
                    content = {
                        Column(
                            verticalArrangement = a0.j_2.h(12),
                            horizontalAlignment = alignment,
                            content = {
                                Icon(
                                    imageVector = ProfileUtils.getSettingsIcon(),
                                    contentDescription = null,
                                    modifier = androidx.compose.foundation.layout.d_2.n(
                                        Modifier.Companion,
                                        28
                                    ),
                                    tint = (if (isAdult) ThemeColors.iconInactive else color)
                                )
                                Text(
                                    text = MediaHelpers.getStringResource(R.string.feat_onboarding_enable_adult),
                                    color = ThemeColors.textPrimary,
                                    fontWeight = w2.t_2.t,
                                    style = MaterialTheme.typography.titleMedium
                                )
                            }
                        )

                        Box(
                            modifier = androidx.compose.foundation.layout.a_2.m(
                                androidx.compose.foundation.a_2.b(
                                    androidx.compose.foundation.layout.d_2.g(
                                        androidx.compose.foundation.layout.d_2.r(
                                            Modifier.Companion,
                                            56
                                        ),
                                        32
                                    ),
                                    (if (isAdult) p1.q_2.c(
                                        ThemeColors.neutral,
                                        0.5f
                                    ) else color),
                                    RoundedCornerShape(16)
                                ), 4
                            ),
                            contentAlignment = (if (isAdult) i1.c_2.n else i1.c_2.p),
                            propagateMinConstraints = false,
                            content = {
                                Box(
                                    androidx.compose.foundation.a_2.b(
                                        androidx.compose.foundation.layout.d_2.n(
                                            Modifier.Companion,
                                            24
                                        ), p1.q_2.d, CircleShape
                                    )
                                )
                            })
                    })
            }

            else -> {
                // This branch catches every kind other than 0 and 1, including negative values,
                // and maps the state the same way kind 0 does: true means the passed color and
                // knob alignment i1.c_2.p.
                val isDubbed = selectedState.value
                val outerModifier = androidx.compose.foundation.layout.a_2.o(
                    androidx.compose.foundation.layout.d_2.c,
                    20,
                    0.0f,
                    2
                )
                val arrangement = a0.j_2.f
                val alignment = i1.c_2.u
                // The icon is the stock Translate icon rather than a helper-provided one; the
                // layout matches the other rows.
                Column(
                    modifier = outerModifier,
                    verticalArrangement = arrangement,
                    horizontalAlignment = alignment,
                    content = {
                        Column(
                            verticalArrangement = a0.j_2.h(12),
                            horizontalAlignment = alignment,
                            content = {
                                Icon(
                                    imageVector = Icons.Filled.Translate,
                                    contentDescription = null,
                                    modifier = androidx.compose.foundation.layout.d_2.n(
                                        Modifier.Companion,
                                        28
                                    ),
                                    tint = (if (isDubbed) color else ThemeColors.iconInactive)
                                )
                                Text(
                                    text = MediaHelpers.getStringResource(R.string.feat_onboarding_prefer_dubbed),
                                    color = ThemeColors.textPrimary,
                                    fontWeight = w2.t_2.t,
                                    style = MaterialTheme.typography.titleMedium
                                )
                            }
                        )

                        Box(
                            modifier = androidx.compose.foundation.layout.a_2.m(
                                androidx.compose.foundation.a_2.b(
                                    androidx.compose.foundation.layout.d_2.g(
                                        androidx.compose.foundation.layout.d_2.r(
                                            Modifier.Companion,
                                            56
                                        ),
                                        32
                                    ),
                                    (if (isDubbed) color else p1.q_2.c(
                                        ThemeColors.neutral,
                                        0.5f
                                    )),
                                    RoundedCornerShape(16)
                                ), 4
                            ),
                            contentAlignment = (if (isDubbed) i1.c_2.p else i1.c_2.n),
                            propagateMinConstraints = false,
                            content = {
                                Box(
                                    androidx.compose.foundation.a_2.b(
                                        androidx.compose.foundation.layout.d_2.n(
                                            Modifier.Companion,
                                            24
                                        ), p1.q_2.d, CircleShape
                                    )
                                )
                            })
                    })
            }
        }
    }
}
