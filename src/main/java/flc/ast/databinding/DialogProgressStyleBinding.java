package flc.ast.databinding;

import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public class DialogProgressStyleBinding extends ViewDataBinding {
    public SeekBar a;
    public TextView b;
    public TextView c;
}
