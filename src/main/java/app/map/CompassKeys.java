/*
 * Holds three shared Q.a_2 instances, each built from a ComposableLambdas lambda, false, and the
 * number that lambda's field name carries.
 */
package app.map;

public abstract class CompassKeys {
    public static final Q.a_2 settingA = new Q.a_2(ComposableLambdas.lambda$600376292, false, 600376292);
    public static final Q.a_2 settingB = new Q.a_2(ComposableLambdas.lambda$_1156481159, false, -1156481159);
    public static final Q.a_2 settingC = new Q.a_2(ComposableLambdas.lambda$1823497026, false, 1823497026);
}
