package flc.ast.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public class ItemRvAlbumStyleBinding extends ViewDataBinding {
    public ImageView a;
    public ImageView b;
    public TextView c;
}
