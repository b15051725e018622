package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public class DialogFolderEditStyleBinding extends ViewDataBinding {
    public TextView a;
    public TextView b;
    public TextView c;
    public TextView d;
    public TextView e;

    public DialogFolderEditStyleBinding(View root) {
        super(root);
    }
}
