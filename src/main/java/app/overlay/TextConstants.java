package app.overlay;

import b2.p_2;

public abstract class TextConstants {
    /**
     * Ten repetitions of "H".
     */
    public static final String oneLineText = p_2.X(10, "H");
    /**
     * The same line twice, joined by a newline.
     */
    public static final String twoLineText = TextConstants.oneLineText + "\n" + TextConstants.oneLineText;
}
