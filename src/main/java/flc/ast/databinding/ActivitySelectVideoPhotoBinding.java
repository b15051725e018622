package flc.ast.databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class ActivitySelectVideoPhotoBinding extends ViewDataBinding {
    public TextView a;
    public RelativeLayout b;
    public RelativeLayout c;
    public RecyclerView d;
    public TextView e;
    public TextView f;
    public TextView g;
    public TextView h;
    public TextView i;
}
