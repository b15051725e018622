// Stand-in for the maker's stark.common.basic library (not served): maps a seek bar's progress
// linearly onto a value range.
package stark.common.basic.utils;

public class ProgressConvertUtil {
    public static float progress2value(int progress, float min, float max, int maxProgress) {
        return min + (max - min) * progress / maxProgress;
    }
}
