/*
 * Tracks a paging cursor and a page size for list requests. A caller resets with setFirstPage,
 * advances with nextPage after a page loads, and steps back with rollBackPage when a load fails.
 * The cursor methods are synchronized so that refresh and load-more callbacks on different threads
 * see one consistent page number.
 */
package com.tj.tjbase.bean;

/**
 * 分页：页码从 0 开始（DEFAULT_FIRST_PAGE），每页默认 20 条
 */
public class Page {
    public final static int DEFAULT_FIRST_PAGE = 0;
    public final static int DEFAULT_PAGE_SIZE = 20;

    private int pageNo = DEFAULT_FIRST_PAGE;//当前页页码
    private int pageSize = DEFAULT_PAGE_SIZE;

    public Page() {
    }

    public Page(int pageSize) {
        // Only 0 keeps the default of 20; any other value replaces it, so new Page(0) and new
        // Page() both page by 20.
        if (pageSize != 0) {
            this.pageSize = pageSize;
        }
    }

    public Integer getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public synchronized void setFirstPage() {
        this.pageNo = DEFAULT_FIRST_PAGE;
    }

    public synchronized int getCurrentPage() {
        return pageNo;
    }

    public synchronized void setCurrentPage(int currentPage) {
        this.pageNo = currentPage;
    }

    /**
     * There is no upper bound, so the caller decides when the last page has been reached.
     */
    public synchronized void nextPage() {
        pageNo++;
    }

    /**
     * 回退一页，不会低于第一页
     */
    public synchronized void rollBackPage() {
        // The guard keeps the cursor at 0; for example, at page 0 a rollback leaves 0, and at page
        // 2 it gives 1.
        if (pageNo > DEFAULT_FIRST_PAGE) {
            pageNo--;
        }
    }

    public synchronized boolean isFirstPage() {
        return pageNo == DEFAULT_FIRST_PAGE;
    }
}
