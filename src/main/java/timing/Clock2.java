/*
 * Supplies the current time as a long through one method, so the time source can be swapped.
 */
package timing;

public interface Clock2 {

     long now();
}
