// Stand-in for the maker's stark.common.basic library (not served): external storage figures.
package stark.common.basic.device;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

public class StorageUtil {
    public static StatFs getExternalMemory() {
        return new StatFs(Environment.getExternalStorageDirectory().getPath());
    }

    public static String getTotalMemorySize(Context context, StatFs statFs) {
        return Formatter.formatFileSize(context, statFs.getTotalBytes());
    }
}
