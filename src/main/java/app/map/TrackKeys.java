/*
 * Holds two shared Q.a_2 instances built from ActionLabelContent lambdas, false, and the negative
 * numbers their field names carry.
 */
package app.map;

public abstract class TrackKeys {
    public static final Q.a_2 settingA = new Q.a_2(ActionLabelContent.lambda$_310139851, false, -310139851);
    public static final Q.a_2 settingB = new Q.a_2(ActionLabelContent.lambda$_640116301, false, -640116301);
}
