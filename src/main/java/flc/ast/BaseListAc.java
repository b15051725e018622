/*
 * Lists built on this class share one layout. initView wires the back button and a vertical list
 * and installs the subclass's adapter, and then initData passes loadData's result back to fill
 * that adapter. Subclasses that override initView must call super first, so that mAdapter exists
 * before they use it.
 */
package flc.ast;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chuanwenjian.dongyan.R;

import flc.ast.databinding.ActivityFileListBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.List;

import stark.common.basic.utils.RxUtil;

/**
 * Base of the list screens: loads the items in the background, then shows them, or the empty
 * text when there are none.
 */
public abstract class BaseListAc<T> extends BaseAc<ActivityFileListBinding> {
    protected BaseQuickAdapter<T, ?> mAdapter;

    protected abstract BaseQuickAdapter<T, ?> createAdapter();

    protected abstract List<T> loadData();

    @Override
    public int onCreate() {
        return R.layout.activity_file_list;
    }

    @Override
    public void initView() {
        mDataBinding.ivBack.setOnClickListener(v -> onBackPressed());
        mDataBinding.rvList.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = createAdapter();
        mDataBinding.rvList.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        RxUtil.create(new RxUtil.Callback<List<T>>() {
            @Override
            public void doBackground(ObservableEmitter<List<T>> emitter) {
                // Runs in the callback's background step, so loadData should not touch views.
                emitter.onNext(loadData());
            }

            @Override
            public void accept(List<T> list) {
                mAdapter.setList(list);
                // Calling initData again, as after a rename or delete, reloads the list and
                // refreshes this empty text too.
                mDataBinding.tvNoData.setVisibility(CollectionUtils.isEmpty(list) ? View.VISIBLE : View.GONE);
            }
        });
    }
}
