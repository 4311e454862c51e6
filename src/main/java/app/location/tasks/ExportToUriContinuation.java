/*
 * Suspension frame for the three-argument exportToUri: on resume it saves the resumed value in
 * result, flags state, and calls exportToUri again with two null arguments and itself as the
 * continuation.
 */
package app.location.tasks;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ExportToUriContinuation extends ContinuationImpl
{
   public Object result;
   public int state;
   public final MapViewModel service;


   public ExportToUriContinuation(MapViewModel service, ContinuationImpl continuation)
   {
      super(continuation);
      this.service = service;
   }

   @Override
   public final Object invokeSuspend(Object obj)
   {
      this.result = obj;
      // OR-ing in Integer.MIN_VALUE sets only the top bit, keeping the lower bits of state.
      this.state |= Integer.MIN_VALUE;
      Object serializable = this.service.exportToUri(null, null, this);
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // The suspension marker and the call's result (already a Result) are both passed up unchanged.
      if(serializable == suspended)
      {
         return suspended;
      }
      return serializable;
   }
}
