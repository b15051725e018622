package flc.ast.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public class ItemRvPhotoStyleBinding extends ViewDataBinding {
    public ImageView a;
    public TextView b;
    public TextView c;
}
