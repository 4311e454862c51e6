/*
 * Holds one shared n0.h_2 built once at class load from DefaultValueFactory.INSTANCE.
 */
package app.ui2;

public abstract class ViewDefaults {
    public static final n0.h_2 defaultScope;

    static {
        DefaultValueFactory factory = DefaultValueFactory.INSTANCE;
        defaultScope = new n0.h_2(factory);
    }
}
