/*
 * Coroutine body that looks up the track stored for the captured driveId in the model's driveStore
 * and returns it as the coroutine's result rather than Unit. invoke copies it through create for
 * the given continuation and runs it to completion in one call.
 */
package app.location.tasks;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class TrackOf extends SuspendLambda implements Function2<Object, Object, Object>
{
   public final MapViewModel service;
   public final String driveId;


   public TrackOf(MapViewModel service, String driveId, Continuation completion)
   {
      super(2, completion);
      this.service = service;
      this.driveId = driveId;
   }

   @Override
   public final Continuation create(Object obj, Continuation continuation)
   {
      return new TrackOf(this.service, this.driveId, continuation);
   }

   @Override
   public final Object invoke(Object coroutineScope, Object continuation)
   {
      return ((TrackOf)create((CoroutineScope)coroutineScope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object obj)
   {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure(obj);
      // A failed resume value is rethrown before the lookup, and lookup exceptions are not caught.
      return this.service.driveStore.trackOf(this.driveId);
   }
}
