/*
 * Coroutine body that has localAnchors export anchors through exportOwn into a temporary cache
 * file, copies that file to the destination Uri, and returns the exported count as a boxed
 * Integer. Any Throwable during export or copy is returned as a failure value rather than thrown.
 * Deletion of the cache file is attempted in every case.
 */
package app.location.tasks;

import android.net.Uri;

import java.io.File;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ExportWigle extends SuspendLambda implements Function2<Object, Object, Object>
{
   public Object result;
   public final MapViewModel service;
   public final Uri destination;


   public ExportWigle(MapViewModel service, Uri destination, Continuation completion)
   {
      super(2, completion);
      this.service = service;
      this.destination = destination;
   }

   @Override
   public final Continuation create(Object obj, Continuation continuation)
   {
      ExportWigle create = new ExportWigle(this.service, this.destination, continuation);
      // create keeps the value it receives, the coroutine scope, in result for invokeSuspend to
      // read.
      create.result = obj;
      return create;
   }

   @Override
   public final Object invoke(Object coroutineScope, Object continuation)
   {
      return ((ExportWigle)create((CoroutineScope)coroutineScope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object obj)
   {
      Object value;
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure(obj);
      CoroutineScope scope = (CoroutineScope)this.result;
      MapViewModel service = this.service;
      File file = new File(service.getApplication().getCacheDir(), "export_wigle.db");

      try
      {
         Object failure;
         try
         {
            Uri destination = this.destination;
            Object exported = service.localAnchors.exportOwn(file);
            // A failure inside the returned result is rethrown so the catch below records it.
            kotlin.ResultKt.throwOnFailure(exported);
            int intValue = ((Number)exported).intValue();
            MapViewModel.copyFileTo(service, destination, file);
            // The count is kept only once copyFileTo succeeds; a failed copy yields a failure even
            // after the export worked.
            failure = Integer.valueOf(intValue);
         }
         catch(Throwable error)
         {
            failure = kotlin.ResultKt.createFailure(error);
         }
         // The raw result: the value, or the failure that createFailure made.
         value = failure;
      }
      finally
      {
         file.delete();
      }

      return value;
   }
}
