/*
 * Holds five shared Q.a_2 instances, each built from a ComposableLambdas lambda, false, and the
 * number its field name carries. An underscore in the name marks a negative number.
 */
package app.map;

public abstract class GpsKeys {
    public static final Q.a_2 settingA = new Q.a_2(ComposableLambdas.lambda$1565588514, false, 1565588514);
    public static final Q.a_2 settingB = new Q.a_2(ComposableLambdas.lambda$1957196109, false, 1957196109);
    public static final Q.a_2 settingC = new Q.a_2(ComposableLambdas.lambda$_1797282607, false, -1797282607);
    public static final Q.a_2 settingD = new Q.a_2(ComposableLambdas.lambda$_757786681, false, -757786681);
    public static final Q.a_2 settingE = new Q.a_2(ComposableLambdas.lambda$_232724482, false, -232724482);
}
