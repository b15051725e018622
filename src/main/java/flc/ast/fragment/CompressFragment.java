/*
 * Shows external storage usage, opens picture-compress, video-compress and decompress flows once
 * the needed permission is granted, and lists records from FileRecordManager's collect list.
 * getData writes into mFileRecordAdapter, which initView creates, so the adapter must exist before
 * the list is loaded. A broadcast receiver is registered on the host activity in initView and
 * unregistered in onDestroyView. It reloads the list when a FileRecordManager.ACTION_CHANGE intent
 * carries mode set to true.
 */
package flc.ast.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.StatFs;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.chuanwenjian.dongyan.R;

import flc.ast.activity.SelZipActivity;
import flc.ast.activity.SelectVideoPhotoActivity;
import flc.ast.adapter.FileDeComRecordAdapter;
import flc.ast.bean.FileRecordBean;
import flc.ast.databinding.FragmentCompressBinding;
import flc.ast.manager.FileRecordManager;

import java.util.List;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.device.StorageUtil;
import stark.common.basic.utils.StkPermissionHelper;

public class CompressFragment extends BaseNoModelFragment<FragmentCompressBinding>{
    private FileDeComRecordAdapter mFileRecordAdapter;
    @Override
    public int onCreate() {
        return R.layout.fragment_compress;
    }

    @Override
    public void initData() {
        getData();
    }

    /**
     * The list rvRecord and the text tvNoData are swapped. The list shows only when CollectionUtils.isEmpty is false for the
     * records.
     */
    private void getData() {
        // Re-read on every call, so a broadcast refresh picks up records added since the page was
        // built.
        List<FileRecordBean> collectList = FileRecordManager.getInstance().getCollectList();
        if (!CollectionUtils.isEmpty(collectList)) {
            mFileRecordAdapter.setList(collectList);

            mDataBinding.rvRecord.setVisibility(View.VISIBLE);
            mDataBinding.tvNoData.setVisibility(View.GONE);
        } else {
            mDataBinding.rvRecord.setVisibility(View.GONE);
            mDataBinding.tvNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initView() {
        StatFs externalMemory = StorageUtil.getExternalMemory();
        // Used bytes are total minus available. For example, 64 GB total with 16 GB available
        // gives 48 GB used.
        long usedBytes = externalMemory.getTotalBytes() - externalMemory.getAvailableBytes();
        mDataBinding.tvStorage.setText(ConvertUtils.byte2FitMemorySize(usedBytes, 1) + "/" + StorageUtil.getTotalMemorySize(mContext, externalMemory));
        mDataBinding.sbStorage.setMax(100);
        // The percentage is rounded to the nearest whole number: 48 / 64 * 100 gives 75. If total
        // bytes were 0, the division yields NaN and Math.round returns 0.
        mDataBinding.sbStorage.setProgress((int) Math.round(usedBytes / (double) externalMemory.getTotalBytes() * 100));

        // Touches are consumed so the storage bar is display-only.
        mDataBinding.sbStorage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        mDataBinding.ivPicCompress.setOnClickListener(this);
        mDataBinding.ivVideoCompress.setOnClickListener(this);
        mDataBinding.llDecompress.setOnClickListener(this);

        mDataBinding.rvRecord.setLayoutManager(new LinearLayoutManager(mContext));
        mFileRecordAdapter = new FileDeComRecordAdapter();
        mDataBinding.rvRecord.setAdapter(mFileRecordAdapter);
        // Item clicks, and child clicks on ivEdit (registered with addChildClickViewIds), are
        // routed to this fragment.
        mFileRecordAdapter.setOnItemClickListener(this);
        mFileRecordAdapter.addChildClickViewIds(R.id.ivEdit);
        mFileRecordAdapter.setOnItemChildClickListener(this);

        //注册广播
        IntentFilter filter = new IntentFilter(FileRecordManager.ACTION_CHANGE);
        // Registered on the activity rather than the fragment, so it must be balanced by the
        // unregister in onDestroyView.
        getActivity().registerReceiver(receiver, filter);
    }

    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        if (id == R.id.ivPicCompress) {
            // The picture and video entries ask for the same permission with different
            // descriptions. They open SelectVideoPhotoActivity with 4 here and 3 for video, and
            // only after the permission is granted.
            StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO")
                    .reqPermissionDesc(getString(R.string.pic_compress_req_tips))
                    .callback(new StkPermissionHelper.ACallback() {
                        @Override
                        public void onGranted() {

                            SelectVideoPhotoActivity.start(mContext, 4);
                        }
                    }).request();
        } else if (id == R.id.ivVideoCompress) {
            StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO")
                    .reqPermissionDesc(getString(R.string.video_compress_req_tips))
                    .callback(new StkPermissionHelper.ACallback() {
                        @Override
                        public void onGranted() {

                            SelectVideoPhotoActivity.start(mContext, 3);
                        }
                    }).request();
        } else if (id == R.id.llDecompress) {
            // Decompressing asks for the broader manage-external-storage permission instead of the
            // image/video one.
            StkPermissionHelper.reqManageExternalStoragePermission()
                    .reqPermissionDesc(getString(R.string.decompress_req_tips))
                    .callback(new StkPermissionHelper.ACallback() {
                        @Override
                        public void onGranted() {

                            startActivity(SelZipActivity.class);
                        }
                    }).request();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initView. Without it, the activity would keep a receiver
        // that touches this fragment's views after they are gone.
        getActivity().unregisterReceiver(receiver);
    }

    @Override
    public int getPageType() {
        return 3;
    }

    //接收广播
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra counts as false, so only broadcasts carrying mode set to true
            // refresh the list.
            boolean mode = intent.getBooleanExtra("mode", false);
            if (mode) {
                getData();
            }
        }
    };
}
