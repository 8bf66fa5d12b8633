/*
 * Once the map has loaded, moves the camera so that every saleroom in the list fits on screen,
 * with 50 pixels of padding. A null or empty list instead fits a fixed box, with 25 pixels of
 * padding.
 */
package pl.tallatix.ui.features.saleroom;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.Iterator;

import kotlinx.collections.immutable.ImmutableList;

import pl.tallatix.ui.features.saleroom.model.SaleroomUI;

public final class SaleroomMapCameraFitter implements GoogleMap.OnMapLoadedCallback {
    public final ImmutableList saleroomList;
    public final GoogleMap      googleMap;

    public SaleroomMapCameraFitter(ImmutableList immutableList, GoogleMap googleMap) {
        this.saleroomList = immutableList;
        this.googleMap = googleMap;
    }

    @Override
    public final void onMapLoaded() {
        ImmutableList saleroomList = this.saleroomList;
        boolean hasSalerooms = saleroomList != null && !saleroomList.isEmpty();
        GoogleMap googleMap = this.googleMap;
        if (hasSalerooms) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            Iterator it = saleroomList.iterator();
            while (it.hasNext()) {
                builder.include(((SaleroomUI) it.next()).getPosition());
            }
            // newLatLngBounds with padding needs the map view's size, which is known by the time
            // onMapLoaded fires.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50));
            return;
        }
        // No salerooms: fall back to a fixed bounding box
        LatLngBounds.Builder builder2 = new LatLngBounds.Builder();
        // The corners are southwest (49, 14) and northeast (55, 24) as latitude, longitude; the
        // built bounds span both points.
        builder2.include(new LatLng(49.0d, 14.0d));
        builder2.include(new LatLng(55.0d, 24.0d));
        googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder2.build(), 25));
    }
}
