/*
 * Suspension frame for readFromUri: when resumed it stores the resumed value in result, flags
 * state, and calls readFromUri again with a null first argument and itself as continuation.
 */
package app.location.tasks;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadFromUriContinuation extends ContinuationImpl
{
   public Object result;
   public int state;
   public final MapViewModel service;


   public ReadFromUriContinuation(MapViewModel service, ContinuationImpl continuation)
   {
      super(continuation);
      this.service = service;
   }

   @Override
   public final Object invokeSuspend(Object object)
   {
      this.result = object;
      // Integer.MIN_VALUE is OR-ed in, so only the top bit is set and the lower state bits stay.
      this.state |= Integer.MIN_VALUE;
      Object o = this.service.readFromUri(null, this);
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // The suspension marker and the call's result (already a Result) are both passed through.
      if(o == suspended)
      {
         return suspended;
      }
      return o;
   }
}
