/*
 * Builds two lookup tables once, at class load. Each maps the ordinal of a listed CellType or
 * CellDistanceSource constant to a case number from 1 upward. Unlisted constants read 0.
 */
package app.ui.signal;

import com.talsato.model.CellDistanceSource;
import com.talsato.model.CellType;

public abstract class CellTypeMap {
    public static final int[] $SwitchMap$com$talsato$model$CellType;
    public static final int[] $SwitchMap$com$talsato$model$CellDistanceSource;

    static {
        // GSM, WCDMA and NR read 1, 2 and 3. Each sits in its own try so that one NoSuchFieldError
        // does not stop the rest.
        int[] cellTypes = new int[CellType.values().length];
        try {
            cellTypes[CellType.GSM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cellTypes[CellType.WCDMA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            cellTypes[CellType.NR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$talsato$model$CellType = cellTypes;
        int[] distanceSources = new int[CellDistanceSource.values().length];
        try {
            distanceSources[CellDistanceSource.TIMING_ADVANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            distanceSources[CellDistanceSource.PATH_LOSS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$talsato$model$CellDistanceSource = distanceSources;
    }
}
