package app.map

import kotlin.jvm.internal.Lambda

/** Launches a pager scroll to [page] in [scope]. */
class LaunchAction(
    scope: h2.e_2,
    pagerState: u.E_2,
    page: Int,
    kind: Int,
) : Lambda<Any?>(0), T1.a_2<Any?> {
    @JvmField val kind: Int = kind
    @JvmField val scope: h2.e_2 = scope
    @JvmField val pagerState: u.E_2 = pagerState
    @JvmField val page: Int = page

    /**
     * Kind 0 animates to the page and any other kind scrolls without animation; both run as
     * coroutines launched in the scope.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val task = AnimatePageTask(pagerState, page, null)
                c2.B.p(scope, null, task, 3)
                return Unit
            }
            else -> {
                val task = ScrollPageTask(pagerState, page, null)
                c2.B.p(scope, null, task, 3)
                return Unit
            }
        }
    }
}
