package flc.ast.databinding;

import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public class DialogFolderEditStyleBinding extends ViewDataBinding {
    public TextView a;
    public TextView b;
    public TextView c;
    public TextView d;
    public TextView e;
}
