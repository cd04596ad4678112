package app.format;

/**
 * A single-method sink that accepts a string of text.
 */
public interface TextSink {
    void write(String text);
}
