/*
 * Shows send progress and lets the user cancel a send. initView registers the dialog as the send
 * listener of TransferableSendManager, installs a per-item listener that does nothing, and wires
 * the cancel text to a confirmation prompt. onCompleteCount updates the bar on each call. When
 * count reaches total, hasSuccess lets dismiss through and the SendListener is told. A confirmed
 * cancel clears the manager and forces hasSuccess to true so the dialog can close, without
 * notifying the SendListener.
 */
package flc.ast.dialog;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.chuanwenjian.dongyan.R;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.stark.file.transfer.core.Transferable;
import com.stark.file.transfer.core.TransferableSendManager;

import flc.ast.databinding.DialogProgressStyleBinding;

import stark.common.basic.base.BaseSmartDialog;
import stark.common.basic.utils.DialogUtil;

public class SendProgressDialog extends BaseSmartDialog<DialogProgressStyleBinding> implements TransferableSendManager.ISendListener{

    public boolean hasSuccess;

    private SendListener listener;
    public SendProgressDialog(@NonNull Context context) {
        super(context);
    }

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
        final TransferableSendManager manager = TransferableSendManager.getInstance();
        manager.setSendListener(this);
        // Per-item results, success or failure, are ignored; only the aggregate counts drive the
        // dialog.
        manager.setSendListener1(new TransferableSendManager.ISendListener1() {
            @Override
            public void onCompleteItem(Transferable transferable, boolean success) {

            }
        });

        // Touches are consumed so the bar cannot be dragged by hand.
        mDataBinding.sbProgress.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        mDataBinding.tvTips.setText(R.string.send_tips);
        mDataBinding.tvCancel.setText(R.string.cancel_send_text);

        mDataBinding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.asConfirm(getContext(),
                        getContext().getString(R.string.prompt_text),
                        getContext().getString(R.string.confirm_cancel_text), new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // hasSuccess must be true before dismiss, or the override would
                                // keep the dialog open. The cancel path never calls
                                // listener.onSuccess.
                                manager.clear();
                                hasSuccess = true;
                                dismiss();
                            }
                        }).show();
            }
        });
    }

    @Override
    public void onCompleteCount(int total, int count) {
        // The maximum is set on every update because this listener gets no separate total
        // callback. For example, total 3 and count 1 shows one third.
        mDataBinding.sbProgress.setMax(total);
        mDataBinding.sbProgress.setProgress(count);
        if (total == count) {
            //发送完成了
            hasSuccess = true;
            dismiss();

            if (listener != null) {
                listener.onSuccess();
            }
        }
    }

    public interface SendListener {
        void onSuccess();
    }

    public void setListener(SendListener listener) {
        this.listener = listener;
    }
}
