/*
 * Coroutine body that picks a MapView target from the LocationUiState held in a Compose
 * MutableState. With no viewed drive it sets the loading state to true and, if an estimate exists,
 * posts a MoveToFix for it. With a viewed drive whose outline has points, it sets the loading
 * state to false, finds the outline's latitude and longitude extremes, and posts an OutlineFit
 * with the resulting BoundingBox. Both map steps go through the view's message queue rather than
 * running inline.
 */
package app.map;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import androidx.compose.runtime.MutableState;

import android.view.View;

import com.talsato.location.DriveSummary;
import com.talsato.location.EstimatedLocation;
import com.talsato.location.ThumbPoint;

import java.util.Iterator;
import java.util.List;

import org.osmdroid.util.BoundingBox;
import org.osmdroid.views.MapView;

import app.location.tasks.LocationUiState;

public final class OutlineBoundsUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MapView $mapView;
    public final MutableState $navigationState;
    public final MutableState $loadingState;

    public OutlineBoundsUpdater(MapView mapView, MutableState navigationState, MutableState loadingState, Continuation continuation) {
        super(2, continuation);
        this.$mapView = mapView;
        this.$navigationState = navigationState;
        this.$loadingState = loadingState;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((OutlineBoundsUpdater) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new OutlineBoundsUpdater(this.$mapView, this.$navigationState, this.$loadingState, continuation);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        DriveSummary driveSummary = ((LocationUiState) this.$navigationState.getValue()).getViewedDrive();
        if (driveSummary == null) {
            // The state becomes true even when no estimate exists; in that case nothing is posted.
            $loadingState.setValue(Boolean.TRUE);
            EstimatedLocation estimatedLocation = ((LocationUiState) this.$navigationState.getValue()).getEstimatedLocation();
            if (estimatedLocation != null) {
                View view = $mapView;
                view.post(new MoveToFix($mapView, estimatedLocation));
            }
        } else {
            List<ThumbPoint> outline = driveSummary.getOutline();
            // An empty outline leaves the loading state and the map untouched.
            if (!outline.isEmpty()) {
                $loadingState.setValue(Boolean.FALSE);
                // Each extreme is seeded from the first point, then folded over every point
                // including the first; the four passes give max lat, max lon, min lat, min lon.
                // For points (10, 20) and (12, 18) this gives maxLat 12, maxLon 20, minLat 10,
                // minLon 18.
                double maxLat = outline.iterator().next().getLat();
                Iterator it = outline.iterator();
                while (it.hasNext()) {
                    maxLat = Math.max(maxLat, ((ThumbPoint) it.next()).getLat());
                }
                double maxLon = outline.iterator().next().getLon();
                Iterator it2 = outline.iterator();
                while (it2.hasNext()) {
                    maxLon = Math.max(maxLon, ((ThumbPoint) it2.next()).getLon());
                }
                double minLat = outline.iterator().next().getLat();
                Iterator it3 = outline.iterator();
                while (it3.hasNext()) {
                    minLat = Math.min(minLat, ((ThumbPoint) it3.next()).getLat());
                }
                double minLon = outline.iterator().next().getLon();
                Iterator it4 = outline.iterator();
                while (it4.hasNext()) {
                    minLon = Math.min(minLon, ((ThumbPoint) it4.next()).getLon());
                }
                // osmdroid's BoundingBox takes north, east, south, west, so the maxima come first.
                // A one-point outline yields a box of zero size.
                BoundingBox boundingBox = new BoundingBox(maxLat, maxLon, minLat, minLon);
                View view2 = $mapView;
                // OutlineFit receives the full outline as well as the box.
                view2.post(new OutlineFit(boundingBox, $mapView, outline));
            }
        }
        return Unit.INSTANCE;
    }
}
