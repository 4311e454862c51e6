/*
 * AnimatedState that holds one fixed boolean and returns it boxed from getValue.
 */
package settings;

import state.AnimatedState;

public final class BooleanValue implements AnimatedState
{
   public final boolean value;


   public BooleanValue(boolean value)
   {
      this.value = value;
   }

   @Override
   public final Object getValue()
   {
      return Boolean.valueOf(this.value);
   }
}
