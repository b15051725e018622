// Stand-in for the maker's stark.common.basic library (not served): swallows a second click
// that comes within half a second of the last one.
package stark.common.basic.utils;

import android.os.SystemClock;

public class FastClickUtil {
    private static long sLastClick = -1000;

    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - sLastClick < 500;
        if (!fast) sLastClick = now;
        return fast;
    }
}
