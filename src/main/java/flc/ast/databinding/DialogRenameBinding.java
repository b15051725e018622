package flc.ast.databinding;

import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public class DialogRenameBinding extends ViewDataBinding {
    public EditText a;
    public TextView b;
    public TextView c;
    public TextView d;
    public TextView e;
}
