package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public class ActivityPhoneInfoBinding extends ViewDataBinding {
    public TextView a;
    public TextView b;
    public TextView c;
    public TextView d;

    public ActivityPhoneInfoBinding(View root) {
        super(root);
    }
}
