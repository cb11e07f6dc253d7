// Stand-in for the vendor framework's PageTurn (not served by any registry): only the members this project calls.
package com.calnotro.framework.util;

/**
 * getFirstPage is always 1; getNextPage stops at the last page, or 1 without rows.
 */
public class PageTurn {

    private final int currentPage;
    private final int pageSize;
    private final int rowCount;

    PageTurn(int currentPage, int pageSize, int rowCount) {
        this.currentPage = currentPage;
        this.pageSize = pageSize;
        this.rowCount = rowCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getRowCount() {
        return rowCount;
    }

    public int getPageCount() {
        return pageSize > 0 ? (rowCount + pageSize - 1) / pageSize : 0;
    }

    public int getFirstPage() {
        return 1;
    }

    public int getPrevPage() {
        return currentPage > 1 ? currentPage - 1 : 1;
    }

    public int getNextPage() {
        return currentPage < getPageCount() ? currentPage + 1 : Math.max(getPageCount(), 1);
    }
}
