/*
 * Gives one-shot, synchronous access to the device's last known network-provider location and
 * reports whether GPS or network location is switched on. getLocation checks fine-location
 * permission first and always answers through the callback, passing null when permission is
 * missing or no location is cached.
 */
package com.quanoto.pet.helper

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.quanoto.pet.infra.common.App
import com.quanoto.pet.infra.log.KLLog
import com.quanoto.pet.infra.permissions.RequestPermission

object LocationHelper {

    fun getLocation(callback: LocationCallback) {
        val locationManager = App.getContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (RequestPermission.checkPermission(
                App.getContext(), arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            )
        ) {
            val location: Location? =
                locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
            // The callback runs before logging and receives null as-is when no cached network
            // location exists.
            callback.locationResult(location)
            if (location != null) {
                KLLog.d("获取坐标位置：--------------" + location.latitude + "  " + location.longitude)
            }
        } else {
            callback.locationResult(null)
        }
    }

    /**
     * 判断定位服务是否开启
     */
    fun isLocationServiceEnabled(): Boolean {
        val locationManager =
            App.getContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // True when either provider is enabled; false only when both are off.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    /**
     * The default empty body lets a caller implement the interface without overriding
     * locationResult.
     */
    interface LocationCallback {
        fun locationResult(location: Location?) {}
    }

    fun updatePrivacyShow(){
    }

    fun updatePrivacyAgree(){
    }
}
