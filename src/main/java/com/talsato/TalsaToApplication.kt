package com.talsato

import android.app.Application
import com.talsato.model.DeferredInitTask

/** The app's Application class (named by the manifest). */
class TalsaToApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        // Starts loading the MAC vendor table (assets/oui.json) in the background.
        DeferredInitTask(this, 0).run()
    }
}
