package com.talsato

import android.app.Application

/** The app's Application class (named by the manifest). */
class TalsaToApplication : Application()
