package flc.ast.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public class ActivityFileSendShowQrBinding extends ViewDataBinding {
    public TextView a;
    public ImageView b;
    public TextView c;
}
