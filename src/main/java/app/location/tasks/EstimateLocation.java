package app.location.tasks;

import com.talsato.location.LocationEngine;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that runs one location estimate on the engine with every captured input list.
 */
public final class EstimateLocation extends SuspendLambda implements Function2<Object, Object, Object>
{
   public final LocationEngine engine;
   public final List wifiIds;
   public final List cellIds;
   public final List bleIds;
   public final List extraIds;
   public final List ignoredIds;
   public final List sensorReadings;
   public final List beaconIds;
   public final List meshIds;
   public final List anchorIds;
   public final List waypoints;


   public EstimateLocation(LocationEngine engine, List wifiIds, List cellIds, List bleIds, List extraIds,
      List ignoredIds, List sensorReadings, List beaconIds, List meshIds, List anchorIds, List waypoints,
      Continuation completion)
   {
      super(2, completion);
      this.engine = engine;
      this.wifiIds = wifiIds;
      this.cellIds = cellIds;
      this.bleIds = bleIds;
      this.extraIds = extraIds;
      this.ignoredIds = ignoredIds;
      this.sensorReadings = sensorReadings;
      this.beaconIds = beaconIds;
      this.meshIds = meshIds;
      this.anchorIds = anchorIds;
      this.waypoints = waypoints;
   }

   @Override
   public final Continuation create(Object obj, Continuation continuation)
   {
      List anchorIds = this.anchorIds;
      List waypoints = this.waypoints;
      return new EstimateLocation(this.engine, this.wifiIds, this.cellIds, this.bleIds, this.extraIds, this.ignoredIds,
         this.sensorReadings, this.beaconIds, this.meshIds, anchorIds, waypoints, continuation);
   }

   @Override
   public final Object invoke(Object coroutineScope, Object continuation)
   {
      return ((EstimateLocation)create((CoroutineScope)coroutineScope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object obj)
   {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure(obj);
      List anchorIds = this.anchorIds;
      List waypoints = this.waypoints;
      // The engine's result is returned directly, so this body never reports suspension itself.
      return this.engine.estimateLocation(this.cellIds, this.wifiIds, this.bleIds, this.extraIds, this.ignoredIds,
         this.sensorReadings, this.beaconIds, this.meshIds, anchorIds, waypoints);
   }
}
