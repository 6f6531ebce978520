/*
 * Keeps one process-wide instance that turns the telephony data network type into a generation
 * number and caches one string read from Firebase Remote Config. The cached link is set only by
 * loadRemoteValues and cleared only by release. Callers must therefore run loadRemoteValues after
 * a fetch before they read the link. getNetworkGeneration keeps no state and asks the system on
 * every call.
 */
package helpers;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Device facts the main screen shows (the mobile network generation) and the remote-config values
 * it serves (the suggested wallpaper app's link).
 */
public class DeviceHelper {

    // Remote-config key of the link that "Suggest app wallpaper" opens.
    private static final String KEY_WALLPAPER_APP_URL = "key_app_wallpaper_url";

    /**
     * Created when the class loads. Every caller shares its wallpaperAppUrl.
     */
    private static final DeviceHelper INSTANCE = new DeviceHelper();

    private String wallpaperAppUrl;

    private DeviceHelper() {
    }

    public static DeviceHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The link read by the last loadRemoteValues, or null before one has run.
     */
    public String getWallpaperAppUrl() {
        return wallpaperAppUrl;
    }

    /**
     * 2, 3, 4 or 5 for a 2G, 3G, 4G or 5G data network; 0 when the type is unknown or may not be
     * read (READ_PHONE_STATE not granted).
     */
    public int getNetworkGeneration(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int networkType;
        try {
            // getDataNetworkType exists from API 24; older releases report the same through
            // getNetworkType.
            networkType = Build.VERSION.SDK_INT >= 24
                    ? telephonyManager.getDataNetworkType() : telephonyManager.getNetworkType();
        } catch (SecurityException e) {
            // Without the permission the query throws. The same 0 as an unknown type is returned
            // instead, so the caller never sees the exception.
            return 0;
        }
        // For example, NETWORK_TYPE_HSPAP gives 3 and LTE gives 4. NETWORK_TYPE_UNKNOWN and any
        // type not listed fall to the default 0.
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return 2;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return 3;
            case TelephonyManager.NETWORK_TYPE_LTE:
            // IWLAN is counted as 4, the same as LTE.
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return 4;
            case TelephonyManager.NETWORK_TYPE_NR:
                return 5;
            default:
                return 0;
        }
    }

    /**
     * Reads the values this class serves from the active remote config; called after a fetch.
     */
    public void loadRemoteValues() {
        // Reads the activated values only, so a config that has been fetched but not yet activated
        // is not seen here.
        wallpaperAppUrl = FirebaseRemoteConfig.getInstance().getString(KEY_WALLPAPER_APP_URL);
    }

    /**
     * Forgets the loaded values; the next loadRemoteValues reads them again.
     */
    public void release() {
        wallpaperAppUrl = null;
    }
}
