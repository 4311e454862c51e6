/*
 * Coroutine body that only refreshes the model's anchor statistics through updateAnchorStats and
 * completes with Unit; it carries no data beyond the model. invoke copies it through create for
 * the given continuation and runs it in one call without suspending.
 */
package app.location.tasks;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ClearService extends SuspendLambda implements Function2<Object, Object, Object>
{
   public final MapViewModel service;


   public ClearService(MapViewModel service, Continuation completion)
   {
      super(2, completion);
      this.service = service;
   }

   @Override
   public final Continuation create(Object obj, Continuation continuation)
   {
      return new ClearService(this.service, continuation);
   }

   @Override
   public final Object invoke(Object coroutineScope, Object continuation)
   {
      return ((ClearService)create((CoroutineScope)coroutineScope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object obj)
   {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure(obj);
      MapViewModel.Companion reasons = MapViewModel.Companion;
      // Runs only after a successful resume value; a failure was rethrown on the line above.
      this.service.updateAnchorStats();
      return Unit.INSTANCE;
   }
}
