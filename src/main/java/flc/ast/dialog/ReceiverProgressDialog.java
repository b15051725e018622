/*
 * Shows a progress dialog while files arrive from a sender, and records each received file.
 * initView registers this dialog as the listener of TransferableReceiveManager and then connects
 * to serverIp, so serverIp must be set before the dialog's view is built. onGetTotalReceiveCount
 * sets the bar's maximum, and onCompleteCount moves the bar. When the count reaches the total,
 * hasSuccess is set, the dialog closes and the optional ReceiveListener is told. Each file
 * transferable becomes a ReceiverBean added to ReceiverManager.
 */
package flc.ast.dialog;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.UriUtils;
import com.chuanwenjian.dongyan.R;
import com.stark.file.transfer.core.FileInfo;
import com.stark.file.transfer.core.Transferable;
import com.stark.file.transfer.core.TransferableReceiveManager;
import com.stark.file.transfer.core.TransferableType;

import flc.ast.bean.ReceiverBean;
import flc.ast.databinding.DialogProgressStyleBinding;
import flc.ast.manager.ReceiverManager;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.base.BaseSmartDialog;
import stark.common.basic.constant.FileType;

public class ReceiverProgressDialog extends BaseSmartDialog<DialogProgressStyleBinding> implements TransferableReceiveManager.IReceiveListener{
    private List<ReceiverBean> mReceiverBeans;
    /**
     * Type label of the latest file. It carries over to the next file when that file's type
     * matches none of the four branches, and it is null if the first file matches none.
     */
    private String mCurrentType;
    /**
     * Gate for dismiss. It is set only in onCompleteCount once every item is received, and nothing
     * here resets it.
     */
    public boolean hasSuccess;

    /**
     * Host address handed to connectSender in initView, so it must be assigned before initView
     * runs.
     */
    public String serverIp;

    private ReceiveListener listener;

    public ReceiverProgressDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Any call to dismiss, including one from outside this class, is ignored until hasSuccess is
     * true, so the dialog stays up until reception is complete.
     */
    @Override
    public void dismiss() {
        //有接收传输才能关闭弹窗
        if (hasSuccess) {
            super.dismiss();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_progress_style;
    }

    @Override
    public void initView(View view) {
        mReceiverBeans = new ArrayList<>();
        // Consuming every touch stops the user from dragging the bar, so it only reflects progress
        // reported by the manager.
        mDataBinding.sbProgress.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        mDataBinding.tvTips.setText(R.string.receiver_tips);
        mDataBinding.tvCancel.setText(R.string.cancel_receiver_text);
        // INVISIBLE rather than GONE keeps the cancel text's space in the layout while hiding it,
        // so the receiver offers no way to cancel.
        mDataBinding.tvCancel.setVisibility(View.INVISIBLE);

        TransferableReceiveManager instance = TransferableReceiveManager.getInstance();
        instance.setListener(this);
        // The listener is registered before connecting, so callbacks for this connection reach
        // this dialog.
        instance.connectSender(serverIp);
    }

    @Override
    public void onCompleteCount(int total, int count) {
        mDataBinding.sbProgress.setProgress(count);
        // Example: with total 5, the bar fills at count 5. hasSuccess becomes true before dismiss
        // is called, so the override lets the dialog close, and the listener is notified after
        // that.
        if (total == count) {
            //接收完成了
            hasSuccess = true;
            dismiss();

            if (listener != null) {
                listener.onSuccess();
            }
        }
    }

    @Override
    public void onGetTotalReceiveCount(int total) {
        mDataBinding.sbProgress.setMax(total);
    }

    @Override
    public void onReceivedTransferable(@NonNull Transferable transferable) {

        //统计收发信息，暂只统计文件
        if (transferable.getTransferType() == TransferableType.FILE) {
            FileInfo fileInfo = (FileInfo) transferable;
            if (fileInfo.getFileType() == FileType.IMAGE) {
                mCurrentType = getContext().getString(R.string.img_type);
            } else if (fileInfo.getFileType() == FileType.VIDEO) {
                mCurrentType = getContext().getString(R.string.video_type);
            } else if (fileInfo.getFileType() == FileType.AUDIO) {
                mCurrentType = getContext().getString(R.string.audio_type_text);
            } else if (fileInfo.getFileType() == FileType.APK) {
                mCurrentType = getContext().getString(R.string.app_type);
            }

            // Each received file adds a record: type label, path, a value FileUtils.getSize derives from that
            // path, and the receive time formatted as yyyy.MM.dd.
            ReceiverManager.getInstance().add(new ReceiverBean(mCurrentType,
                    UriUtils.uri2File(Uri.parse(fileInfo.getUriStr())).getPath(),
                    FileUtils.getSize(UriUtils.uri2File(Uri.parse(fileInfo.getUriStr())).getPath()),
                    TimeUtils.millis2String(System.currentTimeMillis(), "yyyy.MM.dd")));
            Log.i("fileTransfer", "onSend : fileInfo = " + fileInfo);
        }
    }

    /**
     * Called once every item has been received, after the dialog has already been dismissed.
     */
    public interface ReceiveListener {
        void onSuccess();
    }

    public void setListener(ReceiveListener listener) {
        this.listener = listener;
    }
}
