/*
 * When run, this block launches two child tasks in the scope it receives, a LocatorTask and then a
 * SessionTask, each given the same repo. create makes a fresh copy that carries the received
 * object in flowValue. invoke builds that copy and runs its invokeSuspend at once with G1.k_2.a.
 */
package app.map2;

public final class DualLaunchBlock extends M1.j_2 implements T1.e_2 {
    public Object flowValue;
    public final j0.D repo;
    public final ScopeProvider locator;
    public final A.c0_2 session;

    public DualLaunchBlock(j0.D repo, ScopeProvider locator, A.c0_2 session, K1.d_2 continuation) {
        super(2, continuation);
        this.repo = repo;
        this.locator = locator;
        this.session = session;
    }

    @Override
    public final K1.d_2 create(Object obj, K1.d_2 continuation) {
        ScopeProvider locator = this.locator;
        A.c0_2 session = this.session;
        DualLaunchBlock block = new DualLaunchBlock(repo, locator, session, continuation);
        // invokeSuspend casts flowValue to the scope, so it must be stored here before the block
        // runs.
        block.flowValue = obj;
        return block;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        DualLaunchBlock block = (DualLaunchBlock) create((c2.A_2) scope, (K1.d_2) completion);
        G1.k_2 unit = G1.k_2.a;
        block.invokeSuspend(unit);
        return unit;
    }

    /** Launches both child coroutines in the received scope. */
    @Override
    public final Object invokeSuspend(Object obj) {
        L1.a_2 suspended = L1.a_2.COROUTINE_SUSPENDED;
        Q0.e_2.L(obj);
        c2.A_2 coroutineScope = (c2.A_2) flowValue;
        j0.D repo = this.repo;
        // Both launches share the scope and the trailing arguments, and only the task differs.
        c2.B.p(coroutineScope, null, new LocatorTask(repo, locator, null), 1);
        c2.B.p(coroutineScope, null, new SessionTask(repo, session, null), 1);
        return G1.k_2.a;
    }
}
