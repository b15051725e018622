// Stand-in for the maker's stark.common.basic library (not served): a dialog that inflates and
// binds its layout, places it by getGravity() and then runs initView.
package stark.common.basic.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BaseSmartDialog<T extends ViewDataBinding> extends Dialog {
    protected T mDataBinding;

    public BaseSmartDialog(@NonNull Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public abstract int getLayoutId();

    public abstract void initView(View view);

    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(getLayoutId(), null);
        setContentView(view);
        mDataBinding = DataBindingUtil.bind(view);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(getGravity());
        initView(view);
    }
}
