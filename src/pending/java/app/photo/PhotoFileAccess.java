/*
 * Reads or deletes one profile photo file as a coroutine body, chosen by mode. Mode 0 returns the
 * file's whole contents as a byte array, or null when the path is missing or is not a regular
 * file. Mode 1 returns a Boolean telling whether the file was deleted. Both modes locate the file
 * with ProfilePhotos.getProfilePhotoFile from the repository's context and fileName. create and
 * invoke build a fresh instance bound to the continuation and run invokeSuspend, which works
 * without suspending; any throwable, a checked IOException included, leaves through sneakyThrow
 * unchanged.
 */
package app.photo;

import ag.Function2;
import android.content.Context;
import app.tools.ProfilePhotos;
import io.sentry.instrumentation.file.SentryFileInputStream;
import mf.ResultKt;
import mf.Unit;
import pg.CoroutineScope;
import qf.Continuation;
import kotlin.coroutines.jvm.SuspendLambda;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;

public final class PhotoFileAccess extends SuspendLambda implements Function2 {
    public final String fileName;
    public final PhotoUploadRepository service;
    public final int mode; // 0 = read file, 1 = delete file


    @Override
    public final Continuation create(Object obj, Continuation continuation) {

        // Any mode other than 0 deletes.
        switch (mode) {
            case 0:
                return new PhotoFileAccess(this.service, fileName, continuation, 0);
            default: // case 1:
                return new PhotoFileAccess(this.service, fileName, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {

        switch (mode) {
            case 0:
                return ((PhotoFileAccess) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((PhotoFileAccess) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            String name;
            PhotoUploadRepository service;
            switch (mode) {
                case 0: {
                    ResultKt.throwOnFailure(obj);
                    name = this.fileName;
                    service = this.service;
                    mg.n_2 hashPattern = ProfilePhotos.hashPattern;
                    Context context = service.context;
                    File file = ProfilePhotos.getProfilePhotoFile(context, name);
                    byte[] bytes = null;
                    if (file != null) {
                        File file2 = file.isFile() ? file : null;

                        if (file2 != null) {

                            FileInputStream fileInputStream = new FileInputStream(file2);

                            // Reads go through the stream returned by
                            // SentryFileInputStream.Factory.create, not through the raw
                            // FileInputStream.
                            FileInputStream stream = SentryFileInputStream.Factory.create(fileInputStream, file2);
                            try {
                                long length = file2.length();
                                // An array holds at most Integer.MAX_VALUE (2,147,483,647) bytes,
                                // so a longer file fails with OutOfMemoryError before anything is
                                // allocated.
                                if (length > 2147483647L) {
                                    throw new OutOfMemoryError("File " + file2 + " is too big (" + length + " bytes) to fit in memory.");
                                }

                                byte[] result = new byte[(int) length];
                                int remaining = result.length;
                                int offset = 0;

                                // A single read may return fewer bytes than asked for, so this
                                // loops until the expected length is filled or read reports end of
                                // stream.
                                while(remaining > 0) {
                                    int bytesRead = stream.read(result, offset, remaining);
                                    if (bytesRead < 0) {
                                        break;
                                    }

                                    remaining -= bytesRead;
                                    offset += bytesRead;
                                }

                                // The file shrank after its length was taken, so only the bytes
                                // read are kept: a file listed at 1,000 bytes that ends at 600
                                // yields a 600-byte copy.
                                if (remaining > 0) {
                                    bytes = Arrays.copyOf(result, offset);
                                } else {
                                    bytes = result;
                                    // the file grew after its length was read: append the rest
                                    int nextByte = stream.read();
                                    // Reading one more byte checks for growth; -1 means the file
                                    // matched its length exactly, and result is returned as is.
                                    if (nextByte != -1) {


                                        xf.a_2 byteArrayBuffer = new xf.a_2(8193);
                                        byteArrayBuffer.write(nextByte);
                                        r0.j_2.c(stream, byteArrayBuffer);
                                        int size = byteArrayBuffer.size();


                                        int totalSize = size + result.length;
                                        // A negative sum means the int addition overflowed, so the
                                        // combined contents cannot fit in one array.
                                        if (totalSize < 0) {
                                            throw new OutOfMemoryError("File " + file2 + " is too big to fit in memory.");
                                        }

                                        byte[] extra = byteArrayBuffer.e();


                                        // The array is extended to the combined size, and the
                                        // buffered tail is written after the original
                                        // result.length bytes.
                                        bytes = Arrays.copyOf(result, totalSize);

                                        nf.l_2.b0(extra, result.length, 0, byteArrayBuffer.size(), bytes);
                                    }
                                }
                            } catch (Throwable e) {
                                // On failure the throwable is passed to b9.b_2.e along with the
                                // stream and then rethrown; on success the same call gets null.
                                try {
                                    throw e;
                                } finally {
                                    b9.b_2.e(stream, e);
                                }
                            }

                            b9.b_2.e(stream, null);
                        }
                    }

                    return bytes;
                }
                default: {
                    ResultKt.throwOnFailure(obj);
                    name = this.fileName;
                    service = this.service;
                    mg.n_2 hashPattern = ProfilePhotos.hashPattern;
                    File file = ProfilePhotos.getProfilePhotoFile(service.context, name);
                    boolean deleted = false;
                    // A null file and a delete that returns false both give false.
                    if (file != null && file.delete()) {
                        deleted = true;
                    }

                    return deleted;
                }
            }

        } catch (Throwable ex) {
            // The unchecked cast in sneakyThrow is erased, so the original throwable propagates
            // without being wrapped or declared.
            throw sneakyThrow(ex);
        }
    }

    public PhotoFileAccess(PhotoUploadRepository service, String fileName, Continuation continuation, int mode) {
        super(2, continuation);
        this.mode = mode;
        this.service = service;
        this.fileName = fileName;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
