/*
 * Coroutine body that refreshes the mockLocationAllowed field of the model's UI state from what
 * mockProvider reports. It reads the flag once and then applies it with a compare-and-set loop on
 * the MutableStateFlow, so a concurrent update to other fields is kept rather than overwritten.
 */
package app.location.tasks;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class UpdateState extends SuspendLambda implements Function2<Object, Object, Object>
{
   public final MapViewModel service;


   public UpdateState(MapViewModel service, Continuation completion)
   {
      super(2, completion);
      this.service = service;
   }

   @Override
   public final Continuation create(Object obj, Continuation continuation)
   {
      return new UpdateState(this.service, continuation);
   }

   @Override
   public final Object invoke(Object coroutineScope, Object continuation)
   {
      return ((UpdateState)create((CoroutineScope)coroutineScope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object obj)
   {
      MutableStateFlow flow;
      Object value;
      LocationUiState copy;
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure(obj);
      MapViewModel model = this.service;
      // Read once outside the loop, so every retry writes the same flag.
      boolean canMock = model.mockProvider.canMock();
      // If another writer changes the state between getValue and compareAndSet, the set fails and
      // the copy is rebuilt from the newer value.
      do
      {
         flow = model.getUiState();
         value = flow.getValue();
         // Only mockLocationAllowed changes; all other fields keep their current values.
         copy = ((LocationUiState) value).withMockLocationAllowed(canMock);
      }
      while(!flow.compareAndSet(value, copy));

      return Unit.INSTANCE;
   }
}
