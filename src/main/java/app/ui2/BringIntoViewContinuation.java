/*
 * Continuation that stores the resumed result and sets the high bit of resumeState before
 * re-entering owner.bringIntoView with itself, in the Kotlin coroutine state-machine pattern; the
 * other fields hold values kept across suspension.
 */
package app.ui2;

// Suspension state for NodeMapper.bringIntoView.
public final class BringIntoViewContinuation extends M1.c_2 {
    public Object result;
    public int resumeState;
    public final NodeMapper owner;
    public int savedInt;
    public Z.d_2 rect;
    public Object[] savedLocals;
    public int savedIndex;

    public BringIntoViewContinuation(NodeMapper owner, M1.c_2 c) {
        super(c);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.resumeState |= Integer.MIN_VALUE;
        return this.owner.bringIntoView(null, this);
    }
}
