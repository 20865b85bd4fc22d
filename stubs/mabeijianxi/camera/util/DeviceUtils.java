// Stand-in for the mabeijianxi recorder's device helpers: device description, ZTE check, and whether location services are on.
package mabeijianxi.camera.util;

import android.content.Context;
import android.location.LocationManager;
import android.os.Build;

public class DeviceUtils {
    public static String getAll() {
        return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }

    public static boolean isZte() {
        return Build.MANUFACTURER.toUpperCase().contains("ZTE");
    }

    public static boolean isOPen(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
