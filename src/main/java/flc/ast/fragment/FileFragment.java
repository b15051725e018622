/*
 * Shows the device model and Android version and opens one of five screens from icons and their
 * text labels. Each icon and its label fall into the same case, so both do the same thing. The
 * album and video screens require the image/video permission, the document screen requires the
 * manage-external-storage permission, and the phone-info and APK screens open directly. Guarded
 * screens start only from onGranted, so a denied request opens nothing.
 */
package flc.ast.fragment;

import android.view.View;

import com.chuanwenjian.dongyan.R;

import flc.ast.activity.ApkManagerActivity;
import flc.ast.activity.DocManagerActivity;
import flc.ast.activity.PhoneInfoActivity;
import flc.ast.activity.PhotoManagerActivity;
import flc.ast.activity.VideoManagerActivity;
import flc.ast.databinding.FragmentFileBinding;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.device.DeviceInfoUtil;
import stark.common.basic.utils.StkPermissionHelper;

public class FileFragment extends BaseNoModelFragment<FragmentFileBinding> {
    @Override
    public int onCreate() {
        return R.layout.fragment_file;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        mDataBinding.tvModel.setText(DeviceInfoUtil.getDeviceModel());
        // No separator is inserted, so a version string of "13" shows as "Android13".
        mDataBinding.tvVersion.setText("Android" + DeviceInfoUtil.getDeviceAndroidVersion());
        mDataBinding.ivPhoneInfo.setOnClickListener(this);
        mDataBinding.ivDoc.setOnClickListener(this);
        mDataBinding.tvDoc.setOnClickListener(this);
        mDataBinding.ivVideo.setOnClickListener(this);
        mDataBinding.tvVideo.setOnClickListener(this);
        mDataBinding.ivAlbum.setOnClickListener(this);
        mDataBinding.tvAlbum.setOnClickListener(this);
        mDataBinding.ivApk.setOnClickListener(this);
        mDataBinding.tvApk.setOnClickListener(this);
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ivPhoneInfo:
                startActivity(PhoneInfoActivity.class);
                break;
            case R.id.tvAlbum:
            case R.id.ivAlbum:
                // The description string is shown with the request. PhotoManagerActivity starts
                // only in the granted callback.
                StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO")
                        .reqPermissionDesc(getString(R.string.album_manager_req_tips))
                        .callback(new StkPermissionHelper.ACallback() {
                            @Override
                            public void onGranted() {

                                startActivity(PhotoManagerActivity.class);
                            }
                        }).request();
                break;
            case R.id.tvVideo:
            case R.id.ivVideo:
                StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO")
                        .reqPermissionDesc(getString(R.string.video_manager_req_tips))
                        .callback(new StkPermissionHelper.ACallback() {
                            @Override
                            public void onGranted() {

                                startActivity(VideoManagerActivity.class);
                            }
                        }).request();
                break;
            case R.id.tvDoc:
            case R.id.ivDoc:
                // Documents need the manage-external-storage permission, unlike the media screens
                // above.
                StkPermissionHelper.reqManageExternalStoragePermission()
                        .reqPermissionDesc(getString(R.string.doc_manager_req_tips))
                        .callback(new StkPermissionHelper.ACallback() {
                            @Override
                            public void onGranted() {

                                startActivity(DocManagerActivity.class);
                            }
                        }).request();
                break;
            case R.id.tvApk:
            case R.id.ivApk:
                // No permission is requested before the APK screen opens.
                startActivity(ApkManagerActivity.class);
                break;
            // Clicks from any other view are ignored.
            default:
                break;
        }
    }

    @Override
    public int getPageType() {
        return 2;
    }
}
