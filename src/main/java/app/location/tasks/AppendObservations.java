/*
 * Coroutine body that passes the captured observations list to the model's driveStore through
 * appendObservations and completes with Unit. invoke builds a new instance through create, bound
 * to the given continuation, and runs invokeSuspend on it once; the body never suspends, so it
 * finishes in that single call.
 */
package app.location.tasks;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class AppendObservations extends SuspendLambda implements Function2<Object, Object, Object>
{
   public final MapViewModel service;
   public final ArrayList observations;


   public AppendObservations(MapViewModel service, ArrayList observations, Continuation completion)
   {
      super(2, completion);
      this.service = service;
      this.observations = observations;
   }

   @Override
   public final Continuation create(Object obj, Continuation continuation)
   {
      return new AppendObservations(this.service, this.observations, continuation);
   }

   @Override
   public final Object invoke(Object coroutineScope, Object continuation)
   {
      return ((AppendObservations)create((CoroutineScope)coroutineScope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object obj)
   {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed resume value is rethrown here, before driveStore is touched.
      kotlin.ResultKt.throwOnFailure(obj);

      this.service.driveStore.appendObservations(this.observations);
      return Unit.INSTANCE;
   }
}
