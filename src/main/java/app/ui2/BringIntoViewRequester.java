/*
 * Answers a bring-into-view request at once by resolving its owner's host View, shifting the
 * provided bounds by an offset taken from the coordinates, and asking that View to show the
 * rectangle.
 */
package app.ui2;

import android.graphics.Rect;
import android.view.View;

public final class BringIntoViewRequester implements BringIntoViewHandler {
    public final HostNode owner;

    public BringIntoViewRequester(HostNode owner) {
        this.owner = owner;
    }

    @Override
    public final Object bringIntoView(m0.p_2 coordinates, T1.a_2 rect, M1.c_2 continuation) {
        I.X0_2 localView = view.S_2.f;
        View context = (View) o0.f_2.p(this.owner, localView);
        long offset = m0.U_2.j(coordinates);
        Z.d_2 bounds = (Z.d_2) rect.invoke();
        // A null from the bounds provider skips the request entirely.
        Z.d_2 localRect = bounds != null ? bounds.f(offset) : null;
        if (localRect != null) {
            // Float edges are truncated to int; false means the scroll need not be immediate.
            context.requestRectangleOnScreen(new Rect((int) localRect.a_3, (int) localRect.b, (int) localRect.c, (int) localRect.d), false);
        }
        return G1.k_2.a;
    }
}
