/*
 * Runnable that hands a shader program's exception and timestamp to a static error handler chosen
 * by errorType: 0 for FinalShaderProgramWrapper, 1 for DebugViewShaderProgram, and any other value
 * for SeparableConvolutionShaderProgram.
 */
package androidx.media3.effect;

import androidx.media3.common.util.GlUtil;

public final class ShaderErrorRunnable implements Runnable {
    public final int errorType;
    public final GlShaderProgram program;
    public final Exception exception;
    public final long timestampUs;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.errorType) {
            case 0:
                FinalShaderProgramWrapper.e((FinalShaderProgramWrapper) this.program, this.exception, this.timestampUs);
                return;
            case 1:
                DebugViewShaderProgram.a((DebugViewShaderProgram) this.program, this.exception, this.timestampUs);
                return;
            default:
                // This branch also casts the exception, so it must be a GlUtil.GlException or run
                // throws ClassCastException.
                SeparableConvolutionShaderProgram.a((SeparableConvolutionShaderProgram) this.program, (GlUtil.GlException) this.exception, this.timestampUs);
                return;
        }
    }

    public ShaderErrorRunnable(GlShaderProgram glShaderProgram, Exception exc, long j, int i) {
        this.errorType = i;
        this.program = glShaderProgram;
        this.exception = exc;
        this.timestampUs = j;
    }
}
