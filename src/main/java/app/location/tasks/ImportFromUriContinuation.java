package app.location.tasks;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation frame for the suspending two-argument export to a URI, exportNetworks (the drive's
 * networks as a WiGLE CSV; exportToUri has its own frame); it stores the resumed value and
 * re-enters that call.
 */
public final class ImportFromUriContinuation extends ContinuationImpl
{
   public Object result;
   public int state;
   public final MapViewModel service;


   public ImportFromUriContinuation(MapViewModel service, ContinuationImpl continuation)
   {
      super(continuation);
      this.service = service;
   }

   @Override
   public final Object invokeSuspend(Object obj)
   {
      this.result = obj;
      // Setting the sign bit tells the re-entered function that it is resuming, not starting
      // fresh.
      this.state |= Integer.MIN_VALUE;
      Object serializable = this.service.exportNetworks(null, null, this);
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // The suspension marker and the call's result (already a Result) are both passed up unchanged.
      if(serializable == suspended)
      {
         return suspended;
      }
      return serializable;
   }
}
