/*
 * Ties the transfer flows together on the first home page. Each send button first asks for
 * all-files storage access and then opens the audio picker or the picture or video picker. Receive
 * launches an external scanner and, given the scanned text, opens a receive dialog aimed at that
 * sender address. The record list is read from the shared receiver manager on each resume and
 * after every change made here, and a tapped record offers delete or clear-all.
 */
package flc.ast.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chuanwenjian.dongyan.R;

import flc.ast.activity.SelAudioActivity;
import flc.ast.activity.SelectVideoPhotoActivity;
import flc.ast.adapter.FileRecordAdapter;
import flc.ast.bean.ReceiverBean;
import flc.ast.databinding.FragmentTransferBinding;
import flc.ast.dialog.ReceiverProgressDialog;
import flc.ast.dialog.TransferEditDialog;
import flc.ast.manager.ReceiverManager;

import java.util.List;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.utils.StkPermissionHelper;

/**
 * Transfer page: send pictures, videos or audio, receive by scanning the sender's code, and the
 * transfer records.
 */
public class TransferFragment extends BaseNoModelFragment<FragmentTransferBinding> {
    /**
     * Request code that marks the scanner's result in onActivityResult.
     */
    private static final int REQ_SCAN = 1;
    private FileRecordAdapter mRecordAdapter;

    @Override
    public int onCreate() {
        return R.layout.fragment_transfer;
    }

    @Override
    public void initView() {
        mDataBinding.ivReceive.setOnClickListener(this);
        mDataBinding.ivSendAudio.setOnClickListener(this);
        mDataBinding.ivSendPic.setOnClickListener(this);
        mDataBinding.ivSendVideo.setOnClickListener(this);
        mDataBinding.rvRecord.setLayoutManager(new LinearLayoutManager(mContext));
        mRecordAdapter = new FileRecordAdapter();
        mDataBinding.rvRecord.setAdapter(mRecordAdapter);
        mRecordAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
    }

    // The records are read again each time the page comes back, after a send or a receive.
    @Override
    public void onResume() {
        super.onResume();
        getData();
    }

    private void getData() {
        List<ReceiverBean> list = ReceiverManager.getInstance().getList();
        mRecordAdapter.setList(list);
        // The list and the empty text swap, so exactly one of them is visible.
        mDataBinding.rvRecord.setVisibility(CollectionUtils.isEmpty(list) ? View.GONE : View.VISIBLE);
        mDataBinding.tvNoData.setVisibility(CollectionUtils.isEmpty(list) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        if (id == R.id.ivReceive) {
            // Receiving needs no storage prompt here; the scan action is served by an external
            // scanner app, which returns what it read under SCAN_RESULT.
            startActivityForResult(new Intent("com.google.zxing.client.android.SCAN"), REQ_SCAN);
            return;
        }
        // Every other button is a send button, so each one waits for the permission before its
        // picker opens.
        StkPermissionHelper.reqManageExternalStoragePermission()
                .reqPermissionDesc(getString(R.string.send_req_tips))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onGranted() {
                        if (id == R.id.ivSendAudio) {
                            startActivity(SelAudioActivity.class);
                        } else {
                            // Type 1 is pictures and 2 is videos, e.g. the picture button passes
                            // 1.
                            SelectVideoPhotoActivity.start(mContext, id == R.id.ivSendPic ? 1 : 2);
                        }
                    }
                }).request();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan or a missing result leaves the page unchanged.
        if (requestCode == REQ_SCAN && resultCode == Activity.RESULT_OK && data != null) {
            ReceiverProgressDialog dialog = new ReceiverProgressDialog(mContext);
            // The scanned text is taken as the sender's address, which the sender's QR screen
            // encodes.
            dialog.serverIp = data.getStringExtra("SCAN_RESULT");
            // When the dialog reports back, the records are reloaded.
            dialog.setListener(this::getData);
            dialog.show();
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        ReceiverBean bean = mRecordAdapter.getItem(position);
        TransferEditDialog dialog = new TransferEditDialog(mContext);
        dialog.setListener(new TransferEditDialog.EditListener() {
            @Override
            public void onDelete() {
                // Deleting one record, or clearing all of them, goes through the shared manager,
                // and the list is then reloaded from it.
                ReceiverManager.getInstance().delete(bean);
                getData();
            }

            @Override
            public void onClear() {
                ReceiverManager.getInstance().clear();
                getData();
            }
        });
        dialog.show();
    }

    @Override
    public int getPageType() {
        return 1;
    }
}
