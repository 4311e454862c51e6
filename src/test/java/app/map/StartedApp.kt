/*
 * Prepares Robolectric tests of the map screen. The JUnit rule resets static singletons that would
 * otherwise carry one test's application into the next, grants the scan permissions and then runs
 * the test's seed. awaitOnMain polls a value and pumps the main looper between tries, so work
 * posted there can finish.
 */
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
 * [seed] run on this test's application (the view-model factory singleton and FileProvider's roots
 * are let go, as they would otherwise hold an earlier test's application and folders).
 */
class StartedApp(private val seed: (Application) -> Unit = {}) : ExternalResource() {
    // The order matters: seed sees a fresh factory, empty provider roots and the permissions
    // already granted.
    override fun before() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory::class.java, "_instance", null)
        // FileProvider keeps each authority's roots (an earlier test's cache folder) in a static map.
        ReflectionHelpers.getStaticField<MutableMap<*, *>>(androidx.core.content.FileProvider::class.java, "sCache").clear()
        // The permission list is spread into grantPermissions' vararg, and the shadow then reports
        // each permission as granted to this application.
        shadowOf(app).grantPermissions(*scanPermissions().toTypedArray())
        seed(app)
    }
}

/**
 * Waits up to ten seconds for [value] to give non-null, running the main looper in between (the
 * compose rule's waitUntil leaves it alone while a spinner animates, so a coroutine's step on the
 * main thread would not run).
 */
fun <T : Any> awaitOnMain(value: () -> T?): T {
    val deadline = System.currentTimeMillis() + 10_000
    while (true) {
        // The value is tried before the deadline check, so a value that appears on the last pass
        // is still returned.
        value()?.let { return it }
        check(System.currentTimeMillis() < deadline) { "condition still not met after 10 s" }
        // idle runs every task already queued on the main looper. The 50 ms sleep then lets
        // background threads progress before the next try.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        Thread.sleep(50)
    }
}
