/*
 * Coroutine body that opens a drive in the model's driveStore by calling beginDrive with the
 * captured driveId, then completes with Unit. invoke copies the body through create for the given
 * continuation and runs it to the end in one call.
 */
package app.location.tasks;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class BeginDrive extends SuspendLambda implements Function2<Object, Object, Object>
{
   public final MapViewModel service;
   public final String driveId;


   public BeginDrive(MapViewModel service, String driveId, Continuation completion)
   {
      super(2, completion);
      this.service = service;
      this.driveId = driveId;
   }

   @Override
   public final Continuation create(Object obj, Continuation continuation)
   {
      return new BeginDrive(this.service, this.driveId, continuation);
   }

   @Override
   public final Object invoke(Object coroutineScope, Object continuation)
   {
      return ((BeginDrive)create((CoroutineScope)coroutineScope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object obj)
   {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure(obj);

      // An exception from beginDrive is not caught here and propagates out of invokeSuspend to the
      // coroutine.
      this.service.driveStore.beginDrive(this.driveId);
      return Unit.INSTANCE;
   }
}
