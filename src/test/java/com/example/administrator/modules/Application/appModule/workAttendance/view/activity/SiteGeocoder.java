/*
 * Robolectric shadow that replaces Geocoder in tests which name it in @Config. isPresent reports
 * that a geocoder is available. getFromLocation returns a single fixed Beijing address for a
 * latitude of zero or more and an empty list below zero.
 */
package com.example.administrator.modules.Application.appModule.workAttendance.view.activity;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** The host's geocoder in the attendance tests: every point north of the equator is at the site's address, others have none. */
@Implements(Geocoder.class)
public class SiteGeocoder {

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        // Only the sign of the latitude decides; a latitude of exactly 0 still gets the address,
        // and longitude and maxResults are ignored.
        if (latitude < 0) {
            return Collections.emptyList();
        }
        Address address = new Address(Locale.CHINA);
        address.setAdminArea("北京市");
        address.setLocality("北京市");
        address.setSubLocality("东城区");
        address.setThoroughfare("前门东大街");
        address.setSubThoroughfare("1号");
        address.setAddressLine(0, "北京市东城区东华门街道前门东大街1号");
        // The address carries the queried coordinates, so callers can read back the point they
        // asked about.
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        return Collections.singletonList(address);
    }
}
