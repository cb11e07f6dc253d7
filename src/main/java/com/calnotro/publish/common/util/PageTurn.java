/*
 * Works out paging numbers from a total row count. Until initWithPage runs, page size is 0 and
 * getStart gives 0.
 */
package com.calnotro.publish.common.util;

/**
 * 翻页信息,sqlmap用start和pageSize取一页
 */
public class PageTurn {

	private int currentPage = 1;
	private int pageSize;
	private int rowCount;
	private int pageCount;

	public void initWithPage(Integer page, int pageSize, int total) {
		this.pageSize = pageSize;
		this.rowCount = total;
		// Ceiling division: 25 rows at 10 per page give 3 pages. 0 rows give 0 pages, and
		// currentPage is then pulled up to 1.
		this.pageCount = pageSize > 0 ? (total + pageSize - 1) / pageSize : 1;
		int p = page == null ? 1 : page.intValue();
		// A page past the end is pulled back, so page 7 of 3 gives 3.
		this.currentPage = Math.max(1, Math.min(p, pageCount));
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
		return pageCount;
	}

	public long getStart() {
		return (long) (currentPage - 1) * pageSize;
	}
}
