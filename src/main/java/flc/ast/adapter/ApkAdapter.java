package flc.ast.adapter;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.chuanwenjian.dongyan.R;

import flc.ast.bean.ApkBean;
import flc.ast.databinding.ItemRvAppStyleBinding;

import stark.common.basic.adapter.BaseDBRVAdapter;

public class ApkAdapter extends BaseDBRVAdapter<ApkBean, ItemRvAppStyleBinding> {
    public ApkAdapter() {
        super(R.layout.item_rv_app_style, 0);
    }

    @Override
    public void convert(@NonNull BaseDataBindingHolder<ItemRvAppStyleBinding> holder, ApkBean item) {
        super.convert(holder, item);
        ItemRvAppStyleBinding dataBinding = holder.getDataBinding();
        dataBinding.ivIcon.setImageDrawable(AppUtils.getAppIcon(item.pkgName));
        dataBinding.tvName.setText(AppUtils.getAppName(item.pkgName) + "(" + AppUtils.getAppVersionName(item.pkgName) + ")");
        dataBinding.tvPackage.setText(item.pkgName);
        // Resolve the installed APK path of the package to show its file size
        String pkgName = item.pkgName;
        // sourceDir stays empty when StringUtils.isSpace rejects the name or the lookup fails, so the size line
        // below is still overwritten and never keeps a recycled row's text.
        String sourceDir = "";
        if (!StringUtils.isSpace(pkgName)) {
            try {
                PackageInfo packageInfo = Utils.getApp().getPackageManager().getPackageInfo(pkgName, 0);
                if (packageInfo != null) {
                    sourceDir = packageInfo.applicationInfo.sourceDir;
                }
            } catch (PackageManager.NameNotFoundException ex) {
                // A package removed after the list was built lands here; it is only logged and the
                // row still binds.
                ex.printStackTrace();
            }
        }
        dataBinding.tvSize.setText(FileUtils.getSize(sourceDir));
        // Selection is reapplied on every bind because a recycled row would otherwise keep the
        // previous item's state.
        dataBinding.ivSelect.setSelected(item.isSelected());
    }
}
