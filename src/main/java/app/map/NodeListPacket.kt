/*
 * Wraps MeshActionHandler as a list callback. Each list it receives goes to the handler branch
 * chosen by kind.
 */
package app.map

import app.location.tasks.ScannerViewModel

/**
 * A scanner's list handed to MeshActionHandler's branch [kind]; VoidCallback kind 9's found-TNC
 * callback is kind 16, which puts the BLE TNCs found so far in the state.
 */
class NodeListPacket(private val viewModel: ScannerViewModel, private val kind: Int) : (List<*>) -> Unit {
    override fun invoke(items: List<*>) {
        MeshActionHandler(viewModel, kind)(items)
    }
}
