/*
 * A recommended app's package name and icon; the icon has a setter so it can be filled in after
 * parsing, once the list's url is known.
 */
package com.hjq.bean;

/**
 * One recommended app; its icon is the list's url + packageName + ".png".
 */
public class RecommendBean {

    private String packageName = "";
    private String icon = "";

    public String getPackageName() {
        return packageName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
