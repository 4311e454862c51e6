/*
 * Coroutine body that saves a captured track list to the model's lifeListStore and completes with
 * Unit. create passes the same list object to each new instance bound to a continuation, and
 * invoke runs that instance's invokeSuspend once.
 */
package app.location.tasks;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SaveTrack extends SuspendLambda implements Function2<Object, Object, Object>
{
   public final MapViewModel service;
   public final ArrayList track;


   public SaveTrack(MapViewModel service, ArrayList track, Continuation completion)
   {
      super(2, completion);
      this.service = service;
      this.track = track;
   }

   @Override
   public final Continuation create(Object obj, Continuation continuation)
   {
      ArrayList track = this.track;
      return new SaveTrack(this.service, track, continuation);
   }

   @Override
   public final Object invoke(Object coroutineScope, Object continuation)
   {
      return ((SaveTrack)create((CoroutineScope)coroutineScope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object obj)
   {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure(obj);
      // Nothing is caught here, so an exception from save ends the coroutine with that exception;
      // a failed resume value is rethrown first and save is skipped.
      this.service.lifeListStore.save(this.track);
      return Unit.INSTANCE;
   }
}
