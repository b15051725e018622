// Stand-in for the maker's stark.common.basic library (not served): asks for permissions through
// utilcodex's PermissionUtils and calls back once they are granted; on denial it shows the
// request's description. "stark.permission.ACCESS_IMAGE_VIDEO" stands for the picture and video
// read permissions of the running Android version.
package stark.common.basic.utils;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StkPermissionHelper {
    public static Request permission(String... permissions) {
        List<String> list = new ArrayList<>(Arrays.asList(permissions));
        if (list.remove("stark.permission.ACCESS_IMAGE_VIDEO")) {
            list.addAll(Build.VERSION.SDK_INT >= 33
                    ? Arrays.asList(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
                    : Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE));
        }
        return new Request(list.toArray(new String[0]));
    }

    public static Request reqManageExternalStoragePermission() {
        return Build.VERSION.SDK_INT < 30 ? permission(Manifest.permission.WRITE_EXTERNAL_STORAGE) : new Request(null);
    }

    public abstract static class ACallback {
        public abstract void onGranted();
    }

    public static class Request {
        private final String[] mPermissions;
        private String mDesc;
        private ACallback mCallback;

        Request(String[] permissions) {
            mPermissions = permissions;
        }

        public Request reqPermissionDesc(String desc) {
            mDesc = desc;
            return this;
        }

        public Request callback(ACallback callback) {
            mCallback = callback;
            return this;
        }

        public void request() {
            if (mPermissions != null) {
                PermissionUtils.permission(mPermissions).callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        mCallback.onGranted();
                    }

                    @Override
                    public void onDenied() {
                        ToastUtils.showShort(mDesc);
                    }
                }).request();
            } else if (Environment.isExternalStorageManager(Environment.getExternalStorageDirectory())) {
                mCallback.onGranted();
            } else {
                ToastUtils.showShort(mDesc);
                Utils.getApp().startActivity(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                        Uri.parse("package:" + Utils.getApp().getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
    }
}
