/*
 * Holds two shared Q.a_2 instances built from ActionLabelContent lambdas, false, and the numbers
 * their field names carry.
 */
package app.map;

public abstract class NavKeys {
    public static final Q.a_2 settingA = new Q.a_2(ActionLabelContent.lambda$1762901025, false, 1762901025);
    public static final Q.a_2 settingB = new Q.a_2(ActionLabelContent.lambda$894161342, false, 894161342);
}
