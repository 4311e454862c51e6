/*
 * Holds two shared Q.a_2 instances built from ActionLabelContent lambdas, false, and the numbers
 * their field names carry.
 */
package app.map;

public abstract class TileKeys {
    public static final Q.a_2 settingA = new Q.a_2(ActionLabelContent.lambda$976718441, false, 976718441);
    public static final Q.a_2 settingB = new Q.a_2(ActionLabelContent.lambda$1905151860, false, 1905151860);
}
