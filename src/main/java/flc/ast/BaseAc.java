/*
 * Gives every screen the same start-up order and shared helpers. The subclass names a layout id,
 * the base binds it, and then initView and initData run in that order, so data loading can rely on
 * views and adapters already being set up. It also routes view clicks and list item clicks to
 * overridable callbacks and keeps one reusable progress dialog.
 */
package flc.ast;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * Base of the app's screens: inflates and binds the layout given by onCreate(), then runs
 * initView and initData; clicks reach the *Callback methods.
 */
public abstract class BaseAc<T extends ViewDataBinding> extends Activity
        implements View.OnClickListener, OnItemClickListener, OnItemChildClickListener {
    /**
     * Null until the lifecycle onCreate binds the layout, so field initialisers in subclasses must
     * not use it.
     */
    protected T mDataBinding;
    protected Context mContext;
    private ProgressDialog mDialog;

    /**
     * Takes no parameters, unlike the lifecycle onCreate(Bundle), which calls it to get the layout
     * resource id.
     */
    public abstract int onCreate();

    public abstract void initView();

    public abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Inflating without a parent and binding the root afterwards yields the binding object for
        // whatever layout the subclass returned.
        View root = getLayoutInflater().inflate(onCreate(), null);
        setContentView(root);
        mDataBinding = DataBindingUtil.bind(root);
        initView();
        initData();
    }

    // Ad slots: stand-ins that leave the container empty (no ad service here).
    protected void getStartEvent1(View container) {
    }

    protected void getStartEvent5(View container) {
    }

    protected void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    protected void showDialog(String msg) {
        // The dialog is created once and then reused; the user cannot cancel it, so dismissDialog
        // must be called to close it.
        if (mDialog == null) {
            mDialog = new ProgressDialog(this);
            mDialog.setCancelable(false);
        }
        mDialog.setMessage(msg);
        mDialog.show();
    }

    protected void dismissDialog() {
        if (mDialog != null) mDialog.dismiss();
    }

    protected void dismissDialog(long delayMillis) {
        getWindow().getDecorView().postDelayed(this::dismissDialog, delayMillis);
    }

    @Override
    public void onClick(View v) {
        onClickCallback(v);
    }

    public void onClickCallback(View view) {
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        onItemClickCallback(adapter, view, position);
    }

    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
    }
}
