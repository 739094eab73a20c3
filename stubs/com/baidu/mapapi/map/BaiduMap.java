// Stand-in for Baidu's BaiduMap (com.baidu.mapapi.map): keeps status, overlays and listeners; no map service.
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private final MapView view;
    private final List<Marker> markers = new ArrayList<Marker>();
    private final Projection projection = new Projection();
    private LatLng center;
    private float zoom = 12;
    private InfoWindow infoWindow;
    private OnMapTouchListener touchListener;
    private OnMapClickListener clickListener;
    private OnMarkerClickListener markerListener;
    private float downX, downY, lastX, lastY;

    BaiduMap(MapView view) {
        this.view = view;
    }

    /**
     * Ignored in this stub; Baidu's BaiduMap turns its my-location layer on or off.
     */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update.target != null) {
            center = update.target;
        }
        if (update.zoom > 0) {
            zoom = update.zoom;
        }
    }

    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public void setOnMapTouchListener(OnMapTouchListener l) {
        touchListener = l;
    }

    public void setOnMapClickListener(OnMapClickListener l) {
        clickListener = l;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener l) {
        markerListener = l;
    }

    public Projection getProjection() {
        return projection;
    }

    public void clear() {
        markers.clear();
        showInfoWindow(null);
    }

    /**
     * Only MarkerOptions work here, since any other OverlayOptions makes this cast throw, while
     * Baidu accepts every overlay type and draws it.
     */
    public Marker addOverlay(OverlayOptions options) {
        MarkerOptions o = (MarkerOptions) options;
        Marker marker = new Marker(o.position, o.title);
        markers.add(marker);
        return marker;
    }

    public void showInfoWindow(InfoWindow window) {
        if (infoWindow != null) {
            view.removeView(infoWindow.view);
        }
        infoWindow = window;
        if (window != null) {
            view.addView(window.view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    /** Degrees per pixel at the current zoom. */
    private double scale() {
        return 360 / (256 * Math.pow(2, zoom));
    }

    void touch(MotionEvent e) {
        if (touchListener != null) {
            touchListener.onTouch(e);
        }
        float x = e.getX(), y = e.getY();
        switch (e.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downX = x;
            downY = y;
            break;
        case MotionEvent.ACTION_MOVE:
            if (center != null) {
                center = new LatLng(center.latitude + (y - lastY) * scale(), center.longitude - (x - lastX) * scale());
            }
            break;
        case MotionEvent.ACTION_UP:
            if (Math.abs(x - downX) < 10 && Math.abs(y - downY) < 10) {
                tap(projection.fromScreenLocation(new Point((int) x, (int) y)));
            }
            break;
        }
        lastX = x;
        lastY = y;
    }

    private void tap(LatLng at) {
        if (at == null) {
            return;
        }
        double near = 24 * scale();
        for (Marker m : new ArrayList<Marker>(markers)) {
            if (markerListener != null && Math.abs(m.position.latitude - at.latitude) < near
                    && Math.abs(m.position.longitude - at.longitude) < near && markerListener.onMarkerClick(m)) {
                return;
            }
        }
        // This stub never calls onMapPoiClick, while Baidu calls it for a tapped place.
        if (clickListener != null) {
            clickListener.onMapClick(at);
        }
    }

    public class Projection {
        /**
         * Uses a flat degrees-per-pixel scale about the view centre, not Baidu's projection; gives
         * null until a status with a target is set.
         */
        public LatLng fromScreenLocation(Point p) {
            if (center == null) {
                return null;
            }
            return new LatLng(center.latitude - (p.y - view.getHeight() / 2) * scale(),
                    center.longitude + (p.x - view.getWidth() / 2) * scale());
        }
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }
}
