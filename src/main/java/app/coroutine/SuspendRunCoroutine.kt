package app.coroutine

import app.subscribe.Failure
import app.subscribe.MessageBus
import app.subscribe.Result
import app.subscribe.Snapshot
import app.subscribe.Success
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.runCollect(
	load:Source,
	timeoutMs:Long,
	flow:MessageBus,
	holder:BackendQueryStatus,
	loadData:LambdaDispatcher,
){
	val p=launch{collectSnapshot(loadData,timeoutMs,flow,holder)}
	val d=load.awaitSuccess()
	// An inactive job means the snapshot was already emitted, so only the outcome follows it;
	// holder is always cleared on return.
	if(!p.isActive){
		// the job has finished, so follow its snapshot with the outcome
		holder.snapshot?.let{
			val result:Result=if(d)Success(it)else Failure(it)
			flow.emit(result)
		}
		holder.snapshot=null
		return
	}
	p.cancel()
	// Joining after cancel ensures the job can no longer emit or set holder before the fresh
	// snapshot goes out.
	p.join()
	// A failure that arrives before the snapshot emits nothing.
	if(!d){
		holder.snapshot=null
		return
	}
	val e=Snapshot(timeoutMs)
	val f=Success(e)
	flow.emit(e)
	flow.emit(f)
	holder.snapshot=null
}
