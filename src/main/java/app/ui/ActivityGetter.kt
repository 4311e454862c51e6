package app.ui

import com.talsato.MainActivity

/** Возвращает результат f(), g() или e() у [activity] в зависимости от [index]. */
class ActivityGetter(private val activity: MainActivity, private val index: Int) : (() -> Any) {
    /**
     * Indices are grouped by remainder modulo 3.
     */
    override fun invoke(): Any = when (index) {
        0, 3, 6 -> activity.f()
        1, 4, 7 -> activity.g()
        else -> activity.e()
    }
}
