/*
 * Runs one of several small jobs selected by `kind`. `target` and `argument` are cast inside each
 * branch to the types that job needs, so a kind paired with the wrong objects fails with
 * ClassCastException only when `run()` executes. The jobs cover map camera and visible-bounds
 * updates, heading processing and external IMU connect/disconnect on a shared GuiState, and a
 * delayed deferred-init post on the main looper. They also cover hand-offs to App and AcceptLoop,
 * a blocking Bluetooth RFCOMM reader loop, and the cached cell-info fallback that
 * CallbackRunnable's timeout starts. Kind 8 has no branch of its own; it and any unknown kind fall
 * through to `else`.
 */
package app.map

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.LongSparseArray
import androidx.profileinstaller.ProfileInstallerInitializer
import app.nmea.AcceptLoop
import app.nmea.NmeaServer
import com.talsato.location.EstimatedLocation
import com.talsato.model.DeferredInitTask
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import java.io.IOException
import java.net.ServerSocket
import java.util.Random

// Several small Runnable bodies in one class; `kind` selects which one `run()` executes.
class TaskRunnable(
    val kind: Int,
    val target: Any,
    val argument: Any,
) : Runnable {
    override fun run() {
        when (kind) {
            KIND_MAP_ANIMATE_TO -> {
                val mapView = target as MapView
                val location = argument as EstimatedLocation
                // Pans the map with animation to the estimated position.
                mapView.controller.animateTo(GeoPoint(location.lat, location.lon))
            }
            KIND_MAP_ADD_POINTS_BBOX -> {
                val mapView = target as MapView
                // Only publish the visible bounds once the view has been laid out.
                if (mapView.width > 0 && mapView.height > 0) {
                    // Before layout the view has zero size, so the flow keeps whatever bounds it
                    // already held.
                    val boundingBox = mapView.boundingBox
                    @Suppress("UNCHECKED_CAST")
                    val boundsFlow = argument as MutableStateFlow<BoundingBox>
                    boundsFlow.value = boundingBox
                }
            }
            KIND_RTLSDR_FEED_SCA_TRACKER -> {
                val state = target as GuiState
                val event = argument as GnuRadioBridge.NativeEvent
                // Events are handled only while an external source is active and the IMU path is
                // on. Otherwise they are dropped, and lastTimestamp is not advanced.
                if (state.externalSource && state.imuActive) {
                    val vector = event.vector
                    if (vector != null) {
                        // `process` can return null; only a non-null result advances the walking
                        // tracker and marks the heading surface as SOFTWARE.
                        state.anchorTracker.process(vector.magnitude, event.timestamp)?.let { result ->
                            state.walkingTracker.update(result.value, result.timestamp)
                            state.surface = HeadingSensorType.SOFTWARE
                        }
                    }
                    // Pass samples on at most once every 200 ms.
                    if (event.timestamp - state.lastTimestamp >= 200L) {
                        state.lastTimestamp = event.timestamp
                        state.onSample2(event)
                    }
                }
            }
            KIND_IMU_UPDATE_EXTERNAL_SOURCE -> {
                val state = target as GuiState
                val update = argument as ImuUpdate
                // The reset runs only on the false-to-true transition, so repeated "connected"
                // updates do not wipe tracker state.
                if (update.connected && !state.externalSource) {
                    // External source just connected: reset the heading pipeline.
                    state.externalSource = true
                    // Clearing the sample window and zeroing the tracker's time, heading, rate and
                    // bias makes the next sample start the estimate from scratch.
                    state.headingWindow.samples.clear()
                    val tracker = state.walkingTracker
                    tracker.timestamp = 0L
                    tracker.heading = 0.0f
                    tracker.rate = 0.0f
                    tracker.bias = 0.0f
                    state.anchorTracker.reset()
                    state.surface = null
                    state.lastTimestamp = 0L
                    if (state.imuActive) {
                        state.sensorListener.reset()
                    }
                } else if (!update.connected && state.externalSource) {
                    // The disconnect handler likewise runs only on the true-to-false transition.
                    state.onExternalDisconnected()
                }
                // UI state is rewritten on every update, even without a transition. While
                // connected, the beescan values are kept and the phone sensor set is emptied. On
                // disconnect, they become null and the phone's available sensors return. The
                // full-packet flag can stay true only while connected.
                state.stateFlow.update { s ->
                    s.copy(
                        beescanHeading = if (update.connected) s.beescanHeading else null,
                        beescanHeadingSpreadDeg = if (update.connected) s.beescanHeadingSpreadDeg else null,
                        beescanAltitudeM = if (update.connected) s.beescanAltitudeM else null,
                        sensors = if (update.connected) emptySet() else state.availableSensors(),
                        headingSource = if (update.connected) HeadingSource.EXTERNAL else HeadingSource.PHONE,
                        esp32Connected = update.connected,
                        esp32DeviceName = update.deviceName,
                        esp32StatusCode = update.statusCode,
                        esp32CalibrationStatus = update.calibrationStatus,
                        fullBeescanPacketReceived = update.connected && s.fullBeescanPacketReceived,
                    )
                }
            }
            KIND_START_DEFERRED_INIT -> {
                target as ProfileInstallerInitializer
                // createAsync gives a handler whose messages are not held back by synchronization
                // barriers on the main looper.
                val handler = Handler.createAsync(Looper.getMainLooper())
                // nextInt(1000) yields 0 to 999, so the task runs 5000 to 5999 ms after posting.
                val jitterMs = Random().nextInt(Math.max(1000, 1))
                val context = argument as Context
                handler.postDelayed(DeferredInitTask(context, 1), (jitterMs + 5000).toLong())
            }
            KIND_INIT_IRK_PATTERNS -> {
                App.initIrkPatterns(target as App, argument as LongSparseArray<*>)
            }
            // This runs the accept loop on the current thread and returns only when AcceptLoop.run
            // returns.
            KIND_RUN_TCP_ACCEPT -> AcceptLoop(target as NmeaServer, argument as ServerSocket).run()
            KIND_TNC_RUN_READER_LOOP -> {
                // Connects to the TNC, feeds received bytes to the parser, then closes the socket
                // and reports the disconnect.
                val receiver = target as TnccPacketReceiver
                val device = argument as BluetoothDevice
                try {
                    // Discovery is cancelled first because an ongoing Bluetooth scan slows down
                    // RFCOMM connections.
                    receiver.bluetoothManager?.adapter?.cancelDiscovery()
                    val sock = device.createRfcommSocketToServiceRecord(TnccPacketReceiver.SPP_UUID)
                    // The socket is stored before connecting, so the finally block can close it
                    // even if connect() throws.
                    receiver.socket = sock
                    if (device.name == null) {
                        device.address
                    }
                    // connect() blocks until the link is up, or throws IOException into the outer
                    // catch.
                    sock.connect()

                    val input = sock.inputStream
                    val buf = ByteArray(2048)
                    // The loop ends when running is cleared, the thread is interrupted, read
                    // returns -1 at end of stream, or read throws.
                    while (receiver.running && !Thread.currentThread().isInterrupted) {
                        val n = try { input.read(buf) } catch (e: IOException) {
                            // A read exception is logged only while running is still true. Either
                            // way it ends the loop without setting lastError.
                            if (receiver.running) Log.w("SNap", "Read interrupted")
                            break
                        }
                        if (n < 0) break
                        // Only the first n bytes of the 2048-byte buffer belong to this read, and
                        // zero-length reads are skipped.
                        if (n > 0) receiver.parser.feed(buf, n)
                    }
                } catch (e: IOException) {
                    // Only failures while setting up or connecting reach this catch and set
                    // lastError.
                    receiver.lastError = "TNC connection failed: ${e.message}"
                    Log.e("SNap", receiver.lastError!!, e)
                } finally {
                    // Errors while closing are ignored, so the cleanup below always runs.
                    try { receiver.socket?.close() } catch (ignored: IOException) {}
                    receiver.socket = null
                    // running is read before it is cleared, so onDisconnected fires only if the
                    // loop was still meant to run. If running was already false, no callback is
                    // made.
                    val wasConnected = receiver.running
                    receiver.running = false
                    if (wasConnected) {
                        receiver.onDisconnected?.invoke(receiver.lastError)
                    }
                }
            }
            else -> {
                val receiver = target as NodeListPacket
                val source = argument as CellInfoSource
                // Passes the cached cell info straight to the node-list callback.
                receiver.invoke(source.cachedCellInfo())
            }
        }
    }

    companion object {
        const val KIND_MAP_ANIMATE_TO: Int = 0
        const val KIND_MAP_ADD_POINTS_BBOX: Int = 1
        const val KIND_RTLSDR_FEED_SCA_TRACKER: Int = 2
        const val KIND_IMU_UPDATE_EXTERNAL_SOURCE: Int = 3
        const val KIND_START_DEFERRED_INIT: Int = 4
        const val KIND_INIT_IRK_PATTERNS: Int = 5
        const val KIND_RUN_TCP_ACCEPT: Int = 6
        const val KIND_TNC_RUN_READER_LOOP: Int = 7
        const val KIND_FEED_NODES_FOR_LOCATION: Int = 8
    }
}
