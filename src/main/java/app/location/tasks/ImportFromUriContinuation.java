package app.location.tasks;

import java.io.Serializable;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation frame for the suspending importFromUri call; it stores the resumed value and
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
      Serializable serializable = this.service.importFromUri(null, null, this);
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // The suspension marker is passed up unchanged; any other value is wrapped as a Result.
      if(serializable == suspended)
      {
         return suspended;
      }
      return new Result(serializable);
   }
}
