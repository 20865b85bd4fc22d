package com.mireren.pingquan.activity.carpool;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.TMC;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a planned driving path on the map: start and end markers, a marker at each step when node
 * icons are on, and the route line, coloured by traffic when colourful lines are on.
 */
public class DrivingRouteOverlay {
    private final AMap mAMap;
    private final DrivePath mPath;
    private final LatLng mStart;
    private final LatLng mEnd;
    private boolean mNodeIconVisible = true;
    private boolean mColorful;
    private final List<Marker> mMarkers = new ArrayList<>();
    private final List<Polyline> mLines = new ArrayList<>();

    public DrivingRouteOverlay(Context context, AMap aMap, DrivePath path, LatLonPoint start,
                               LatLonPoint end, List<LatLonPoint> throughPoints) {
        mAMap = aMap;
        mPath = path;
        mStart = toLatLng(start);
        mEnd = toLatLng(end);
    }

    public void setNodeIconVisibility(boolean visible) {
        mNodeIconVisible = visible;
    }

    public void setIsColorfulline(boolean colorful) {
        mColorful = colorful;
    }

    public void addToMap() {
        mMarkers.add(mAMap.addMarker(new MarkerOptions().position(mStart)
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN))));
        mMarkers.add(mAMap.addMarker(new MarkerOptions().position(mEnd)
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))));
        PolylineOptions line = new PolylineOptions().width(18).color(Color.BLUE).add(mStart);
        for (DriveStep step : mPath.getSteps()) {
            List<LatLonPoint> points = step.getPolyline();
            if (mNodeIconVisible && !points.isEmpty()) {
                mMarkers.add(mAMap.addMarker(new MarkerOptions().position(toLatLng(points.get(0)))
                        .title(step.getInstruction())));
            }
            if (mColorful) {
                for (TMC tmc : step.getTMCs()) {
                    PolylineOptions part = new PolylineOptions().width(18).color(trafficColor(tmc.getStatus()));
                    for (LatLonPoint p : tmc.getPolyline()) {
                        part.add(toLatLng(p));
                    }
                    mLines.add(mAMap.addPolyline(part));
                }
            } else {
                for (LatLonPoint p : points) {
                    line.add(toLatLng(p));
                }
            }
        }
        if (!mColorful) {
            mLines.add(mAMap.addPolyline(line.add(mEnd)));
        }
    }

    public void removeFromMap() {
        for (Marker marker : mMarkers) {
            marker.remove();
        }
        for (Polyline line : mLines) {
            line.remove();
        }
        mMarkers.clear();
        mLines.clear();
    }

    public void zoomToSpan() {
        LatLngBounds.Builder builder = LatLngBounds.builder().include(mStart).include(mEnd);
        for (DriveStep step : mPath.getSteps()) {
            for (LatLonPoint p : step.getPolyline()) {
                builder.include(toLatLng(p));
            }
        }
        mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
    }

    private static int trafficColor(String status) {
        if ("缓行".equals(status)) {
            return Color.YELLOW;
        } else if ("拥堵".equals(status)) {
            return Color.RED;
        } else if ("严重拥堵".equals(status)) {
            return Color.parseColor("#990033");
        }
        return Color.GREEN;
    }

    private static LatLng toLatLng(LatLonPoint p) {
        return new LatLng(p.getLatitude(), p.getLongitude());
    }
}
