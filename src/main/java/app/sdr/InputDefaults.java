/*
 * Exposes one shared DefaultInputState, created when the class is initialized.
 */
package app.sdr;

public final class InputDefaults {
    public static final DefaultInputState instance = new DefaultInputState();
}
