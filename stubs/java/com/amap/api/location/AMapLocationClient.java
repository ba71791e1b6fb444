// Stand-in for AMap's location client (com.amap.api:location, AMapLocationClient only; the other location classes come
// from the served jar). The served client needs AMap's location service and servers; this one takes fixes from
// Android's LocationManager (GPS, else network provider) and the address from Android's Geocoder.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class AMapLocationClient {
    private final Context context;
    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (this.listener == listener) this.listener = null;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    /** Delivers the last known fix at once (if any) and, unless the option asks for one fix only, the later ones. */
    public void startLocation() {
        stopLocation();
        started = true;
        // The option's location mode is ignored here, unlike AMap's client, which chooses its
        // sources by that mode.
        String provider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        try {
            final Location last = locationManager.getLastKnownLocation(provider);
            if (last != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(last);
                    }
                });
            }
            if (last == null || !option.isOnceLocation()) {
                locationManager.requestLocationUpdates(provider, option.getInterval(), 0, updates, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            AMapLocation error = new AMapLocation("");
            error.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
            error.setErrorInfo("缺少定位权限");
            if (listener != null) listener.onLocationChanged(error);
        }
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacksAndMessages(null);
        locationManager.removeUpdates(updates);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void deliver(Location location) {
        if (!started || listener == null) return;
        if (option.isOnceLocation()) stopLocation();
        AMapLocation fix = new AMapLocation(location);
        fix.setErrorCode(AMapLocation.LOCATION_SUCCESS);
        try {
            // The address is looked up whether or not the option asks for one, unlike AMap's
            // client, which honours setNeedAddress.
            List<Address> found = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (found != null && !found.isEmpty()) {
                Address a = found.get(0);
                fix.setProvince(a.getAdminArea());
                fix.setCity(a.getLocality());
                fix.setDistrict(a.getSubLocality());
                fix.setStreet(a.getThoroughfare());
                fix.setNumber(a.getSubThoroughfare());
                fix.setAddress(a.getAddressLine(0));
            }
        } catch (Exception e) {
            // no address: the fix keeps its coordinates
        }
        listener.onLocationChanged(fix);
    }
}
