// Stand-in for Google Maps' ready callback (see SupportMapFragment).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
