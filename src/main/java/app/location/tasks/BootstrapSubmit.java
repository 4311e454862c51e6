/*
 * Coroutine body that reports one scan, tied to an Android Location fix, in one of two ways chosen
 * by MapViewModel.isSessionLive. With a live session the IDs are recorded through recordOwnAnchors
 * at the fix's position. Otherwise they go to the backend, and the IDs it returns are credited to
 * the contributor in networkTally. An Exception on either path is logged, not thrown, so the body
 * still completes with Unit.
 */
package app.location.tasks;

import android.location.Location;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class BootstrapSubmit extends SuspendLambda implements Function2<Object, Object, Object>
{
   public final MapViewModel service;
   public final String contributorId;
   public final List wifiIds;
   public final List cellIds;
   public final List bleIds;
   public final Location location;
   public final List extraIds;
   public final List ignoredIds;


   public BootstrapSubmit(MapViewModel service, String contributorId, List wifiIds, List cellIds, List bleIds,
      Location location, List extraIds, List ignoredIds, Continuation completion)
   {
      super(2, completion);
      this.service = service;
      this.contributorId = contributorId;
      this.wifiIds = wifiIds;
      this.cellIds = cellIds;
      this.bleIds = bleIds;
      this.location = location;
      this.extraIds = extraIds;
      this.ignoredIds = ignoredIds;
   }

   @Override
   public final Continuation create(Object obj, Continuation continuation)
   {
      List extraIds = this.extraIds;
      List ignoredIds = this.ignoredIds;
      return new BootstrapSubmit(this.service, this.contributorId, this.wifiIds, this.cellIds, this.bleIds,
         this.location, extraIds, ignoredIds, continuation);
   }

   @Override
   public final Object invoke(Object coroutineScope, Object continuation)
   {
      return ((BootstrapSubmit)create((CoroutineScope)coroutineScope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object obj)
   {
      MapViewModel model = this.service;
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure(obj);

      try
      {
         // A null location makes getLatitude throw NullPointerException below, which the catch
         // logs like any backend error.
         boolean live = MapViewModel.isSessionLive(model);
         Location fix = this.location;
         List bleIds = this.bleIds;

         if(live)
         {
            String contributorId = this.contributorId;
            List wifiIds = this.wifiIds;
            List cellIds = this.cellIds;
            double latitude = fix.getLatitude();
            double longitude = fix.getLongitude();
            // Accuracy is passed only when the fix has one above zero. For example, 12.5 m stays
            // 12.5, while no accuracy or 0.0 gives -1.0.
            double metres = -1.0;
            if(fix.hasAccuracy() && fix.getAccuracy() > 0.0F)
            {
               metres = fix.getAccuracy();
            }
            MapViewModel.recordOwnAnchors(this.service, contributorId, wifiIds, cellIds, bleIds, latitude, longitude,
               metres);
         }
         else
         {
            String contributorId = this.contributorId;
            List extraIds = this.extraIds;
            List ignoredIds = this.ignoredIds;
            List empty = EmptyList.INSTANCE;
            double latitude = fix.getLatitude();
            double longitude = fix.getLongitude();
            // Here extraIds and ignoredIds fill the first two list slots, bleIds the third, and
            // the empty list both remaining list slots; wifiIds and cellIds are not sent on this
            // path.
            Collection<String> imported = (Collection<String>)model.backend.submitObservations(extraIds,
               ignoredIds, bleIds, empty, empty, latitude, longitude);
            model.networkTally.contributed(contributorId, imported);
         }
      }
      catch(Exception error)
      {
         // Only Exception is caught; an Error still propagates.
         MapViewModel.logBackendError(model, "bootstrap submit", error);
      }

      return Unit.INSTANCE;
   }
}
