// Stand-in for the maker's stark.common.basic library (not served): kinds of files sent.
package stark.common.basic.constant;

public enum FileType {
    IMAGE, VIDEO, AUDIO, APK
}
