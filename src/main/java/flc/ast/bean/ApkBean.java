/*
 * One installed app in the send list, identified by package name, with a selection flag that
 * starts false.
 */
package flc.ast.bean;

public class ApkBean {
    public String pkgName;
    private boolean selected;

    public ApkBean(String pkgName) {
        this.pkgName = pkgName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
