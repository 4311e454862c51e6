/*
 * Base node that records the layout coordinates passed to o0 in rootNode and owns one
 * BringIntoViewRequester bound to itself.
 */
package app.ui2;

import m0.p_2;

public abstract class HostNode extends U.n_2 implements n0.e_2, o0.v_2, o0.k_2 {
    public p_2 rootNode;

    @Override
    public final void o0(p_2 layoutNode) {
        this.rootNode = layoutNode;
    }

    public final BringIntoViewRequester bringIntoView = new BringIntoViewRequester(this);

}
