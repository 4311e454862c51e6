package app.coroutine

import app.subscribe.MessageBus
import app.subscribe.Snapshot
import kotlinx.coroutines.delay

internal suspend fun collectSnapshot(
	loadData:LambdaDispatcher,
	freezeMillis:Long,
	flow:MessageBus,
	holder:BackendQueryStatus,
){
	// optional wait before the snapshot is emitted
	if(loadData())delay(Timing.DELAY_MS)
	val p=Snapshot(freezeMillis)
	flow.emit(p)
	// Kept in holder so runCollect can follow it with a Success or Failure.
	holder.snapshot=p
}
