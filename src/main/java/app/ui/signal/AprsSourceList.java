/*
 * Exposes the AprsSource constants, in declaration order, as an EnumEntries list built once when
 * the class loads.
 */
package app.ui.signal;

import com.talsato.model.AprsSource;

public abstract class AprsSourceList {
    public static final kotlin.enums.EnumEntries<AprsSource> entries = kotlin.enums.EnumEntriesKt.enumEntries(AprsSource.values());
}
