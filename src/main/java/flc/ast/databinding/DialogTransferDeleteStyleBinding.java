package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public class DialogTransferDeleteStyleBinding extends ViewDataBinding {
    public TextView a;
    public TextView b;
    public TextView c;

    public DialogTransferDeleteStyleBinding(View root) {
        super(root);
    }
}
