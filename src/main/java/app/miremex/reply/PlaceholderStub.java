/*
 * Declares an empty class with no fields or methods.
 */
package app.miremex.reply;

public class PlaceholderStub {
}
