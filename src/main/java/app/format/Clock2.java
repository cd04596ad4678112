/*
 * Declares resetting and ticking on top of plain text output.
 */
package app.format;

public interface Clock2 extends TextSink {
    void reset();

    void tick();
}
