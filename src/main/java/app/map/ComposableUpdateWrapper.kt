/*
 * Renders one section of the search dialog for a held mesh state when invoked as a two-argument
 * composable lambda with a composer and changed bits; the kind picks the section.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.map

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.compose.compose
import app.location.tasks.MeshState
import kotlin.jvm.internal.Lambda

class ComposableUpdateWrapper(
    @JvmField val content: MeshState,
    @JvmField val changedFlags: Int,
    @JvmField val kind: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        val modifierUpdate = updateChangedFlags(changedFlags or 1)
        // Kinds 0 and 1, 3 and 4, and 6 and 7 each share a section, and any kind outside 0 to 7,
        // negatives included, draws the footer.
        when (kind) {
            0, 1 -> composer.compose { SearchDialog.MeshStateSummary(content) }

            2 -> composer.compose { SearchDialog.MeshStateDetails(content) }

            3, 4 -> composer.compose { SearchDialog.MeshStateNodes(content) }

            5 -> composer.compose { SearchDialog.MeshStateStatus(content) }

            6, 7 -> composer.compose { SearchDialog.MeshStateActions(content) }

            else -> composer.compose { SearchDialog.MeshStateFooter(content) }
        }
    }
}
