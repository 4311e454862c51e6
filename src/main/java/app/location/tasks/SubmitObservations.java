/*
 * Coroutine body that submits scanned IDs to the backend at one position and credits the IDs the
 * backend returns to the contributor in networkTally. The position is the engine's estimate unless
 * a fallback is set and the GPS observer has a last fix. useLists decides whether the Wi-Fi, cell
 * and BLE IDs are sent or replaced by empty lists. Any Exception is logged and the body still
 * completes with Unit.
 */
package app.location.tasks;

import android.location.Location;

import com.talsato.location.EstimatedLocation;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SubmitObservations extends SuspendLambda implements Function2<Object, Object, Object>
{
   public final EstimatedLocation location;
   /**
    * Only whether fallback is null matters here; its numeric value is not read.
    */
   public final Double fallback;
   public final MapViewModel service;
   public final String contributorId;
   public final boolean useLists;
   public final List wifiIds;
   public final List cellIds;
   public final List bleIds;
   public final List extraIds;
   public final List ignoredIds;


   public SubmitObservations(EstimatedLocation location, Double fallback, MapViewModel service, String contributorId,
      boolean useLists, List wifiIds, List cellIds, List bleIds, List extraIds, List ignoredIds, Continuation completion)
   {
      super(2, completion);
      this.location = location;
      this.fallback = fallback;
      this.service = service;
      this.contributorId = contributorId;
      this.useLists = useLists;
      this.wifiIds = wifiIds;
      this.cellIds = cellIds;
      this.bleIds = bleIds;
      this.extraIds = extraIds;
      this.ignoredIds = ignoredIds;
   }

   @Override
   public final Continuation create(Object obj, Continuation continuation)
   {
      List extraIds = this.extraIds;
      List ignoredIds = this.ignoredIds;
      return new SubmitObservations(this.location, this.fallback, this.service, this.contributorId, this.useLists, this.wifiIds,
         this.cellIds, this.bleIds, extraIds, ignoredIds, continuation);
   }

   @Override
   public final Object invoke(Object coroutineScope, Object continuation)
   {
      return ((SubmitObservations)create((CoroutineScope)coroutineScope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object obj)
   {
      MapViewModel service = this.service;
      EstimatedLocation estimate = this.location;
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure(obj);

      try
      {
         double lat = estimate.getLat();
         double lon = estimate.getLon();
         // For example, an estimate of (10.0, 20.0), fallback 5.0 and a GPS fix at (10.1, 20.2)
         // submit (10.1, 20.2); with fallback null, or no GPS fix yet, (10.0, 20.0) is used.
         if(this.fallback != null)
         {
            Location gps = service.gpsObserver.getLastLocation();
            if(gps != null)
            {
               lat = gps.getLatitude();
               lon = gps.getLongitude();
            }
         }

         String contributorId = this.contributorId;
         boolean useLists = this.useLists;
         List empty = EmptyList.INSTANCE;
         // extraIds and ignoredIds are sent whatever useLists is.
         List wifi = useLists ? this.wifiIds : empty;
         List cell = useLists ? this.cellIds : empty;
         List ble = useLists ? this.bleIds : empty;
         List extraIds = this.extraIds;
         List ignoredIds = this.ignoredIds;
         // A null estimate makes getLat throw above; that and any backend exception reach the
         // catch, so networkTally is credited only after a successful submit.
         Collection<String> islands = (Collection<String>)service.backend.submitObservations(wifi,
            cell, ble, extraIds, ignoredIds, lat, lon);
         service.networkTally.contributed(contributorId, islands);
      }
      catch(Exception error)
      {
         // Errors other than Exception are not caught.
         MapViewModel.logBackendError(service, "observation submit", error);
      }

      return Unit.INSTANCE;
   }
}
