package flc.ast.databinding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public class ActivityHomeBinding extends ViewDataBinding {
    public FrameLayout a;
    public TextView b;
    public TextView c;
    public TextView d;
}
