package androidx.media3.session;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

/** Maps a library result through one of two stub calls, chosen by {@code kind}. */
public final class StubApplyFunction implements AsyncFunction {
    public final int kind;
    public final MediaLibraryServiceLegacyStub stub;

    public StubApplyFunction(MediaLibraryServiceLegacyStub stub, int kind) {
        this.kind = kind;
        this.stub = stub;
    }

    /**
     * The input must be a LibraryResult. Kind 0 converts it and any other kind transforms it, both
     * with the stub as first argument.
     */
    @Override // com.google.common.util.concurrent.AsyncFunction
    public final ListenableFuture apply(Object libraryResult) {
        switch (this.kind) {
            case 0:
                return MediaLibraryServiceLegacyStub.convertLibraryResult(this.stub, (LibraryResult) libraryResult);
            default:
                return MediaLibraryServiceLegacyStub.transformLibraryResult(this.stub, (LibraryResult) libraryResult);
        }
    }
}
