/*
 * Holder pairing a StateHolder with a KeyboardController in two final fields, both set once in the
 * constructor.
 */
package settings;

import app.compose.KeyboardController;

import state.StateHolder;

public final class ServicePair
{
   public final StateHolder first;
   public final KeyboardController second;


   public ServicePair(StateHolder first, KeyboardController second)
   {
      this.first = first;
      this.second = second;
   }
}
