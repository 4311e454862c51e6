/*
 * Builds three lookup tables once, at class load. Each table turns the ordinal of a listed
 * AprsSource, NtnTier or SignalQuality constant into a case number starting at 1. Each table is
 * sized by values().length, so every ordinal is a valid index, and any constant not listed keeps
 * the default 0.
 */
package app.ui.signal;

import com.talsato.model.AprsSource;
import com.talsato.model.NtnTier;
import com.talsato.model.SignalQuality;

public abstract class AprsNtnQualityMap {
    public static final int[] $SwitchMap$com$talsato$model$AprsSource;
    public static final int[] $SwitchMap$com$talsato$model$NtnTier;
    public static final int[] $SwitchMap$com$talsato$model$SignalQuality;

    static {
        int[] sources = new int[AprsSource.values().length];
        // Each assignment sits in its own try. A NoSuchFieldError from one constant leaves only
        // that slot at 0, and the remaining slots are still filled.
        try {
            sources[AprsSource.TNC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sources[AprsSource.SDR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            sources[AprsSource.PEER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$talsato$model$AprsSource = sources;
        int[] tiers = new int[NtnTier.values().length];
        try {
            tiers[NtnTier.CONFIRMED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            tiers[NtnTier.INFERRED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$talsato$model$NtnTier = tiers;
        // For example, SignalQuality.GOOD reads 2 and UNKNOWN reads 6, whatever their ordinals
        // are.
        int[] qualities = new int[SignalQuality.values().length];
        try {
            qualities[SignalQuality.EXCELLENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            qualities[SignalQuality.GOOD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            qualities[SignalQuality.FAIR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            qualities[SignalQuality.POOR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            qualities[SignalQuality.VERY_POOR.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            qualities[SignalQuality.UNKNOWN.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$talsato$model$SignalQuality = qualities;
    }
}
