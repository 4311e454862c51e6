package app.location.tasks

/** What the mesh radio dialog's sections show and act on; [onClose] closes the dialog. */
class MeshState(val viewModel: ScannerViewModel, val ui: SignalUiState, val onClose: () -> Unit)
