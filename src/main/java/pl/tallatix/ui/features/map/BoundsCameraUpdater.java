package pl.tallatix.ui.features.map;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Fitting to bounds waits for the map's load callback, so the map has a laid-out size to fit them
 * into.
 */
public final class BoundsCameraUpdater implements GoogleMap.OnMapLoadedCallback {
    public final GoogleMap map;
    public final LatLngBounds bounds;

    public BoundsCameraUpdater(GoogleMap map, LatLngBounds bounds) {
        this.map = map;
        this.bounds = bounds;
    }

    // Once the map has loaded, fits the camera to the bounds with 50 px padding.
    @Override
    public final void onMapLoaded() {
        CameraUpdate update = CameraUpdateFactory.newLatLngBounds(bounds, 50);
        // A failing map call surfaces as the unchecked RuntimeRemoteException, because the
        // callback cannot declare the checked RemoteException.
        map.moveCamera(update);
    }
}
