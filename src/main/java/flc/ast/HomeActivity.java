/*
 * Hosts three pages in one container. All pages are added at start-up and afterwards only shown or
 * hidden, so each keeps its state while another tab is up. Tabs and pages are matched by index,
 * and showPage both selects the tab and shows the page at that index.
 */
package flc.ast;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.view.View;

import com.chuanwenjian.dongyan.R;

import flc.ast.databinding.ActivityHomeBinding;
import flc.ast.fragment.CompressFragment;
import flc.ast.fragment.FileFragment;
import flc.ast.fragment.TransferFragment;

/**
 * Home: the Transfer, File and Compress pages (page types 1, 2, 3), switched by the tabs.
 */
public class HomeActivity extends BaseAc<ActivityHomeBinding> {
    /**
     * The order must match mTabs: index 0 is transfer, 1 is file and 2 is compress.
     */
    private final Fragment[] mPages = {new TransferFragment(), new FileFragment(), new CompressFragment()};
    private View[] mTabs;

    @Override
    public int onCreate() {
        return R.layout.activity_home;
    }

    @Override
    public void initView() {
        mTabs = new View[]{mDataBinding.tvTransfer, mDataBinding.tvFile, mDataBinding.tvCompress};
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        for (Fragment page : mPages) {
            transaction.add(R.id.flContainer, page);
        }
        // commitNow adds the pages synchronously, so showPage can hide them at once.
        transaction.commitNow();
        for (View tab : mTabs) {
            tab.setOnClickListener(this);
        }
        showPage(0);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClickCallback(View view) {
        // Tapping the second tab gives i = 1 and shows the file page.
        for (int i = 0; i < mTabs.length; i++) {
            if (mTabs[i] == view) showPage(i);
        }
    }

    private void showPage(int index) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        for (int i = 0; i < mPages.length; i++) {
            mTabs[i].setSelected(i == index);
            if (i == index) {
                transaction.show(mPages[i]);
            } else {
                transaction.hide(mPages[i]);
            }
        }
        transaction.commitNow();
    }
}
