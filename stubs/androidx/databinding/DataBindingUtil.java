// Stand-in for androidx.databinding (not served): the root's tag "layout/<name>_0" names the
// generated class <application package>.databinding.<CamelName>Binding, which binds the root view.
package androidx.databinding;

import android.view.View;

public class DataBindingUtil {
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root) {
        Object tag = root.getTag();
        // A root without a "layout/" tag gives null in this stub, where the library's bind throws
        // IllegalArgumentException.
        if (!(tag instanceof String) || !((String) tag).startsWith("layout/")) return null;
        String layout = ((String) tag).substring(7, ((String) tag).lastIndexOf('_'));
        StringBuilder name = new StringBuilder();
        for (String part : layout.split("_")) {
            name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        String pkg = root.getContext().getApplicationContext().getClass().getPackage().getName();
        try {
            T binding = (T) Class.forName(pkg + ".databinding." + name + "Binding").getConstructor().newInstance();
            binding.bind(root);
            return binding;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No binding for " + tag, e);
        }
    }
}
