/*
 * Shows the device model, the Android version, and how much external storage is in use against its
 * total, all read once when the screen opens.
 */
package flc.ast.activity;

import android.os.StatFs;

import com.blankj.utilcode.util.ConvertUtils;
import com.chuanwenjian.dongyan.R;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityPhoneInfoBinding;

import stark.common.basic.device.DeviceInfoUtil;
import stark.common.basic.device.StorageUtil;

public class PhoneInfoActivity extends BaseAc<ActivityPhoneInfoBinding> {

    @Override
    public int onCreate() {
        return R.layout.activity_phone_info;
    }

    @Override
    public void initView() {
        mDataBinding.ivBack.setOnClickListener(v -> onBackPressed());
        mDataBinding.tvModel.setText(DeviceInfoUtil.getDeviceModel());
        mDataBinding.tvVersion.setText("Android " + DeviceInfoUtil.getDeviceAndroidVersion());
        StatFs externalMemory = StorageUtil.getExternalMemory();
        // Used space is the total minus what is available, e.g. 64 GB total with 40 GB available
        // shows 24 GB used, formatted to one decimal place.
        long usedBytes = externalMemory.getTotalBytes() - externalMemory.getAvailableBytes();
        mDataBinding.tvStorage.setText(ConvertUtils.byte2FitMemorySize(usedBytes, 1) + "/" + StorageUtil.getTotalMemorySize(mContext, externalMemory));
    }

    @Override
    public void initData() {
    }
}
