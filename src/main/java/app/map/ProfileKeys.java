/*
 * Holds sixteen shared Q.a_2 instances, each built from a named lambda field, false, and an
 * integer. The first fourteen use ConsoleButtonLambdas and the last two use ComposableLambdas.
 */
package app.map;

public abstract class ProfileKeys {
    /**
     * These ConsoleButtonLambdas fields have descriptive names, so each integer cannot be read off
     * its field name. Keep each integer with its entry exactly when an entry is moved or copied.
     */
    public static final Q.a_2 settingA = new Q.a_2(ConsoleButtonLambdas.AnimatedVisibilityItem, false, -1450488955);
    public static final Q.a_2 settingB = new Q.a_2(ConsoleButtonLambdas.StrongestCellHeader, false, -644044752);
    public static final Q.a_2 settingC = new Q.a_2(ConsoleButtonLambdas.StrongestWifiHeader, false, -1702910247);
    public static final Q.a_2 settingD = new Q.a_2(ConsoleButtonLambdas.NearestBleHeader, false, -1400022856);
    public static final Q.a_2 settingE = new Q.a_2(ConsoleButtonLambdas.NearestMeshHeader, false, -1097135465);
    public static final Q.a_2 settingF = new Q.a_2(ConsoleButtonLambdas.RecentAprsHeader, false, -794248074);
    public static final Q.a_2 settingG = new Q.a_2(ConsoleButtonLambdas.RecentAdsbHeader, false, -491360683);
    public static final Q.a_2 settingH = new Q.a_2(ConsoleButtonLambdas.TapPlayHint, false, -188473292);
    public static final Q.a_2 settingI = new Q.a_2(ConsoleButtonLambdas.TncConsoleHeader, false, 1035885577);
    public static final Q.a_2 settingJ = new Q.a_2(ConsoleButtonLambdas.SdrConsoleHeader, false, -671558414);
    public static final Q.a_2 settingK = new Q.a_2(ConsoleButtonLambdas.RecentFixesFirstItem, false, 1078424251);
    public static final Q.a_2 settingL = new Q.a_2(ConsoleButtonLambdas.RecentFixesItem, false, 2115207192);
    public static final Q.a_2 settingM = new Q.a_2(ConsoleButtonLambdas.SdrPacketsHeader, false, 823748911);
    public static final Q.a_2 settingN = new Q.a_2(ConsoleButtonLambdas.ClearListButton, false, 1490281998);
    /**
     * The last two return to ComposableLambdas fields, whose names repeat their integers.
     */
    public static final Q.a_2 settingO = new Q.a_2(ComposableLambdas.lambda$592827971, false, 592827971);
    public static final Q.a_2 settingP = new Q.a_2(ComposableLambdas.lambda$591375564, false, 591375564);
}
