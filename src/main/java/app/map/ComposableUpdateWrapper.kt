package app.map

import androidx.compose.runtime.Composer
import app.location.tasks.MeshState
import kotlin.jvm.internal.Lambda

class ComposableUpdateWrapper(
    @JvmField val content: MeshState,
    @JvmField val changedFlags: Int,
    @JvmField val kind: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * The stored flags are forced to include bit 1 before the update, and the result goes to
     * whichever section kind selects.
     */
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        val modifierUpdate = I.q_2.updateChangedFlags(changedFlags or 1)
        // Kinds are grouped in pairs where they share a section. Any value above 7 falls through
        // to the footer.
        when (kind) {
            0, 1 -> SearchDialog.MeshStateSummary(content, composer, modifierUpdate)

            2 -> SearchDialog.MeshStateDetails(content, composer, modifierUpdate)

            3, 4 -> SearchDialog.MeshStateNodes(content, composer, modifierUpdate)

            5 -> SearchDialog.MeshStateStatus(content, composer, modifierUpdate)

            6, 7 -> SearchDialog.MeshStateActions(content, composer, modifierUpdate)

            else -> SearchDialog.MeshStateFooter(content, composer, modifierUpdate)
        }
    }
}
