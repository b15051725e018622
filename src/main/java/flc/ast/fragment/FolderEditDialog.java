/*
 * Bottom sheet offering rename, share, delete and download for an item, plus cancel. It listens to
 * its own five buttons. Every button dismisses the sheet, and every button except cancel then
 * calls the matching FolderEditListener method if one was set. What each action does is left to
 * the listener.
 */
package flc.ast.fragment;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.chuanwenjian.dongyan.R;

import flc.ast.databinding.DialogFolderEditStyleBinding;

import stark.common.basic.base.BaseSmartDialog;

public class FolderEditDialog extends BaseSmartDialog<DialogFolderEditStyleBinding> implements View.OnClickListener{

    private FolderEditListener listener;
    public FolderEditDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_folder_edit_style;
    }

    @Override
    public void initView(View view) {
        // The dialog is the click listener for all five buttons, so onClick below must handle each
        // id.
        mDataBinding.tvCancel.setOnClickListener(this);
        mDataBinding.tvDelete.setOnClickListener(this);
        mDataBinding.tvDownload.setOnClickListener(this);
        mDataBinding.tvShare.setOnClickListener(this);
        mDataBinding.tvRename.setOnClickListener(this);
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    /**
     * Any view id other than the five buttons is ignored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvCancel) {
            // Cancel only closes the sheet and never reaches the listener.
            dismiss();
        } else if (id == R.id.tvRename) {
            dismiss();
            if (listener != null) {
                listener.onRename();
            }
        } else if (id == R.id.tvShare) {
            dismiss();
            if (null != listener) {
                listener.onShare();
            }
        } else if (id == R.id.tvDelete) {
            dismiss();
            if (null != listener) {
                listener.onDelete();
            }
        } else if (id == R.id.tvDownload) {
            dismiss();
            if (null != listener) {
                listener.onDownload();
            }
        }
    }

    /**
     * Each method is called after the sheet has been dismissed, once per tap.
     */
    public interface FolderEditListener {
        void onRename();

        void onShare();

        void onDelete();

        void onDownload();
    }

    public void setListener(FolderEditListener listener) {
        this.listener = listener;
    }
}
