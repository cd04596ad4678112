/*
 * Two audience categories for classifying content: kids and adults.
 */
package app.model;

public enum ContentAudience {
    KID,

    ADULT;

    private ContentAudience() {
    }
}
