/*
 * Coroutine body that asks a LocationEngine for a position from ten captured observation lists and
 * returns the engine's answer as the coroutine's result rather than Unit. The lists are taken in
 * the constructor, copied unchanged by create for each new continuation, and handed to
 * estimateLocation only when invokeSuspend runs. Nothing is caught, so an exception from the
 * engine ends the coroutine with that exception.
 */
package app.location.tasks;

import com.talsato.location.LocationEngine;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class EstimateLocation extends SuspendLambda implements Function2<Object, Object, Object>
{
   public final LocationEngine engine;
   public final List wifiNetworks;
   public final List cellTowers;
   public final List bleDevices;
   public final List meshNodes;
   public final List aprsStations;
   public final List adsbAircraft;
   public final List orbcommFixes;
   public final List cubesatFixes;
   public final List fmTowerFixes;
   public final List extraRecords;


   /**
    * The parameter order here is Wi-Fi, cell, BLE, then the rest, while estimateLocation below
    * takes cell towers before Wi-Fi networks.
    */
   public EstimateLocation(LocationEngine engine, List wifiNetworks, List cellTowers, List bleDevices, List meshNodes,
      List aprsStations, List adsbAircraft, List orbcommFixes, List cubesatFixes, List fmTowerFixes, List extraRecords,
      Continuation completion)
   {
      super(2, completion);
      this.engine = engine;
      this.wifiNetworks = wifiNetworks;
      this.cellTowers = cellTowers;
      this.bleDevices = bleDevices;
      this.meshNodes = meshNodes;
      this.aprsStations = aprsStations;
      this.adsbAircraft = adsbAircraft;
      this.orbcommFixes = orbcommFixes;
      this.cubesatFixes = cubesatFixes;
      this.fmTowerFixes = fmTowerFixes;
      this.extraRecords = extraRecords;
   }

   @Override
   public final Continuation create(Object obj, Continuation continuation)
   {
      return new EstimateLocation(this.engine, this.wifiNetworks, this.cellTowers, this.bleDevices, this.meshNodes, this.aprsStations,
         this.adsbAircraft, this.orbcommFixes, this.cubesatFixes, this.fmTowerFixes, this.extraRecords, continuation);
   }

   @Override
   public final Object invoke(Object coroutineScope, Object continuation)
   {
      return ((EstimateLocation)create((CoroutineScope)coroutineScope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object obj)
   {
      kotlin.ResultKt.throwOnFailure(obj);
      // Swapping cellTowers and wifiNetworks here would put each list in the other's slot; the
      // remaining eight lists follow the constructor order.
      return this.engine.estimateLocation(this.cellTowers, this.wifiNetworks, this.bleDevices, this.meshNodes, this.aprsStations,
         this.adsbAircraft, this.orbcommFixes, this.cubesatFixes, this.fmTowerFixes, this.extraRecords);
   }
}
