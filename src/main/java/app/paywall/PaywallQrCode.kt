/*
 * Turns a link into a QR image. encode asks ZXing's QRCodeWriter for a bit matrix and copies it
 * into a black-and-white bitmap; QrCode remembers that bitmap per link and size and draws it, or
 * draws nothing when encoding fails.
 */
package app.paywall

import android.graphics.Bitmap
import android.graphics.Color
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter

/** The QR code of a link, drawn black on white. */
object PaywallQrCode {

    /** Encodes [content] as a square QR bitmap of [sizePx] pixels, or null when it can't be made. */
    fun encode(content: String, sizePx: Int): Bitmap? {
        // Any encoding or bitmap failure is printed and yields null instead of
        // propagating.
        return try {
            // sizePx serves as both width and height, so the code is square.
            val bitmap = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, sizePx, sizePx)
            // Size comes from the returned matrix, not sizePx, so every module of the
            // matrix is copied.
            val w = bitmap.width
            val h = bitmap.height
            // Only two opaque colours are written, so RGB_565 needs no alpha.
            val result = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565)
            // Columns run in the outer loop and rows in the inner one, with one setPixel per
            // matrix bit; a 360 by 360 matrix means 129,600 calls.
            var x = 0
            while (x < w) {
                var y = 0
                while (y < h) {
                    result.setPixel(x, y, if (bitmap.get(x, y)) Color.BLACK else Color.WHITE)
                    y++
                }
                x++
            }
            result
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * remember keys on content and sizePx, so a new bitmap is encoded only when one of them
     * changes. On null the composable returns with no image, taking no space. The link doubles as
     * the content description.
     */
    @Composable
    fun QrCode(sizePx: Int, modifier: Modifier, content: String) {
        val bitmap = remember(content, sizePx) { encode(content, sizePx) } ?: return
        Image(bitmap.asImageBitmap(), contentDescription = content, modifier = modifier)
    }
}
