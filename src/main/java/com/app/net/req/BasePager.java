/*
 * Adds page number and page size to the request body as strings, starting at page 1 with 10 per
 * page.
 */
package com.app.net.req;

/**
 * A paged request; pageNum is set by BaseListTask before each request.
 */
public class BasePager extends BaseReq {

    public String pageNum = "1";

    public String pageSize = "10";

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
