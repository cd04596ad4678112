/*
 * Marker interface that extends i_2 and adds no members.
 */
package lh;

public interface a_2 extends i_2 {
}
