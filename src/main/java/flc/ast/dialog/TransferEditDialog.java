/*
 * Bottom-anchored sheet with close, clear and delete actions. Clear and delete each dismiss the
 * sheet first and then forward to the EditListener if one is set; close only dismisses. What clear
 * or delete act on is left entirely to the listener.
 */
package flc.ast.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.chuanwenjian.dongyan.R;

import flc.ast.databinding.DialogTransferDeleteStyleBinding;

import stark.common.basic.base.BaseSmartDialog;

public class TransferEditDialog extends BaseSmartDialog<DialogTransferDeleteStyleBinding>{
    private EditListener listener;
    public TransferEditDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_transfer_delete_style;
    }

    @Override
    public void initView(View view) {
        mDataBinding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mDataBinding.tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the listener runs with the sheet already closed. With no
                // listener set, the tap only closes the sheet.
                dismiss();
                if (listener != null) {
                    listener.onClear();
                }
            }
        });

        mDataBinding.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onDelete();
                }
            }
        });
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    /**
     * Each method fires at most once per tap, after the sheet has been dismissed.
     */
    public interface EditListener {
        void onDelete();

        void onClear();
    }

    public void setListener(EditListener listener) {
        this.listener = listener;
    }
}
