package app.ui

import com.talsato.MainActivity

/** Returns the view-model store, factory or creation extras of [activity], by [index]. */
class ActivityGetter(private val activity: MainActivity, private val index: Int) : (() -> Any) {
    /**
     * Indices are grouped by remainder modulo 3.
     */
    override fun invoke(): Any = when (index) {
        0, 3, 6 -> activity.viewModelStore
        1, 4, 7 -> activity.defaultViewModelProviderFactory
        else -> activity.defaultViewModelCreationExtras
    }
}
