/*
 * Coroutine body that appends one TrackPoint to the model's driveStore and completes with Unit.
 * Each invoke runs on a fresh copy made by create, which holds the same model and point but the
 * new continuation, and the body returns from invokeSuspend without suspending.
 */
package app.location.tasks;

import com.talsato.location.TrackPoint;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class AppendPoint extends SuspendLambda implements Function2<Object, Object, Object>
{
   public final MapViewModel service;
   public final TrackPoint point;


   public AppendPoint(MapViewModel service, TrackPoint point, Continuation completion)
   {
      super(2, completion);
      this.service = service;
      this.point = point;
   }

   @Override
   public final Continuation create(Object obj, Continuation continuation)
   {
      return new AppendPoint(this.service, this.point, continuation);
   }

   @Override
   public final Object invoke(Object coroutineScope, Object continuation)
   {
      return ((AppendPoint)create((CoroutineScope)coroutineScope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object obj)
   {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // If the resume value carries a failure it is rethrown, and appendPoint is not called.
      kotlin.ResultKt.throwOnFailure(obj);
      this.service.driveStore.appendPoint(this.point);
      return Unit.INSTANCE;
   }
}
