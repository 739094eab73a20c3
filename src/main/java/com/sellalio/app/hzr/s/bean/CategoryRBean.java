/*
 * Response envelope plus the home page category list of JobIntension entries.
 */
package com.sellalio.app.hzr.s.bean;

import java.util.List;

/**
 * 首页类型目录返回
 */
public class CategoryRBean extends ResponseBean {
    private List<JobIntension> categoryList;

    public List<JobIntension> getCategoryList() {
        return categoryList;
    }
}
