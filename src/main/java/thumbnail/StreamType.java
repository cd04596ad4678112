/*
 * Three stream kinds, AD, LIVE and DEFAULT, with no data.
 */
package thumbnail;

public enum StreamType {
    AD,
    LIVE,
    DEFAULT
}
