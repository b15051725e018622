package flc.ast.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public class ItemSelZipStyleBinding extends ViewDataBinding {
    public ImageView a;
    public ImageView b;
    public TextView c;
    public TextView d;
}
