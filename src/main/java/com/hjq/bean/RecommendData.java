/*
 * Both fields start non-null, so getData returns an empty list rather than null when a reply
 * leaves out "data".
 */
package com.hjq.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Recommended apps: {"url": icon base url, "data": [apps]}.
 */
public class RecommendData {

    private String url = "";
    private List<RecommendBean> data = new ArrayList<>();

    public String getUrl() {
        return url;
    }

    public List<RecommendBean> getData() {
        return data;
    }
}
