package pl.tallatix.ui.features.map;

import android.os.RemoteException;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.RuntimeRemoteException;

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
        try {
            map.a.L4(update.a);
        } catch (RemoteException e) {
            // The checked RemoteException is rethrown unchecked, because the callback cannot
            // declare it.
            throw new RuntimeRemoteException(e);
        }
    }
}
