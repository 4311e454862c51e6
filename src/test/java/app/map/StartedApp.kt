package app.map

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.screen.scanPermissions
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/**
 * Set up before MainActivity starts as the README's start does: the scan permissions granted, and
 * [seed] run on this test's application (the view-model factory singleton is let go, as it would
 * otherwise hand an earlier test's application to the view models).
 */
class StartedApp(private val seed: (Application) -> Unit = {}) : ExternalResource() {
    override fun before() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory::class.java, "_instance", null)
        shadowOf(app).grantPermissions(*scanPermissions().toTypedArray())
        seed(app)
    }
}
