/*
 * Packs two unrelated behaviors behind one two-argument function, chosen by the variant stored at
 * construction. Variants 0 and 1 draw a centered dialog with an icon, a title, a subtitle and two
 * buttons, and treat the arguments as a Composer and its change flags. The zip constructor makes
 * invoke read the arguments as an extra field's header id and data length, and it writes the
 * results into Ref boxes shared with the caller. Each constructor nulls the other group's fields,
 * so only the fields of the chosen group may be read.
 */
package app.ui.channels

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Icon
import androidx.tv.material3.Text
import kotlin.jvm.internal.Ref
import support.Failures
import theme.AppColors

/**
 * Variant 0 draws the dialog card, variant 1 its content, and variant 2 reads
 * one extra field of a zip entry header.
 */
class ContentLambda2 : (Any?, Any?) -> Any? {

    /**
     * Picks the branch in invoke: the zip constructor always stores 2, the dialog constructor
     * stores whatever it is given, and any value other than 0 or 1 takes the zip branch.
     */
    private val variant: Int

    /**
     * The dialog fields are null when the zip constructor builds the object, so the non-null
     * checks in DialogContent hold only for the dialog constructor.
     */
    private val icon: ImageVector?
    private val tint: Long
    private val title: String?
    private val subtitle: String?
    private val selection: FocusRequester?
    private val onClick: (() -> Unit)?
    private val buttonText: String?
    private val onDismiss: (() -> Unit)?
    private val actionLabel: String?

    private val zip64Seen: Ref.BooleanRef?
    private val minZip64Size: Long
    /**
     * The Ref boxes are shared with the code that built this object, so the values invoke writes
     * are what that code reads after the call.
     */
    private val size: Ref.LongRef?
    private val source: ii.c0_2?
    private val compressedSize: Ref.LongRef?
    private val offset: Ref.LongRef?
    private val ntfsLastModified: Ref.ObjectRef<Long?>?
    private val ntfsLastAccessed: Ref.ObjectRef<Long?>?
    private val ntfsCreated: Ref.ObjectRef<Long?>?

    constructor(
        zip64Seen: Ref.BooleanRef,
        minZip64Size: Long,
        size: Ref.LongRef,
        source: ii.c0_2,
        compressedSize: Ref.LongRef,
        offset: Ref.LongRef,
        ntfsLastModified: Ref.ObjectRef<Long?>,
        ntfsLastAccessed: Ref.ObjectRef<Long?>,
        ntfsCreated: Ref.ObjectRef<Long?>
    ) {
        variant = 2
        this.zip64Seen = zip64Seen
        this.minZip64Size = minZip64Size
        this.size = size
        this.source = source
        this.compressedSize = compressedSize
        this.offset = offset
        this.ntfsLastModified = ntfsLastModified
        this.ntfsLastAccessed = ntfsLastAccessed
        this.ntfsCreated = ntfsCreated
        icon = null
        tint = 0L
        title = null
        subtitle = null
        selection = null
        onClick = null
        buttonText = null
        onDismiss = null
        actionLabel = null
    }

