/*
 * Sets defaultSettings once, at class load, from another class's static field.
 */
package settings;

public abstract class Defaults
{
   public static final d2.d_2 defaultSettings;

   static
   {
      j2.d_2 dispatcher = c2.J_2.a;
      defaultSettings = h2.o_2.a;
   }
}
