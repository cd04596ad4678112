/*
 * Runs one of two image jobs on a byte array as a coroutine body, chosen by mode: mode 0 turns an
 * encoded image into a square 256×256 WebP of at most 60 KiB, and mode 1 reports only its width
 * and height. create builds a fresh instance with the same data and mode, bound to the given
 * continuation. invoke builds one and runs invokeSuspend on it directly, and the work never
 * suspends. Mode 0 checks the size, probes the bounds, decodes with subsampling, applies the EXIF
 * orientation, crops the center square and scales it. It then tries the qualities in
 * Sha256Util.WEBP_QUALITIES in order until one fits, and either mode returns null when the input
 * cannot be used.
 */
package app.photo;

import kotlin.jvm.functions.Function2;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Build;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Iterator;
import java.util.List;

public final class ImageProcessor extends SuspendLambda implements Function2<Object, Object, Object> {
    public final byte[] data;
    public final int mode; // 0 = encode square WebP avatar, 1 = read image dimensions


    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Any mode other than 0 is handled as mode 1, here and in invoke and invokeSuspend.
        switch (mode) {
            case 0:
                return new ImageProcessor(data, continuation, 0);
            default: // case 1:
                return new ImageProcessor(data, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        switch (mode) {
            case 0:
                return ((ImageProcessor) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            default: // case 1:
                return ((ImageProcessor) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (mode) {
            case 0: {
                ResultKt.throwOnFailure(result);
                byte[] bytes = data;
                bytes.getClass();
                // Empty input, and anything over 40960 × 1024 = 41,943,040 bytes, is rejected
                // before any decoding.
                if (bytes.length == 0 || bytes.length > 40960 * 1024) return null;

                BitmapFactory.Options probe = new BitmapFactory.Options();
                // Decoding with inJustDecodeBounds fills only outWidth and outHeight and allocates
                // no pixels; a non-positive size means the bytes are not a decodable image.
                probe.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(bytes, 0, bytes.length, probe);
                if (probe.outWidth <= 0 || probe.outHeight <= 0) return null;

                BitmapFactory.Options opts = new BitmapFactory.Options();
                int target = 256;
                List qualityCandidates = Sha256Util.WEBP_QUALITIES;

                int sample = 1;
                int smallest = Math.min(probe.outWidth, probe.outHeight);
                // Doubles the sample size while the short side divided by the next size still
                // reaches 256, so the decoded short side stays at least 256. For 3000×4000 the
                // tests give 1500, 750 and 375, which pass, and then 187, which fails, so sample
                // is 8 and the decode is about 375×500.
                while (smallest / (sample * 2) >= target) {
                    sample *= 2;
                }
                opts.inSampleSize = sample;
                opts.inPreferredConfig = Bitmap.Config.ARGB_8888;

                Bitmap decoded;
                try {
                    decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
                } catch (OutOfMemoryError e) {
                    return null;
                }
                if (decoded == null) return null;

                int orientation = 1;
                try {
                    // Any failure reading EXIF keeps orientation 1, which maps to no rotation and
                    // no flip.
                    ExifInterface exif = new ExifInterface(new ByteArrayInputStream(bytes));
                    orientation = exif.getAttributeInt("Orientation", 1);
                } catch (Exception e) {
                }

                List qualityList = Sha256Util.WEBP_QUALITIES;
                // EXIF orientation -> (rotation degrees, horizontal flip)
                Pair rotationAndFlip;
                // Values 2 to 8 map to a rotation and flip; every other value, including 1, leaves
                // the image as decoded.
                switch (orientation) {
                    case 2:
                        rotationAndFlip = new Pair(0, true);
                        break;
                    case 3:
                        rotationAndFlip = new Pair(180, false);
                        break;
                    case 4:
                        rotationAndFlip = new Pair(180, true);
                        break;
                    case 5:
                        rotationAndFlip = new Pair(270, true);
                        break;
                    case 6:
                        rotationAndFlip = new Pair(90, false);
                        break;
                    case 7:
                        rotationAndFlip = new Pair(90, true);
                        break;
                    case 8:
                        rotationAndFlip = new Pair(270, false);
                        break;
                    default:
                        rotationAndFlip = new Pair(0, false);
                        break;
                }
                int rotateDeg = ((Number) rotationAndFlip.getFirst()).intValue();
                boolean flipH = (boolean) rotationAndFlip.getSecond();

                Bitmap rotated;
                // Without a transform, rotated is the same object as decoded, which is why the
                // cleanup below works from a set.
                if (rotateDeg != 0 || flipH) {
                    Matrix matrix = new Matrix();
                    // postScale runs before postRotate, so the flip happens before rotation.
                    // Swapping them breaks orientations 5 and 7.
                    if (flipH) matrix.postScale(-1f, 1f);
                    if (rotateDeg != 0) matrix.postRotate(rotateDeg);
                    // The filter flag true smooths pixels while rotating.
                    rotated = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
                    rotated.getClass();
                } else {
                    rotated = decoded;
                }

                int w = rotated.getWidth();
                int h = rotated.getHeight();
                int side = Math.min(w, h);
                // Takes the centered square of the short side; for 375×500 the side is 375,
                // offsetX is 0 and offsetY is (500 − 375) / 2 = 62.
                int offsetX = (w - side) / 2;
                int offsetY = (h - side) / 2;
                Bitmap cropped = Bitmap.createBitmap(rotated, offsetX, offsetY, side, side);
                cropped.getClass();

                // Always outputs exactly 256×256, so images whose short side was under 256 are
                // scaled up; an 80×100 image keeps sample 1, and its 80×80 crop is enlarged.
                Bitmap scaled = Bitmap.createScaledBitmap(cropped, 256, 256, true);
                scaled.getClass();

                try {
                    List qualities = Sha256Util.WEBP_QUALITIES;
                    for (Object qObj : qualities) {
                        int q = ((Number) qObj).intValue();
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();

                        Bitmap.CompressFormat format;
                        // WEBP_LOSSY exists only from API 30, so older releases get the WEBP
                        // format.
                        if (Build.VERSION.SDK_INT >= 30) {
                            format = Bitmap.CompressFormat.WEBP_LOSSY;
                        } else {
                            format = Bitmap.CompressFormat.WEBP;
                        }

                        boolean compressed = scaled.compress(format, q, baos);
                        byte[] encoded = null;
                        if (compressed) {
                            encoded = baos.toByteArray();
                        }
                        // A failed compress ends with null at once rather than trying a lower
                        // quality.
                        if (encoded == null) return null;
                        // The first quality whose output is at most 60 × 1024 = 61,440 bytes wins;
                        // if even the last quality is larger, the loop ends and null is returned.
                        if (encoded.length <= 60 * 1024) return encoded;
                    }
                    return null;
                } finally {
                    // the same bitmap may appear more than once; the set recycles each only once
                    Iterator iter = SetsKt.setOf(new Bitmap[]{decoded, rotated, cropped, scaled}).iterator();
                    // The finally block runs on each return from the try, so the bitmaps are
                    // recycled only after toByteArray has copied out the encoded bytes.
                    while (iter.hasNext()) {
                        ((Bitmap) iter.next()).recycle();
                    }
                }
            }

            // Only the bounds are decoded, so this mode costs no pixel memory; it returns
            // Pair(width, height), or null when either is not positive.
            default: { // case 1:
                ResultKt.throwOnFailure(result);
                byte[] raw = data;
                raw.getClass();
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(raw, 0, raw.length, options);
                if (options.outWidth <= 0 || options.outHeight <= 0) {
                    return null;
                }
                return new Pair(options.outWidth, options.outHeight);
            }
        }
    }

    public ImageProcessor(byte[] data, Continuation continuation, int mode) {
        // The arity 2 matches the two arguments that invoke takes.
        super(2, continuation);
        this.mode = mode;
        this.data = data;
    }
}