    constructor(
        icon: ImageVector,
        tint: Long,
        title: String,
        subtitle: String,
        selection: FocusRequester,
        onClick: () -> Unit,
        buttonText: String,
        onDismiss: () -> Unit,
        actionLabel: String,
        variant: Int
    ) {
        this.variant = variant
        this.icon = icon
        this.tint = tint
        this.title = title
        this.subtitle = subtitle
        this.selection = selection
        this.onClick = onClick
        this.buttonText = buttonText
        this.onDismiss = onDismiss
        this.actionLabel = actionLabel
        zip64Seen = null
        minZip64Size = 0L
        size = null
        source = null
        compressedSize = null
        offset = null
        ntfsLastModified = null
        ntfsLastAccessed = null
        ntfsCreated = null
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (variant) {
            0 -> render({ DialogCard() }, p1, p2)
            1 -> render({ DialogContent() }, p1, p2)
            else -> {
                // In this branch p1 is the extra field's header id and p2 the length of its data
                // in bytes.
                val headerId = p1 as Int
                val dataSize = p2 as Long
                val source = source!!
                // In the zip format, id 1 is the zip64 extended information field and id 10 the
                // NTFS field; any other id leaves every box unchanged.
                if (headerId != 1) {
                    if (headerId == 10) {
                        if (dataSize < 4L) {
                            Failures.ioError("bad zip: NTFS extra too short")
                            return null
                        }
                        // Skips the 4 reserved bytes that open the NTFS field, so dataSize - 4
                        // bytes are passed on; 32 bytes of data, for example, leave 28.
                        source.skip(4L)
                        ji.b_2.e(
                            source,
                            (dataSize - 4L).toInt(),
                            ji.h_2(ntfsLastModified, source, ntfsLastAccessed, ntfsCreated)
                        )
                    }
                } else {
                    val zip64Seen = zip64Seen!!
                    if (zip64Seen.element) {
                        Failures.ioError("bad zip: zip64 extra repeated")
                        return null
                    }
                    // The flag is set before the length check, so even a field that is too short
                    // counts as seen for any later zip64 field.
                    zip64Seen.element = true
                    // minZip64Size comes from the caller, and dataSize must reach at least that
                    // value.
                    if (dataSize < minZip64Size) {
                        Failures.ioError("bad zip: zip64 extra too short")
                        return null
                    }
                    // 0xFFFFFFFF marks a value that is stored in the zip64 extra field
                    val size = size!!
                    val currentSize = size.element
                    // source.m() is called only for the sentinel. The three steps run in the order
                    // size, compressed size, offset, which is the order the zip format lays out
                    // the zip64 values.
                    size.element = if (currentSize == 4294967295L) source.m() else currentSize
                    val compressedSize = compressedSize!!
                    val currentCompressedSize = compressedSize.element
                    compressedSize.element = if (currentCompressedSize == 4294967295L) source.m() else currentCompressedSize
                    val offset = offset!!
                    offset.element = if (offset.element == 4294967295L) source.m() else offset.element
                }
            }
        }
        // Every variant that completes returns Unit; null is returned only after an error has been
        // reported.
        return Unit
    }

    // A composable lambda compiles to (Composer, Int) -> Unit; run it with the caller's composer.
    @Suppress("UNCHECKED_CAST")
    private fun render(content: @Composable () -> Unit, composer: Any?, changed: Any?) {
        (content as (Composer, Int) -> Unit)(composer as Composer, changed as Int)
    }

    @Composable
    private fun DialogCard() {
        Surface(
            modifier = Modifier.width(400.dp),
            shape = RoundedCornerShape(16.dp),
            color = AppColors.cardBackground,
            border = BorderStroke(2.dp, AppColors.cardBorder)
        ) {
            // The card reuses DialogContent, so both dialog variants share one layout.
            DialogContent()
        }
    }

    @Composable
    private fun DialogContent() {
        val click = onClick!!
        val dismiss = onDismiss!!
        Column(
            modifier = Modifier.padding(24.dp).fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // tint holds a packed Color value as a Long, and toULong rebuilds the Color from it.
            Icon(imageVector = icon!!, contentDescription = null, modifier = Modifier.size(48.dp), tint = Color(tint.toULong()))
            Spacer(modifier = Modifier.size(16.dp))
            Text(text = title!!, color = Color.White, fontSize = 22.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
            Spacer(modifier = Modifier.size(12.dp))
            Text(text = subtitle!!, color = AppColors.secondaryText, fontSize = 16.sp, textAlign = TextAlign.Center, lineHeight = 24.sp)
            Spacer(modifier = Modifier.size(24.dp))
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                // The first button runs onClick alone and is tied to selection, so the caller can
                // move focus to it through that requester.
                DialogButton(
                    onClick = click,
                    modifier = Modifier.weight(1f).focusRequester(selection!!),
                    variant = ButtonVariant.Secondary,
                    text = buttonText!!,
                    shape = RoundedCornerShape(8.dp),
                    focusable = true
                )
                // Keyed on dismiss and click, so the combined callback is rebuilt only when either
                // one changes. It calls dismiss first, then click.
                val confirm = remember(dismiss, click) { { dismiss(); click() } }
                // The primary action button uses that combined callback and has no focus requester
                // of its own.
                DialogButton(
                    onClick = confirm,
                    modifier = Modifier.weight(1f),
                    variant = ButtonVariant.Primary,
                    text = actionLabel!!,
                    shape = RoundedCornerShape(8.dp),
                    focusable = true
                )
            }
        }
    }
}
