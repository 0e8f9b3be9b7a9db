// Stand-in for Google Maps' map fragment (a map renderer that needs Google Play services): a plain
// panel that names the camera's target, with a GoogleMap that keeps its markers and camera.
package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView panel = new TextView(inflater.getContext());
        panel.setBackgroundColor(Color.rgb(200, 230, 201));
        panel.setTextColor(Color.BLACK);
        panel.setGravity(Gravity.CENTER);
        map.panel = panel;
        map.show();
        return panel;
    }

    /** Hands the map over on the main looper, as the real fragment does once the map is ready. */
    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }
}
