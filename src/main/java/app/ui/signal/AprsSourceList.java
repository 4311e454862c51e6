package app.ui.signal;

import com.talsato.model.AprsSource;

public abstract class AprsSourceList {
    /**
     * Computed once when the class loads, listing every source in declaration order.
     */
    public static final N1.b_2 entries = Q0.e_2.o(AprsSource.values());
}
