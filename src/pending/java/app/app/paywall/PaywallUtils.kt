package app.paywall

import a0.c1_2
import a0.x
import a0.z0_2
import actions.CheckAccessClick
import android.app.Activity
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.text.Spanned
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import android.view.View
import androidx.compose.foundation.ScrollingLayoutElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.lifecycle.p_2
import billing.PricePlan
import com.evvatra.brariren.tv.R
import components.ButtonVariant
import components.Buttons
import d.n_2
import hg.k0_2
import i1.r_2
import io.sentry.android.core.SentryLogcatAdapter
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import kotlin.math.max
import kotlin.math.min
import mf.d0_2
import navigation.BackActions
import readonlycollections.u_2
import p1.q_2
import p1.t0_2
import pg.c0_2
import pg.f0_2
import s2.m0_2
import s2.n0
import screens.PaywallContentRestart
import t0.d2_2
import t0.i1_2
import theme.AppColors
import theme.ThemeLocals
import app.settings2.e1_2
import app.settings2.k1_2
import app.iptv.q0
import app.slots.o_2
import app.slots.y0_2
import app.text.t_2

object PaywallUtils {

    var cachedIcon: v1.f_2? = null

    /** Cache for [scheduleIcon]. */
    var scheduleIconCache: v1.f_2? = null

    fun createStyledText(
        text: String,
        style: n0,
        constraints: Long,
        density: e3.c_2,
        fontFamilyResolver: w2.i_2,
        maxLines: Int,
        flags: Int,
    ): s2.a_2 {
        val emptyList = u_2.c
        return s2.a_2(
            a3.d_2(
                text,
                style,
                emptyList,
                emptyList,
                fontFamilyResolver,
                density,
            ),
            maxLines,
            1,
            constraints,
        )
    }

