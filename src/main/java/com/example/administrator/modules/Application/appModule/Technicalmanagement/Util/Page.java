/*
 * Generic paging holder with plain accessors. It computes nothing, so count, next and the
 * first/last flags are only as consistent as whoever sets them.
 */
package com.example.administrator.modules.Application.appModule.Technicalmanagement.Util;

import java.util.List;

/**
 * 分页数据：list 为本页记录，next 为下一页页码，lastPage 表示已是最后一页
 */
public class Page<T> {
    /**
     * Null until setList is called.
     */
    private List<T> list;
    private int count;
    private int pageNo;
    private int pageSize;
    private int next;
    /**
     * Unset fields read as 0 and false, so a freshly built Page reports being neither the first
     * nor the last page.
     */
    private boolean lastPage;
    private boolean firstPage;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getPageNo() {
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

    public int getNext() {
        return next;
    }

    public void setNext(int next) {
        this.next = next;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }

    public boolean isFirstPage() {
        return firstPage;
    }

    public void setFirstPage(boolean firstPage) {
        this.firstPage = firstPage;
    }
}
