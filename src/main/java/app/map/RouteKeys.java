/*
 * Holds two shared Q.a_2 instances built from ActionLabelContent lambdas, false, and the numbers
 * their field names carry.
 */
package app.map;

public abstract class RouteKeys {
    public static final Q.a_2 settingA = new Q.a_2(ActionLabelContent.lambda$322645197, false, 322645197);
    public static final Q.a_2 settingB = new Q.a_2(ActionLabelContent.lambda$1616956406, false, 1616956406);
}
