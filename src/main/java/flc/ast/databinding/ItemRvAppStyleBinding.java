package flc.ast.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public class ItemRvAppStyleBinding extends ViewDataBinding {
    public ImageView a;
    public ImageView b;
    public TextView c;
    public TextView d;
    public TextView e;
}
