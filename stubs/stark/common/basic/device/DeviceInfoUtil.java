// Stand-in for the maker's stark.common.basic library (not served).
package stark.common.basic.device;

import android.os.Build;

public class DeviceInfoUtil {
    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceAndroidVersion() {
        return Build.VERSION.RELEASE;
    }
}
