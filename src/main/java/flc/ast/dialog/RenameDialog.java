/*
 * Reads name and desc when its view is built, so callers must set both before show. On confirm the
 * typed text is trimmed, e.g. "  notes " becomes "notes", and a blank entry shows a tip instead of
 * going on.
 */
package flc.ast.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.chuanwenjian.dongyan.R;

import flc.ast.databinding.DialogRenameBinding;

import stark.common.basic.base.BaseSmartDialog;

/**
 * Asks for a name under the title name and the hint desc; an empty name keeps it open.
 */
public class RenameDialog extends BaseSmartDialog<DialogRenameBinding> {
    public String name;
    public String desc;
    private RenameListener listener;

    public RenameDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_rename;
    }

    @Override
    public void initView(View view) {
        mDataBinding.tvTitle.setText(name);
        mDataBinding.tvDesc.setText(desc);
        mDataBinding.tvCancel.setOnClickListener(v -> dismiss());
        mDataBinding.tvConfirm.setOnClickListener(v -> {
            String fileName = mDataBinding.etName.getText().toString().trim();
            if (fileName.isEmpty()) {
                ToastUtils.showShort(R.string.input_name_tips);
                return;
            }
            // The dialog is dismissed before the listener runs; with no listener set, confirming
            // only closes it.
            dismiss();
            if (listener != null) {
                listener.onConfirm(fileName);
            }
        });
    }

    public interface RenameListener {
        void onConfirm(String fileName);
    }

    public void setListener(RenameListener listener) {
        this.listener = listener;
    }
}
