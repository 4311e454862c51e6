/*
 * Holds twenty-seven shared Q.a_2 instances. Each is built from a lambda field of
 * ComposableLambdas or ConsoleButtonLambdas, false, and the integer that the lambda's field name
 * carries.
 */
package app.map;

public abstract class MapLayerKeys {
    /**
     * An underscore right after lambda$ marks a negative number, matching the minus sign on the
     * third argument; settingH pairs lambda$_222563178 with -222563178. The integers are assigned
     * when the class is first initialized, reading each lambda field at that moment.
     */
    public static final Q.a_2 settingA = new Q.a_2(ComposableLambdas.lambda$1899561251, false, 1899561251);
    /**
     * The holder class changes from entry to entry with no fixed pattern. The class must match
     * what each field name refers to, and every entry passes false as its second argument.
     */
    public static final Q.a_2 settingB = new Q.a_2(ConsoleButtonLambdas.lambda$2136937176, false, 2136937176);
    public static final Q.a_2 settingC = new Q.a_2(ConsoleButtonLambdas.lambda$_105894783, false, -105894783);
    public static final Q.a_2 settingD = new Q.a_2(ConsoleButtonLambdas.lambda$_6461489, false, -6461489);
    public static final Q.a_2 settingE = new Q.a_2(ConsoleButtonLambdas.lambda$705608504, false, 705608504);
    public static final Q.a_2 settingF = new Q.a_2(ConsoleButtonLambdas.lambda$_1988192745, false, -1988192745);
    public static final Q.a_2 settingG = new Q.a_2(ComposableLambdas.lambda$1287556036, false, 1287556036);
    public static final Q.a_2 settingH = new Q.a_2(ComposableLambdas.lambda$_222563178, false, -222563178);
    public static final Q.a_2 settingI = new Q.a_2(ComposableLambdas.lambda$_1056462775, false, -1056462775);
    public static final Q.a_2 settingJ = new Q.a_2(ConsoleButtonLambdas.lambda$1588124528, false, 1588124528);
    public static final Q.a_2 settingK = new Q.a_2(ConsoleButtonLambdas.lambda$_301071399, false, -301071399);
    public static final Q.a_2 settingL = new Q.a_2(ConsoleButtonLambdas.lambda$_1856288459, false, -1856288459);
    public static final Q.a_2 settingM = new Q.a_2(ConsoleButtonLambdas.lambda$1664458893, false, 1664458893);
    public static final Q.a_2 settingN = new Q.a_2(ConsoleButtonLambdas.lambda$_1895252555, false, -1895252555);
    public static final Q.a_2 settingO = new Q.a_2(ComposableLambdas.lambda$_1538192603, false, -1538192603);
    public static final Q.a_2 settingP = new Q.a_2(ComposableLambdas.lambda$_1675008740, false, -1675008740);
    public static final Q.a_2 settingQ = new Q.a_2(ConsoleButtonLambdas.lambda$_1548192105, false, -1548192105);
    public static final Q.a_2 settingR = new Q.a_2(ConsoleButtonLambdas.lambda$209527232, false, 209527232);
    public static final Q.a_2 settingS = new Q.a_2(ComposableLambdas.lambda$102131812, false, 102131812);
    public static final Q.a_2 settingT = new Q.a_2(ComposableLambdas.lambda$_1690740360, false, -1690740360);
    public static final Q.a_2 settingU = new Q.a_2(ConsoleButtonLambdas.lambda$_1989215673, false, -1989215673);
    public static final Q.a_2 settingV = new Q.a_2(ConsoleButtonLambdas.lambda$_1292970832, false, -1292970832);
    public static final Q.a_2 settingW = new Q.a_2(ComposableLambdas.lambda$576138254, false, 576138254);
    public static final Q.a_2 settingX = new Q.a_2(ConsoleButtonLambdas.lambda$956790787, false, 956790787);
    public static final Q.a_2 settingY = new Q.a_2(ConsoleButtonLambdas.lambda$2079069986, false, 2079069986);
    public static final Q.a_2 settingZ = new Q.a_2(ComposableLambdas.lambda$_1164116974, false, -1164116974);
    /**
     * settingAa continues the letter sequence after settingZ.
     */
    public static final Q.a_2 settingAa = new Q.a_2(ComposableLambdas.lambda$261593382, false, 261593382);
}
