/*
 * Holds seven shared Q.a_2 instances, each built from a lambda, false, and the integer that
 * lambda's field name carries. An underscore in a name marks a negative integer.
 */
package app.map;

public abstract class ZoomKeys {
    public static final Q.a_2 settingA = new Q.a_2(ActionLabelContent.lambda$470098381, false, 470098381);
    public static final Q.a_2 settingB = new Q.a_2(ActionLabelContent.lambda$1731180452, false, 1731180452);
    /**
     * settingC is the only entry here built from ComposableLambdas; the other six come from
     * ActionLabelContent.
     */
    public static final Q.a_2 settingC = new Q.a_2(ComposableLambdas.lambda$1357692655, false, 1357692655);
    public static final Q.a_2 settingD = new Q.a_2(ActionLabelContent.lambda$928469349, false, 928469349);
    public static final Q.a_2 settingE = new Q.a_2(ActionLabelContent.lambda$_1679030209, false, -1679030209);
    public static final Q.a_2 settingF = new Q.a_2(ActionLabelContent.lambda$1654472552, false, 1654472552);
    public static final Q.a_2 settingG = new Q.a_2(ActionLabelContent.lambda$_521443769, false, -521443769);
}
