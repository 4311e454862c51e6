/*
 * Coroutine body that writes one snapshot list through the model's decisionLogger, then posts a
 * second list, and returns the post call's result as the coroutine's result. Both lists are
 * captured when the body is built and reused by each copy from create.
 */
package app.location.tasks;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SnapshotPost extends SuspendLambda implements Function2<Object, Object, Object>
{
   public final MapViewModel service;
   public final List snapshot;
   public final List postList;


   public SnapshotPost(MapViewModel service, List snapshot, List postList, Continuation completion)
   {
      super(2, completion);
      this.service = service;
      this.snapshot = snapshot;
      this.postList = postList;
   }

   @Override
   public final Continuation create(Object obj, Continuation continuation)
   {
      List snapshot = this.snapshot;
      List postList = this.postList;
      return new SnapshotPost(this.service, snapshot, postList, continuation);
   }

   @Override
   public final Object invoke(Object coroutineScope, Object continuation)
   {
      return ((SnapshotPost)create((CoroutineScope)coroutineScope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object obj)
   {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure(obj);
      MapViewModel service = this.service;
      // The write comes first; if it throws, postSnapshot is not reached and the exception
      // propagates, since nothing here catches it.
      service.decisionLogger.writeSnapshot(this.snapshot);
      return service.decisionLogger.postSnapshot(this.postList);
   }
}
