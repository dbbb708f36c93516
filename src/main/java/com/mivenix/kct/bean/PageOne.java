/*
 * Tracks paging: a page number from 1 and a page size defaulting to 20. getCurrentPage,
 * setCurrentPage, nextPage and rollBackPage lock on pageLock; the other accessors use the fields
 * directly.
 */
package com.mivenix.kct.bean;

public class PageOne {
    public final static int DEFAULT_FIRST_PAGE = 1;
    public final static int DEFAULT_PAGE_SIZE = 20;
    private Integer pageNo = DEFAULT_FIRST_PAGE;//当前页页码
    private int pageSize = DEFAULT_PAGE_SIZE;
    private final Object pageLock = new Object();
    public PageOne() {
    }
    /**
     * A size of 0 keeps the default 20; any other value, negative included, is stored.
     */
    public PageOne(int paseSize){
        if(paseSize != 0){
            this.pageSize = paseSize;
        }
    }

    public Integer getPageNo() {
        return pageNo;
    }

    /**
     * Accepts null, after which getCurrentPage, nextPage, rollBackPage and isFirstPage throw
     * NullPointerException on unboxing.
     */
    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setFirstPage() {
        this.pageNo = DEFAULT_FIRST_PAGE;
    }
    public int getCurrentPage() {
        synchronized(pageLock){
            return pageNo;
        }
    }

    public void setCurrentPage(int currentPage) {
        synchronized(pageLock){
            this.pageNo = currentPage;
        }
    }

    public void nextPage(){
        synchronized(pageLock){
            pageNo ++;
        }
    }
    /**
     * Steps back one page but not below 1: 3 becomes 2, while 1 stays 1.
     */
    public void rollBackPage(){
        synchronized(pageLock){
            if(pageNo > 1){
                pageNo --;
            }
        }
    }
    public boolean isFirstPage(){
        return pageNo == DEFAULT_FIRST_PAGE;
    }
}
