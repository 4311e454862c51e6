/*
 * Holds two fixed sample strings: one line of ten characters, and two such lines joined by a
 * newline.
 */
package app.overlay;

public abstract class TextConstants {
    public static final String oneLineText = "H".repeat(10);
    public static final String twoLineText = TextConstants.oneLineText + "\n" + TextConstants.oneLineText;
}