    /**
     * Paywall screen: a QR code to get access on a phone, the plans, a status check
     * and a secondary action. Written against the composer directly.
     */
    fun PaywallContent(
        androidId: String?,
        deviceName: String?,
        licenseCode: String,
        subscriptionPlans: List<PricePlan>,
        supportCode: String?,
        checkAccess: ag.k,
        onSecondaryClick: ag.a_2,
        modifier: r_2?,
        onLicenseKeyActivated: ag.a_2?,
        oneTimePurchasePrice: String?,
        canContinueFree: Boolean,
        composerParam: w0.l_2?,
        changed: Int,
        changed1: Int,
    ) {
        val columnAlignment = i1.c_2.w
        val rowAlignment = i1.c_2.u
        val composer = composerParam as o_2
        // The key passed here must stay unique to this function. PaywallContentRestart re-invokes
        // the function with the same arguments, so it enters the same group.
        composer.a0(-786889117)
        // Changed flags of each parameter, used to decide whether the content may be skipped.
        var dirty = changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.g(deviceName)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.g(licenseCode)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            // This fixed string fills the slot at shift 10 as if it were a parameter. Moving it
            // would shift every later slot.
            dirty = dirty or (if (composer.g("paywall.example/get-access")) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composer.g(subscriptionPlans)) 16384 else 8192)
        }
        if ((changed and 0x30000) == 0) {
            // The constant true occupies the slot at shift 16, in the same way as the fixed string
            // before it.
            dirty = dirty or (if (composer.h(true)) 131072 else 65536)
        }
        if ((changed and 0x180000) == 0) {
            dirty = dirty or (if (composer.g(supportCode)) 1048576 else 524288)
        }
        if ((changed and 0xc00000) == 0) {
            dirty = dirty or (if (composer.i(checkAccess)) 8388608 else 4194304)
        }
        if ((changed and 0x6000000) == 0) {
            dirty = dirty or (if (composer.i(onSecondaryClick)) 67108864 else 33554432)
        }
        // The modifier slot at shift 28 is set to 0b11 without any comparison, so a new modifier
        // alone never makes the body run.
        dirty = dirty or 0x30000000
        // dirty1 continues the slot layout for the last three parameters, at shifts 1, 4 and 7.
        var dirty1 = changed1
        if ((changed1 and 6) == 0) {
            dirty1 = dirty1 or (if (composer.i(onLicenseKeyActivated)) 4 else 2)
        }
        if ((changed1 and 0x30) == 0) {
            dirty1 = dirty1 or (if (composer.g(oneTimePurchasePrice)) 32 else 16)
        }
        if ((changed1 and 0x180) == 0) {
            dirty1 = dirty1 or (if (composer.h(canContinueFree)) 256 else 128)
        }
        val usedModifier: r_2?
        if (composer.P(dirty and 1, (dirty and 0x12492491) != 306783376 || (dirty1 and 0x93) != 146)) {
            val context = composer.k(AndroidCompositionLocals_androidKt.b)
            // A context that is not an Activity leaves activity null. The back action is still
            // created and registered.
            val activity: Activity? = if (context is Activity) context else null
            // A value of 4 in dirty1 bits 1 to 3 means the caller marked onLicenseKeyActivated as
            // changed.
            val backActionChanged = ((dirty1 and 0xe) == 4) or composer.i(activity)
            var backAction = composer.M()
            // This marker is compared by identity to tell an empty slot from a stored value. It
            // must never be stored as a real value.
            val empty = w0.k.a
            if (backActionChanged || backAction === empty) {
                backAction = BackActions(onLicenseKeyActivated, activity, 28)
                // The stored action is reused on later passes until its inputs change.
                composer.j0(backAction)
            }
            j6.a_2.a(true, backAction as ag.a_2, composer, 6, 0)
            var scopeValue = composer.M()
            if (scopeValue === empty) {
                scopeValue = w0.b_2.p(composer)
                composer.j0(scopeValue)
            }
            val scope = scopeValue as c0_2
            val focusValue = composer.M()
            val focusRequester = (if (focusValue === empty) n_2.v(composer) else focusValue) as n1.r_2
            var focusEffect = composer.M()
            if (focusEffect === empty) {
                focusEffect = p_2(focusRequester, null, 19)
                composer.j0(focusEffect)
            }
            w0.b_2.g(focusEffect as ag.n_2, d0_2.a, composer)
            // The checking and error holders are created once and outlive recompositions. They are
            // shared with the click action built below.
            var checkingValue = composer.M()
            if (checkingValue === empty) {
                checkingValue = w0.b_2.y(false)
                composer.j0(checkingValue)
            }
            val isChecking = checkingValue as y0_2<Boolean>
            var errorValue = composer.M()
            if (errorValue === empty) {
                errorValue = w0.b_2.y(null)
                composer.j0(errorValue)
            }
            val errorMessage = errorValue as y0_2<String?>
            val noSubscriptionText = q8.e_2.F(composer, R.string.ui_paywall_no_subscription)
            val fillMaxSize = androidx.compose.foundation.layout.d_2.c
            val backgroundColor = AppColors.Background
            val rectangleShape = p1.n0.a
            val rootBackground = androidx.compose.foundation.a_2.b(fillMaxSize, backgroundColor, rectangleShape)
            val horizontalPadding = 56f
            val verticalPadding = 32f
            val rootPadded = androidx.compose.foundation.layout.a_2.n(rootBackground, horizontalPadding, verticalPadding)
            // The root row spaces its two columns 56 apart, the same value as the horizontal
            // padding.
            val rootPolicy = z0_2.a(a0.j_2.h(horizontalPadding), rowAlignment, composer, 54)
            val rootKeyHash = composer.P
            val rootLocals = composer.m()
            val rootModifier = i1.a_2.c(rootPadded, composer)
            val nodeConstructor = h2.e_2.b
            // Every node follows this order: start the node, create it while inserting or reuse it
            // otherwise, then set the measure policy, locals, key hash and modifier. The key hash
            // is set only when inserting or when it differs.
            composer.c0()
            if (composer.O) {
                composer.l(nodeConstructor)
            } else {
                composer.m0()
            }
            val setMeasurePolicy = h2.e_2.e
            w0.b_2.E(setMeasurePolicy, rootPolicy, composer)
            val setLocals = h2.e_2.d
            w0.b_2.E(setLocals, rootLocals, composer)
            val setKeyHash = h2.e_2.f
            if (composer.O || composer.M() != rootKeyHash) {
                l0.f_2.z(rootKeyHash, composer, rootKeyHash, setKeyHash)
            }
            val setModifier = h2.e_2.c
            w0.b_2.E(setModifier, rootModifier, composer)

            // Left column: QR code and where to open it.
            val qrColumnAlignment = i1.c_2.x
            val baseModifier = i1.o_2.a
            // The column weights 1.0 and 1.1 split the width that remains after spacing. For
            // example, 1050 left over gives about 500 and 550.
            val qrColumnWeight = c1_2.a(baseModifier, 1.0f)
            val columnArrangement = a0.j_2.c
            val qrColumnPolicy = x.a(columnArrangement, qrColumnAlignment, composer, 48)
            val qrColumnKeyHash = composer.P
            val qrColumnLocals = composer.m()
            val qrColumnModifier = i1.a_2.c(qrColumnWeight, composer)
            composer.c0()
            if (composer.O) {
                composer.l(nodeConstructor)
            } else {
                composer.m0()
            }
            w0.b_2.E(setMeasurePolicy, qrColumnPolicy, composer)
            w0.b_2.E(setLocals, qrColumnLocals, composer)
            if (composer.O || composer.M() != qrColumnKeyHash) {
                l0.f_2.z(qrColumnKeyHash, composer, qrColumnKeyHash, setKeyHash)
            }
            w0.b_2.E(setModifier, qrColumnModifier, composer)
            val cornerRadius = 16f
            val qrClipped = j6.a_2.g(baseModifier, h0.g_2.a(cornerRadius))
            val white = q_2.d
            val qrBackground = androidx.compose.foundation.a_2.b(qrClipped, white, rectangleShape)
            val qrPadding = 14f
            val qrBoxPadded = androidx.compose.foundation.layout.a_2.m(qrBackground, qrPadding)
            val qrBoxPolicy = a0.q_2.d(i1.c_2.c, false)
            val qrBoxKeyHash = composer.P
            val qrBoxLocals = composer.m()
            val qrBoxModifier = i1.a_2.c(qrBoxPadded, composer)
            composer.c0()
            if (composer.O) {
                composer.l(nodeConstructor)
            } else {
                composer.m0()
            }
            w0.b_2.E(setMeasurePolicy, qrBoxPolicy, composer)
            w0.b_2.E(setLocals, qrBoxLocals, composer)
            if (composer.O || composer.M() != qrBoxKeyHash) {
                l0.f_2.z(qrBoxKeyHash, composer, qrBoxKeyHash, setKeyHash)
            }
            w0.b_2.E(setModifier, qrBoxModifier, composer)
            // ((dirty shr 6) and 0xe) moves licenseCode's slot from shift 7 to shift 1, so the QR
            // code sees whether the code it encodes changed.
            PaywallQrCode.QrCode(
                600,
                ((dirty shr 6) and 0xe) or 0x1b0,
                androidx.compose.foundation.layout.d_2.n(baseModifier, 300f),
                licenseCode,
                composer,
            )
            // This closes the QR box node. The call at 276 closes the whole left column.
            composer.p(true)
            a0.c_2.b(androidx.compose.foundation.layout.d_2.g(baseModifier, qrPadding), composer)
            val scanText = q8.e_2.F(composer, R.string.ui_paywall_scan_phone)
            val scanTextSize = di.l_2.B(20)
            val mediumWeight = t_2.t
            d2_2.b(scanText, null, white, scanTextSize, mediumWeight, null, 0L, d3.k(3), 0L, 0, false, 0, 0, null, composer, 1597824, 0, 261034)
            a0.c_2.b(androidx.compose.foundation.layout.d_2.g(baseModifier, 4f), composer)
            val openText = q8.e_2.E(R.string.ui_paywall_or_open, arrayOf<Any?>("paywall.example/get-access"), composer)
            val openTextSize = di.l_2.B(18)
            d2_2.b(openText, null, AppColors.TextTertiary, openTextSize, null, null, 0L, d3.k(3), 0L, 0, false, 0, 0, null, composer, 24576, 0, 261098)
            composer.p(true)

            // Right column: title, plans, status and actions.
            val infoColumnWeight = c1_2.a(baseModifier, 1.1f)
            val infoColumnPolicy = x.a(columnArrangement, columnAlignment, composer, 48)
            val infoColumnKeyHash = composer.P
            val infoColumnLocals = composer.m()
            val infoColumnModifier = i1.a_2.c(infoColumnWeight, composer)
            composer.c0()
            if (composer.O) {
                composer.l(nodeConstructor)
            } else {
                composer.m0()
            }
            w0.b_2.E(setMeasurePolicy, infoColumnPolicy, composer)
            w0.b_2.E(setLocals, infoColumnLocals, composer)
            if (composer.O || composer.M() != infoColumnKeyHash) {
                l0.f_2.z(infoColumnKeyHash, composer, infoColumnKeyHash, setKeyHash)
            }
            w0.b_2.E(setModifier, infoColumnModifier, composer)
            // Title precedence: a one-time price wins, then a licence callback, and otherwise the
            // trial-over text.
            d2_2.b(
                q8.e_2.F(
                    composer,
                    if (oneTimePurchasePrice != null) R.string.ui_pro_unlock_title
                    else if (onLicenseKeyActivated != null) R.string.ui_licence_title
                    else R.string.ui_paywall_trial_over,
                ),
                null, white, di.l_2.B(34), t_2.u, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 1597824, 0, 262058,
            )
            // Each branch opens a group with its own key, so switching between branches replaces
            // the content instead of reusing it.
            if (oneTimePurchasePrice == null) {
                composer.Y(-1389949811)
                composer.p(false)
            } else {
                composer.Y(-1389949810)
                a0.c_2.b(androidx.compose.foundation.layout.d_2.g(baseModifier, 10f), composer)
                d2_2.b(oneTimePurchasePrice, null, white, di.l_2.B(20), mediumWeight, null, 0L, null, di.l_2.B(28), 0, false, 0, 0, null, composer, 1597824, 48, 260010)
                composer.p(false)
            }
            val smallSpacing = 10f
            val descriptionText = l0.f_2.o(baseModifier, smallSpacing, composer, R.string.ui_paywall_qr_description, composer)
            val descriptionTextSize = di.l_2.B(18)
            d2_2.b(descriptionText, null, AppColors.TextSecondary, descriptionTextSize, null, null, 0L, null, di.l_2.B(26), 0, false, 0, 0, null, composer, 24576, 48, 260074)
            // The plan row and the one-time note appear only when there is at least one plan.
            if (!subscriptionPlans.isEmpty()) {
                composer.Y(-1389219698)
                a0.c_2.b(androidx.compose.foundation.layout.d_2.g(baseModifier, 20f), composer)
                val plansPolicy = z0_2.a(a0.j_2.h(verticalPadding), i1.c_2.v, composer, 54)
                val plansKeyHash = composer.P
                val plansLocals = composer.m()
                val plansModifier = i1.a_2.c(baseModifier, composer)
                composer.c0()
                if (composer.O) {
                    composer.l(nodeConstructor)
                } else {
                    composer.m0()
                }
                w0.b_2.E(setMeasurePolicy, plansPolicy, composer)
                w0.b_2.E(setLocals, plansLocals, composer)
                if (composer.O || composer.M() != plansKeyHash) {
                    l0.f_2.z(plansKeyHash, composer, plansKeyHash, setKeyHash)
                }
                w0.b_2.E(setModifier, plansModifier, composer)
                composer.Y(-545049554)
                for (plan in subscriptionPlans) {
                    val planPolicy = x.a(a0.j_2.c, columnAlignment, composer, 0)
                    val planKeyHash = composer.P
                    val planLocals = composer.m()
                    val planModifier = i1.a_2.c(baseModifier, composer)
                    val planConstructor = h2.e_2.b
                    composer.c0()
                    if (composer.O) {
                        composer.l(planConstructor)
                    } else {
                        composer.m0()
                    }
                    w0.b_2.E(h2.e_2.e, planPolicy, composer)
                    w0.b_2.E(h2.e_2.d, planLocals, composer)
                    val planSetKeyHash = h2.e_2.f
                    if (composer.O || composer.M() != planKeyHash) {
                        l0.f_2.z(planKeyHash, composer, planKeyHash, planSetKeyHash)
                    }
                    w0.b_2.E(h2.e_2.c, planModifier, composer)
                    val label = plan.label
                    val labelSize = di.l_2.B(16)
                    d2_2.b(label, null, AppColors.TextSecondary, labelSize, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122)
                    val price = plan.price
                    val priceSize = di.l_2.B(28)
                    val boldWeight = t_2.u
                    d2_2.b(price, null, q_2.d, priceSize, boldWeight, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 1597824, 0, 262058)
                    composer.p(true)
                }
                // This first call closes the group around the plan loop, and the second closes the
                // plan row node.
                composer.p(false)
                composer.p(true)
                val oneTimeText = l0.f_2.o(baseModifier, 6f, composer, R.string.ui_paywall_one_time, composer)
                val oneTimeTextSize = di.l_2.B(16)
                d2_2.b(oneTimeText, null, AppColors.TextSecondary, oneTimeTextSize, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122)
            } else {
                composer.Y(-1396348210)
            }
            composer.p(false)

            // Waiting indicator.
            composer.Y(-1388178160)
            a0.c_2.b(androidx.compose.foundation.layout.d_2.g(baseModifier, cornerRadius), composer)
            val waitingPolicy = z0_2.a(a0.j_2.a, rowAlignment, composer, 48)
            val waitingKeyHash = composer.P
            val waitingLocals = composer.m()
            val waitingModifier = i1.a_2.c(baseModifier, composer)
            val rowConstructor = h2.e_2.b
            composer.c0()
            if (composer.O) {
                composer.l(rowConstructor)
            } else {
                composer.m0()
            }
            val rowSetMeasurePolicy = h2.e_2.e
            w0.b_2.E(rowSetMeasurePolicy, waitingPolicy, composer)
            val rowSetLocals = h2.e_2.d
            w0.b_2.E(rowSetLocals, waitingLocals, composer)
            val rowSetKeyHash = h2.e_2.f
            if (composer.O || composer.M() != waitingKeyHash) {
                l0.f_2.z(waitingKeyHash, composer, waitingKeyHash, rowSetKeyHash)
            }
            val rowSetModifier = h2.e_2.c
            w0.b_2.E(rowSetModifier, waitingModifier, composer)
            i1_2.a(
                androidx.compose.foundation.layout.d_2.n(baseModifier, cornerRadius),
                (composer.k(ThemeLocals.LocalAccentColor) as q_2).a,
                2f, 0L, 0, 0.0f, composer, 390, 56,
            )
            val waitingText = l0.f_2.A(baseModifier, smallSpacing, composer, R.string.ui_paywall_waiting, composer)
            val waitingTextSize = di.l_2.B(16)
            val secondaryColor = AppColors.TextSecondary
            d2_2.b(waitingText, null, secondaryColor, waitingTextSize, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122)
            composer.p(true)
            composer.p(false)

            // Buttons.
            a0.c_2.b(androidx.compose.foundation.layout.d_2.g(baseModifier, 22f), composer)
            val buttonsPolicy = z0_2.a(a0.j_2.h(cornerRadius), i1.c_2.t, composer, 6)
            val buttonsKeyHash = composer.P
            val buttonsLocals = composer.m()
            val buttonsModifier = i1.a_2.c(baseModifier, composer)
            composer.c0()
            if (composer.O) {
                composer.l(rowConstructor)
            } else {
                composer.m0()
            }
            w0.b_2.E(rowSetMeasurePolicy, buttonsPolicy, composer)
            w0.b_2.E(rowSetLocals, buttonsLocals, composer)
            if (composer.O || composer.M() != buttonsKeyHash) {
                l0.f_2.z(buttonsKeyHash, composer, buttonsKeyHash, rowSetKeyHash)
            }
            w0.b_2.E(rowSetModifier, buttonsModifier, composer)
            // The check button is disabled while a check runs, and its label switches to the
            // checking text.
            val checkEnabled = !isChecking.value
            val checkIcon = k0_2.B()
            val checkLabel = q8.e_2.F(
                composer,
                if (isChecking.value) R.string.ui_paywall_checking else R.string.ui_paywall_check_status,
            )
            val focusedModifier = androidx.compose.ui.focus.a_2.b(baseModifier, focusRequester)
            // A new CheckAccessClick is built when the scope, the checkAccess callback or the
            // no-subscription text changes. It receives the isChecking and errorMessage holders,
            // so the click can update what this screen shows.
            val checkActionChanged = composer.i(scope) or composer.i(checkAccess) or composer.g(noSubscriptionText)
            var checkAction = composer.M()
            if (checkActionChanged || checkAction === empty) {
                val action = CheckAccessClick(scope, checkAccess, noSubscriptionText, isChecking, errorMessage)
                composer.j0(action)
                checkAction = action
            }
            Buttons.AppButton(checkAction as ag.a_2, focusedModifier, ButtonVariant.Primary, null, checkIcon, checkLabel, checkEnabled, null, false, false, null, composer, 384, 0, 1928)
            // When canContinueFree is set, the secondary button has no icon and shows the
            // continue-free label. Otherwise it gets an icon and the settings title.
            val secondaryIcon: v1.f_2? = if (canContinueFree) null else a.a_2.E()
            val secondaryLabel = q8.e_2.F(
                composer,
                if (canContinueFree) R.string.ui_pro_continue_free else R.string.ui_title_setting,
            )
            // ((dirty shr 24) and 0xe) forwards onSecondaryClick's slot from shift 25 to shift 1.
            Buttons.AppButton(
                onSecondaryClick, null, ButtonVariant.Secondary, null, secondaryIcon, secondaryLabel, false, null, false, false, null, composer,
                ((dirty shr 24) and 0xe) or 0x180, 0, 1994,
            )
            composer.p(true)
            val error = errorMessage.value
            // The error line is shown only while errorMessage holds text.
            if (error == null) {
                composer.Y(-1385818689)
            } else {
                composer.Y(-1385818688)
                a0.c_2.b(androidx.compose.foundation.layout.d_2.g(baseModifier, 12f), composer)
                val errorTextSize = di.l_2.B(16)
                d2_2.b(error, null, AppColors.Error, errorTextSize, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122)
            }
            composer.p(false)
            if (onLicenseKeyActivated != null) {
                composer.Y(-1385221101)
                a0.c_2.b(androidx.compose.foundation.layout.d_2.g(baseModifier, qrPadding), composer)
                d2_2.b(
                    q8.e_2.F(composer, R.string.ui_licence_have_key), null, secondaryColor, di.l_2.B(16), null, null, 0L, null,
                    di.l_2.B(22), 0, false, 0, 0, null, composer, 24576, 48, 260074,
                )
            } else {
                composer.Y(-1396348210)
            }
            composer.p(false)
            a0.c_2.b(androidx.compose.foundation.layout.d_2.g(baseModifier, qrPadding), composer)
            // A support code takes precedence. The device line can appear only when no support
            // code is shown.
            if (supportCode != null && !mg.p_2.N0(supportCode)) {
                composer.Y(-1384807189)
                val supportText = q8.e_2.E(R.string.ui_paywall_support_code, arrayOf<Any?>(supportCode), composer)
                val supportTextSize = di.l_2.B(14)
                val supportWeight = t_2.s
                d2_2.b(supportText, null, AppColors.TextTertiary, supportTextSize, supportWeight, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 1597440, 0, 262058)
                composer.p(false)
            } else {
                if (deviceName != null && !mg.p_2.N0(deviceName)) {
                    composer.Y(-1384483456)
                    val deviceText = q8.e_2.E(R.string.ui_paywall_device, arrayOf<Any?>(mg.p_2.t1(8, deviceName)), composer)
                    val deviceTextSize = di.l_2.B(14)
                    d2_2.b(deviceText, null, AppColors.TextTertiary, deviceTextSize, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122)
                } else {
                    composer.Y(-1396348210)
                }
                composer.p(false)
            }
            composer.p(true)
            composer.p(true)
            usedModifier = baseModifier
        } else {
            // The body is skipped, so the incoming modifier is handed on unchanged to the restart.
            composer.S()
            usedModifier = modifier
        }
        // The restart captures all arguments and the original changed flags, so this function can
        // be run again on its own.
        val recomposeScope = composer.u()
        if (recomposeScope != null) {
            recomposeScope.d = PaywallContentRestart(
                androidId,
                deviceName,
                licenseCode,
                subscriptionPlans,
                supportCode,
                checkAccess,
                onSecondaryClick,
                usedModifier,
                onLicenseKeyActivated,
                oneTimePurchasePrice,
                canContinueFree,
                changed,
                changed1,
            )
        }
    }

    @Throws(IOException::class)
    fun copyStream(readFrom: InputStream, writeTo: OutputStream) {
        // Neither stream is closed or flushed here; the caller owns both.
        val buffer: ByteArray = ByteArray(8192)
        var bytesRead = readFrom.read(buffer)
        // read returns -1 at the end of the stream. Any non-negative count, including 0, is
        // written and the loop goes on.
        while (bytesRead >= 0) {
            writeTo.write(buffer, 0, bytesRead)
            bytesRead = readFrom.read(buffer)
        }
    }

    /**
     * Walks from the view up through its parents and returns the first tag under
     * view_tree_saved_state_registry_owner that is a y5.f_2. It returns null if none is found.
     */
    fun findSavedStateOwner(view: View): y5.f_2? {
        var viewIterator: View? = view
        while (viewIterator != null) {
            val parentSavedRegistryOwner: y5.f_2? =
                viewIterator.getTag(
                    R.id.view_tree_saved_state_registry_owner,
                ) as? y5.f_2
            if (parentSavedRegistryOwner != null) return parentSavedRegistryOwner
            val parent = e9.a_2.x(viewIterator)
            // A parent that is not a View ends the walk.
            viewIterator = if (parent is View) parent else null
        }
        return null
    }

    /**
     * Measures the text bounds, taking spans which affect metrics into account.
     */
    fun measureTextBounds(
        paint: TextPaint,
        text: CharSequence,
        start: Int,
        end: Int,
    ): Rect {
        // Only Spanned text can carry MetricAffectingSpan. Plain text takes the single-measurement
        // path below.
        if (text is Spanned) {
            // If span transitions, switch to compute multiple bounding boxes.
            val transition: Int =
                (text.nextSpanTransition(
                    (start - 1),
                    end,
                    MetricAffectingSpan::class.java,
                ))
            if (transition != end) {

                val bounds: Rect = Rect()
                val tmp: Rect = Rect()
                var spanStart: Int = (start)
                val tmpPaint: TextPaint = TextPaint()
                // Each segment between span transitions is measured on its own, then the results
                // are joined side by side.
                while (spanStart < end) {
                    val spanEnd: Int =
                        (text.nextSpanTransition(
                            spanStart,
                            end,
                            MetricAffectingSpan::class.java,
                        ))
                    val spans: Array<MetricAffectingSpan> =
                        (text.getSpans(
                            spanStart,
                            spanEnd,
                            MetricAffectingSpan::class.java,
                        ))
                    // The paint is reset from the original for every segment, so one segment's
                    // spans do not leak into the next.
                    tmpPaint.set(paint)
                    for (span in spans) {
                        // Empty spans, where start equals end, are skipped.
                        if ((text.getSpanStart(span) != text.getSpanEnd(span))) {
                            span.updateMeasureState(tmpPaint)
                        }
                    }
                    // getTextBounds takes a CharSequence only from API 29. Older levels need a
                    // String.
                    if ((Build.VERSION.SDK_INT >= 29)) {
                        tmpPaint.getTextBounds(
                            text,
                            spanStart,
                            spanEnd,
                            tmp,
                        )
                    } else {
                        tmpPaint.getTextBounds(
                            text.toString(),
                            spanStart,
                            spanEnd,
                            tmp,
                        )
                    }
                    // Widths add up along the x axis while left stays 0. For example, segments 30
                    // and 20 wide give right = 50. top and bottom start at 0, so the result always
                    // includes the baseline.
                    bounds.right += tmp.width()
                    bounds.top = min(bounds.top, tmp.top)
                    bounds.bottom = max(bounds.bottom, tmp.bottom)
                    spanStart = spanEnd
                }
                return bounds
            }
        }
        val bounds: Rect = Rect()
        if ((Build.VERSION.SDK_INT >= 29)) {
            paint.getTextBounds(
                text,
                start,
                end,
                bounds,
            )
            return bounds
        }
        paint.getTextBounds(
            text.toString(),
            start,
            end,
            bounds,
        )
        return bounds
    }

    /** The drawable resource ID */
    fun getIconResId(icon: Any): Int =
        if (Build.VERSION.SDK_INT >= 28) {
            d4.i_2.f(icon)
        } else {
            try {
                val method: Method = icon.javaClass.getMethod("getResId")
                (method.invoke(icon) as Int)
            } catch (e: IllegalAccessException) {
                SentryLogcatAdapter.e(
                    "IconCompat",
                    "Unable to get icon resource",
                    e,
                )
                0
            } catch (e: InvocationTargetException) {
                SentryLogcatAdapter.e(
                    "IconCompat",
                    "Unable to get icon resource",
                    e,
                )
                0
            } catch (e: NoSuchMethodException) {
                SentryLogcatAdapter.e(
                    "IconCompat",
                    "Unable to get icon resource",
                    e,
                )
                0
            }

        }

    /** The package for a resource-based icon. */
    fun getIconResPackage(icon: Any): String? =
        if (Build.VERSION.SDK_INT >= 28) {
            d4.i_2.g(icon)
        } else {
            try {
                val method: Method = icon.javaClass.getMethod("getResPackage")
                method.invoke(icon)
                        as String?
            } catch (e: IllegalAccessException) {
                SentryLogcatAdapter.e(
                    "IconCompat",
                    "Unable to get icon package",
                    e,
                )
                null
            } catch (e: InvocationTargetException) {
                SentryLogcatAdapter.e(
                    "IconCompat",
                    "Unable to get icon package",
                    e,
                )
                null
            } catch (e: NoSuchMethodException) {
                SentryLogcatAdapter.e(
                    "IconCompat",
                    "Unable to get icon package",
                    e,
                )
                null
            }
        }

    /** Rounded "Schedule" icon, built once and cached. */
    val scheduleIcon: v1.f_2
        get() {
            val cached = scheduleIconCache
            if (cached != null) {
                return cached
            }
            // The path coordinates below assume the 24 by 24 viewport set here.
            val builder = v1.e_2("Rounded.Schedule", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val fill = t0_2(q_2.b)
            val path = l0.f_2.f(11.99f, 2.0f)
            path.j(6.47f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
            path.r(4.47f, 10.0f, 9.99f, 10.0f)
            path.j(17.52f, 22.0f, 22.0f, 17.52f, 22.0f, 12.0f)
            path.q(17.52f, 2.0f, 11.99f, 2.0f)
            path.i()
            path.p(12.0f, 20.0f)
            path.k(-4.42f, 0.0f, -8.0f, -3.58f, -8.0f, -8.0f)
            path.r(3.58f, -8.0f, 8.0f, -8.0f)
            path.r(8.0f, 3.58f, 8.0f, 8.0f)
            path.r(-3.58f, 8.0f, -8.0f, 8.0f)
            path.i()
            path.p(11.78f, 7.0f)
            path.m(-0.06f)
            path.k(-0.4f, 0.0f, -0.72f, 0.32f, -0.72f, 0.72f)
            path.u(4.72f)
            path.k(0.0f, 0.35f, 0.18f, 0.68f, 0.49f, 0.86f)
            path.o(4.15f, 2.49f)
            path.k(0.34f, 0.2f, 0.78f, 0.1f, 0.98f, -0.24f)
            path.k(0.21f, -0.34f, 0.1f, -0.79f, -0.25f, -0.99f)
            path.o(-3.87f, -2.3f)
            path.n(12.5f, 7.72f)
            path.k(0.0f, -0.4f, -0.32f, -0.72f, -0.72f, -0.72f)
            path.i()
            v1.e_2.a(builder, path.a, 0, fill)
            val icon = builder.b()
            scheduleIconCache = icon
            return icon
        }

    fun getSelectedText(textFieldValue: x2.v_2): s2.g_2 {
        val t: s2.g_2 = (textFieldValue.a)
        val selection: Long = (textFieldValue.b)
        return t.subSequence(
            m0_2.e(selection),
            m0_2.d(selection),
        )
    }

    fun getTextAfter(textFieldValue: x2.v_2, maxChars: Int): s2.g_2 {
        val t: s2.g_2 = (textFieldValue.a)
        val selection: Long = (textFieldValue.b)
        // The end is clamped to the text length. For example, a selection at 10 with maxChars 5 on
        // 12 characters gives 10 to 12.
        return t.subSequence(
            m0_2.d(selection),
            min(
                a = (m0_2.d(selection) + maxChars),
                b = textFieldValue.a.f.length,
            ),
        )
    }

    fun getTextBefore(textFieldValue: x2.v_2, maxChars: Int): s2.g_2 {
        val t: s2.g_2 = (textFieldValue.a)
        val selection: Long = (textFieldValue.b)
        // The start is clamped at 0. For example, a selection at 3 with maxChars 5 gives 0 to 3.
        return t.subSequence(
            max(
                a = 0,
                b = (m0_2.e(selection) - maxChars),
            ),
            m0_2.e(selection),
        )
    }

    fun getIconType(icon: Any): Int =
        if (Build.VERSION.SDK_INT >= 28) {
            d4.i_2.m(icon)
        } else {
            try {
                val method: Method = icon.javaClass.getMethod("getType")
                (method.invoke(icon) as Int)
            } catch (e: IllegalAccessException) {
                SentryLogcatAdapter.e(
                    "IconCompat",
                    "Unable to get icon type " + icon,
                    e,
                )
                -1
            } catch (e: InvocationTargetException) {
                SentryLogcatAdapter.e(
                    "IconCompat",
                    "Unable to get icon type " + icon,
                    e,
                )
                -1
            } catch (e: NoSuchMethodException) {
                SentryLogcatAdapter.e(
                    "IconCompat",
                    "Unable to get icon type " + icon,
                    e,
                )
                -1
            }
        }


    /** Returns null when the URI can't be read from the icon. */
    fun getIconUri(icon: Any): Uri? =
        if (Build.VERSION.SDK_INT >= 28) {
            d4.i_2.n(icon)
        } else {
            try {
                val method: Method = icon.javaClass.getMethod("getUri")
                method.invoke(icon) as Uri?
            } catch (e: IllegalAccessException) {
                SentryLogcatAdapter.e(
                    "IconCompat",
                    "Unable to get icon uri",
                    e,
                )
                null
            } catch (e: InvocationTargetException) {
                SentryLogcatAdapter.e(
                    "IconCompat",
                    "Unable to get icon uri",
                    e,
                )
                null
            } catch (e: NoSuchMethodException) {
                SentryLogcatAdapter.e(
                    "IconCompat",
                    "Unable to get icon uri",
                    e,
                )
                null
            }
        }


    fun interleave(str1: String, str2: String): String? {
        val compareLength: Int = str1.length - str2.length
        // str1 must be as long as str2 or exactly one character longer. Any other input is logged
        // and gives null.
        if (compareLength < 0 || compareLength > 1) {
            h6.m_2.i("Invalid input received")
            return null
        } else {
            // For example, "ace" and "bd" give "abcde". The capacity equals the exact output
            // length.
            val builder: StringBuilder = StringBuilder(str1.length + str2.length)
            for (index in str1.indices) {
                builder.append(str1[index])
                if (str2.length > index) {
                    builder.append(str2[index])
                }
            }
            return builder.toString()
        }
    }


    /**
     * Header names are matched ignoring case.
     */
    private const val Cache_Control = "Cache-Control"
    private const val Pragma = "Pragma"
    fun parseCacheControl(headers: uh.q_2): uh.c_2 {
        val size: Int = headers.size
        var canUseHeaderValue: Boolean = true
        var headerValue: String? = null
        var noCache: Boolean = false
        var noStore: Boolean = false
        // -1 means the directive was absent or its value could not be used.
        var maxAgeSeconds: Int = -1
        var sMaxAgeSeconds: Int = -1
        var isPrivate: Boolean = false
        var isPublic: Boolean = false
        var mustRevalidate: Boolean = false
        var maxStaleSeconds: Int = -1
        var minFreshSeconds: Int = -1
        var onlyIfCached: Boolean = false
        var noTransform: Boolean = false
        var immutable: Boolean = false

        for (index in 0 until size) {
            val name: String = headers.c(index)
            val value: String = headers.g(index)

            if (mg.w_2.m0(name, Cache_Control, true)) {
                if (headerValue == null) {
                    headerValue = value
                } else {
                    canUseHeaderValue = false
                }
            } else {
                if (!mg.w_2.m0(name, Pragma, true)) {
                    continue
                }
                canUseHeaderValue = false
            }
            var pos: Int = 0
            while (pos < value.length) {
                // Find the end of the directive name.
                var tokenEnd: Int = pos
                val length: Int = value.length
                while (true) {
                    if (tokenEnd >= length) {
                        tokenEnd = value.length
                        break
                    }
                    if (mg.p_2.A0("=,;", value[tokenEnd])) {
                        break
                    }
                    tokenEnd++
                }
                val parameterName: String = mg.p_2.v1(value.substring(pos, tokenEnd)).toString()

                val parameterValue: String?
                if (tokenEnd != value.length && value[tokenEnd] != ',' && value[tokenEnd] != ';') {
                    tokenEnd++
                    // Skip whitespace after '='.
                    val valueLength: Int = value.length
                    while (true) {
                        if (tokenEnd >= valueLength) {
                            tokenEnd = value.length
                            break
                        }
                        val c: Char = value[tokenEnd]
                        if (c != ' ' && c != '\t') {
                            break
                        }
                        tokenEnd++
                    }
                    // A quoted value is taken up to the next quote, with the quotes removed.
                    // Delimiters inside the quotes do not end it.
                    if (tokenEnd < value.length && value[tokenEnd] == '"') { // Quoted string.
                        tokenEnd++ // Skip '"'.
                        val closingQuote: Int = mg.p_2.K0(value, '"', tokenEnd, 4)
                        parameterValue = value.substring(tokenEnd, closingQuote)
                        pos = closingQuote + 1 // Skip '"'.
                    } else { // Unquoted string.
                        val unquotedLength: Int = value.length
                        pos = tokenEnd
                        while (true) {
                            if (pos >= unquotedLength) {
                                pos = value.length
                                break
                            }
                            if (mg.p_2.A0(",;", value[pos])) {
                                break
                            }
                            pos++
                        }
                        parameterValue = mg.p_2.v1(value.substring(tokenEnd, pos)).toString()
                    }
                } else {
                    // This steps past the ',' or ';' ending a directive that has no value.
                    tokenEnd++
                    pos = tokenEnd
                    parameterValue = null // No value for this directive.
                }

                if ("no-cache".equals(parameterName, ignoreCase = true)) {
                    noCache = true
                } else if ("no-store".equals(parameterName, ignoreCase = true)) {
                    noStore = true
                } else if ("max-age".equals(parameterName, ignoreCase = true)) {
                    maxAgeSeconds = vh.b_2.y(-1, parameterValue)
                } else if ("s-maxage".equals(parameterName, ignoreCase = true)) {
                    sMaxAgeSeconds = vh.b_2.y(-1, parameterValue)
                } else if ("private".equals(parameterName, ignoreCase = true)) {
                    isPrivate = true
                } else if ("public".equals(parameterName, ignoreCase = true)) {
                    isPublic = true
                } else if ("must-revalidate".equals(parameterName, ignoreCase = true)) {
                    mustRevalidate = true
                } else if ("max-stale".equals(parameterName, ignoreCase = true)) {
                    // max-stale passes Int.MAX_VALUE as the first argument, where the other
                    // durations pass -1.
                    maxStaleSeconds = vh.b_2.y(Int.MAX_VALUE, parameterValue)
                } else if ("min-fresh".equals(parameterName, ignoreCase = true)) {
                    minFreshSeconds = vh.b_2.y(-1, parameterValue)
                } else if ("only-if-cached".equals(parameterName, ignoreCase = true)) {
                    onlyIfCached = true
                } else if ("no-transform".equals(parameterName, ignoreCase = true)) {
                    noTransform = true
                } else if ("immutable".equals(parameterName, ignoreCase = true)) {
                    immutable = true
                }
            }
        }

        return uh.c_2(
            noCache,
            noStore,
            maxAgeSeconds,
            sMaxAgeSeconds,
            isPrivate,
            isPublic,
            mustRevalidate,
            maxStaleSeconds,
            minFreshSeconds,
            onlyIfCached,
            noTransform,
            immutable,
            if (canUseHeaderValue) headerValue else null,
        )
    }

    fun rememberScrollState(initial: Int, composerParam: w0.l_2?, defaults: Int): k1_2 {
        var initialValue = initial
        // Bit 1 of defaults means the caller omitted initial, so the state starts at 0.
        if ((defaults and 1) != 0) {
            initialValue = 0
        }
        val inputs = arrayOfNulls<Any>(0)
        val saver = k1_2.i
        val initialChanged = (composerParam as o_2).e(initialValue)
        val composer = composerParam as o_2
        var factory = composer.M()
        // The factory is rebuilt when initial changes or nothing is stored yet.
        if (initialChanged || factory === w0.k.a) {
            factory = e1_2(initialValue)
            composer.j0(factory)
        }
        return k0_2.N(inputs, saver, factory as ag.a_2, composer, 0, 4) as k1_2
    }

    fun runBlocking(block: ag.n_2): Any? {
        // This clears the current thread's interrupt flag before blocking and discards its
        // previous value.
        Thread.interrupted()
        val task = p_2(block, null)
        return f0_2.H(qf.i_2.c, task)
    }

    /**
     * isVertical chooses both the scroll orientation and the layout direction, so the two always
     * agree.
     */
    fun scroll(modifier: r_2, state: k1_2, isVertical: Boolean): r_2 =
        androidx.compose.foundation.a_2.m(
            modifier,
            state,
            if (isVertical) q0.Vertical else q0.Horizontal,
            true,
            null,
            state.c,
            true,
            null,
        ).then(ScrollingLayoutElement(state, isVertical))

    fun verticalScroll(modifier: r_2, state: k1_2): r_2 = scroll(modifier, state, true)

}
