/*
 * Node that answers bring-into-view by running NtnTierSwitchMap through c2.B.d with the caller's
 * continuation, and returns the suspension marker when that suspends. Its state is created in the
 * constructor from ViewDefaults.defaultScope with this node set as its value, and h returns it.
 * findTargetRect maps provided bounds into this node's frame by way of rootNode.
 */
package app.ui2;

public final class RootBringIntoViewHandler extends HostNode implements BringIntoViewHandler {
    public final o.p_2 view;
    public final n0.i_2 state;

    @Override
    public final f.a_2 h() {
        return this.state;
    }

    @Override
    public final Object bringIntoView(m0.p_2 coordinates, T1.a_2 rect, M1.c_2 continuation) {
        A1.v0_2 listener = new A1.v0_2(this, coordinates, rect);
        Object result = c2.B.d(new NtnTierSwitchMap(this, coordinates, rect, listener, null), continuation);
        if (result == L1.a_2.COROUTINE_SUSPENDED) {
            return result;
        }
        return G1.k_2.a;
    }

    public RootBringIntoViewHandler(o.p_2 view) {
        this.view = view;
        n0.i_2 local = new n0.i_2(ViewDefaults.defaultScope);
        local.d.setValue(this);
        this.state = local;
    }

    // The provided bounds moved by the child's position in this node, or null when
    // either node is detached or no bounds are given.
    public static final Z.d_2 findTargetRect(RootBringIntoViewHandler node, m0.p_2 coordinates, T1.a_2 rect) {
        m0.p_2 layoutNode = node.rootNode;
        if (layoutNode == null || !layoutNode.F()) {
            layoutNode = null;
        }
        if (layoutNode != null && coordinates.F()) {
            Z.d_2 bounds = (Z.d_2) rect.invoke();
            if (bounds == null) {
                return null;
            }
            // Only the first two components of childBounds are used as the shift; its size plays
            // no part.
            Z.d_2 childBounds = layoutNode.j(coordinates, false);
            return bounds.f(a.a_2.b(childBounds.a_3, childBounds.b));
        }
        return null;
    }
}
