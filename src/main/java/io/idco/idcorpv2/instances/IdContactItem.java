package io.idco.idcorpv2.instances;

/**
 * One contact row: its icon (which also picks the row's action), the text shown and an extra value.
 */
public class IdContactItem {

    private int resIcon;

    private String title;

    private String value;

    public int getResIcon() {
        return resIcon;
    }

    public void setResIcon(int resIcon) {
        this.resIcon = resIcon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
