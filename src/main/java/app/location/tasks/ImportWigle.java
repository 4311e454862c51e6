/*
 * Coroutine body that imports anchors from a content Uri. It copies the stream into a cache file,
 * has localAnchors import that file, and on success refreshes the anchor statistics. Each stage
 * runs only if the one before left a value rather than a failure, and a Throwable in copy or
 * import becomes the returned failure instead of being thrown. The result is the
 * LocalAnchorStore.ImportResult or that failure.
 */
package app.location.tasks;

import android.net.Uri;

import com.talsato.location.LocalAnchorStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;

public final class ImportWigle extends SuspendLambda implements Function2<Object, Object, Object>
{
   public Object source;
   public final MapViewModel service;
   public final Uri source2;


   public ImportWigle(MapViewModel service, Uri source2, Continuation completion)
   {
      super(2, completion);
      this.service = service;
      this.source2 = source2;
   }

   @Override
   public final Continuation create(Object obj, Continuation continuation)
   {
      ImportWigle create = new ImportWigle(this.service, this.source2, continuation);
      // The object create receives, the coroutine scope, is kept in source and cast back in
      // invokeSuspend.
      create.source = obj;
      return create;
   }

   @Override
   public final Object invoke(Object coroutineScope, Object continuation)
   {
      return ((ImportWigle)create((CoroutineScope)coroutineScope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object obj)
   {
      Object failure;
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure(obj);
      CoroutineScope scope = (CoroutineScope)this.source;
      MapViewModel service = this.service;
      File file = new File(service.getApplication().getCacheDir(), "import_wigle.db");

      try
      {
         Object length;
         Uri source2 = this.source2;

         try
         {
            InputStream input = service.getApplication().getContentResolver().openInputStream(source2);
            if(input == null)
            {
               // A null stream from the ContentResolver becomes an IllegalStateException, which
               // the catch below records as the failure.
               throw new IllegalStateException(("could not open " + source2 + " for reading").toString());
            }

            long copied;
            try
            {
               FileOutputStream output = new FileOutputStream(file);

               try
               {
                  // Copies with an 8192-byte buffer and returns the byte count; an empty source
                  // still counts as success.
                  copied = ByteStreamsKt.copyTo(input, output, 8192);
               }
               catch(Throwable error)
               {
                  // closeFinally closes the stream and, if closing also fails, attaches that
                  // failure as suppressed to the error; output is closed before input.
                  CloseableKt.closeFinally(output, error);
                  throw error;
               }
               output.close();
            }
            catch(Throwable error)
            {
               CloseableKt.closeFinally(input, error);
               throw error;
            }
            input.close();
            length = Long.valueOf(copied);
         }
         catch(Throwable error)
         {
            length = kotlin.ResultKt.createFailure(error);
         }

         if(!(length instanceof Result.Failure))
         {
            try
            {
               ((Number)length).longValue();
               // importFrom returns a result value; throwOnFailure rethrows a failure so it
               // becomes this body's failure result.
               Object imported = service.localAnchors.importFrom(file);
               kotlin.ResultKt.throwOnFailure(imported);
               length = (LocalAnchorStore.ImportResult)imported;
            }
            catch(Throwable error)
            {
               length = kotlin.ResultKt.createFailure(error);
            }
         }

         if(!(length instanceof Result.Failure))
         {
            LocalAnchorStore.ImportResult result = (LocalAnchorStore.ImportResult)length;
            // Exceptions from updateAnchorStats are not caught; they leave the method after the
            // finally block has run.
            service.updateAnchorStats();
            result.getImported();
            result.getSkippedCells();
            result.getSkippedNoPosition();
         }
         failure = length;
      }
      finally
      {
         // Deletion is attempted on success, failure and thrown errors alike.
         file.delete();
      }

      // The raw result: the value, or the failure that createFailure made.
      return failure;
   }
}
