/*
 * The two GUI kinds, which select both the layout and the click handling.
 */
package onix.onixlogin.gui;

public enum Pages {
    LOGIN,
    REGISTRATION
}
