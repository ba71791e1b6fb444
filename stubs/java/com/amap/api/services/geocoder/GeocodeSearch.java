// Stand-in for AMap's geocoder (com.amap.api:search, GeocodeSearch only; the query and result classes come from the
// served jar). The served one asks AMap's servers; this one reverse-geocodes with Android's Geocoder and answers on the
// main thread, with rCode 1000 on success as AMap does.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public final class GeocodeSearch {
    public static final String AMAP = "autonavi";
    private static final int SUCCESS = 1000;
    private static final int NO_RESULT = 1901;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                RegeocodeAddress address = null;
                try {
                    // The query's radius and coordinate type are not used, and the lookup runs on
                    // the main thread, unlike AMap's search, which searches within the radius on a
                    // background thread.
                    List<Address> found = new Geocoder(context).getFromLocation(
                            query.getPoint().getLatitude(), query.getPoint().getLongitude(), 1);
                    if (found != null && !found.isEmpty()) address = toRegeocodeAddress(found.get(0));
                } catch (Exception e) {
                    address = null;
                }
                if (address == null) {
                    listener.onRegeocodeSearched(null, NO_RESULT);
                } else {
                    listener.onRegeocodeSearched(new RegeocodeResult(query, address), SUCCESS);
                }
            }
        });
    }

    private static RegeocodeAddress toRegeocodeAddress(Address a) {
        RegeocodeAddress r = new RegeocodeAddress();
        r.setFormatAddress(a.getAddressLine(0));
        r.setProvince(a.getAdminArea());
        r.setCity(a.getLocality());
        r.setDistrict(a.getSubLocality());
        StreetNumber number = new StreetNumber();
        number.setStreet(a.getThoroughfare());
        number.setNumber(a.getSubThoroughfare());
        r.setStreetNumber(number);
        return r;
    }
}
