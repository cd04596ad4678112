/*
 * Abstract base type whose subclasses each supply a text label through getLabel.
 */
package app.playlist.ui;

public abstract class Source {

    public abstract String getLabel();

}
