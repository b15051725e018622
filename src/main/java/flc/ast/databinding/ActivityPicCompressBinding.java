package flc.ast.databinding;

import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public class ActivityPicCompressBinding extends ViewDataBinding {
    public TextView a;
    public ImageView b;
    public SeekBar c;
    public TextView d;
    public TextView e;
}
