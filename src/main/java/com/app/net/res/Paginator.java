/*
 * Response paging fields held as strings, with two checks on the current page position.
 */
package com.app.net.res;

import com.app.utiles.other.NumberUtils;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Paginator implements Serializable {

    /**
     * 总共: total
     */
    public String total;
    /**
     * 总页面数: pages
     */
    public String pages;
    /**
     * 当前页面: pageNum
     */
    public String pageNum;
    /**
     * 当前页面条数: pageSize
     */
    public String pageSize;

    /**
     * 是否第一页
     */
    public boolean isFirstPage() {
        // Comparing from the literal side keeps a null pageNum from throwing.
        boolean isFirstPage = "1".equals(pageNum);
        // Zero pages also counts as the first page, e.g. pageNum "2" with pages "0" gives true.
        if (!isFirstPage) isFirstPage = "0".equals(pages);
        return isFirstPage;
    }

    /**
     * 是否还有下一页
     */
    public boolean isHaveNext() {
        // pages "5" and pageNum "4" differ by 1, so true; at pageNum "5" the difference is 0, so
        // false.
        return NumberUtils.toInt(pages, 0) - NumberUtils.toInt(pageNum, 0) >= 1;
    }

}
