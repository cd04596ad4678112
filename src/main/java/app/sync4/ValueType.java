/*
 * The three value kinds a setting definition can declare.
 */
package app.sync4;

public enum ValueType {
   BOOLEAN,
   INT,
   LONG;
}
