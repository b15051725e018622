package flc.ast.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public class FragmentFileBinding extends ViewDataBinding {
    public ImageView a;
    public ImageView b;
    public ImageView c;
    public TextView d;
    public ImageView e;
    public TextView f;
    public TextView g;
    public TextView h;
    public TextView i;
    public TextView j;
    public TextView k;
}
