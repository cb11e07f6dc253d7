/*
 * Holds one page of records as a list, together with its paging numbers. The constructor clamps
 * page to at least 1 and treats a missing page size as 0. setTotalRecord must run next to derive
 * pageCount, prePage and nextPage, and getStart gives the zero-based row offset for the query.
 */
package com.calnotro.publish.common.tag.page;

import java.util.ArrayList;

/**
 * 当前页的记录,同时带着翻页信息。
 * sqlmap用start和pageSize取一页,分页页面读page、pageCount、totalRecord等属性。
 */
public class Pagination extends ArrayList {

	private int page;
	private int pageSize;
	private int totalRecord;
	private int pageCount;
	private int firstPage = 1;
	private int prePage;
	private int nextPage;

	public Pagination(Integer page, Integer pageSize) {
		this.page = page == null || page.intValue() < 1 ? 1 : page.intValue();
		this.pageSize = pageSize == null ? 0 : pageSize.intValue();
	}

	/**
	 * 设置总记录数,同时算出总页数和前后页
	 */
	public void setTotalRecord(int totalRecord) {
		this.totalRecord = totalRecord;
		// Ceiling division in long avoids int overflow: 25 records at 10 per page give (25+9)/10 =
		// 3 pages. Zero records, or page size 0, still give 1 page.
		this.pageCount = pageSize > 0 ? (int) Math.max(1, (totalRecord + (long) pageSize - 1) / pageSize) : 1;
		this.prePage = page > 1 ? page - 1 : 1;
		// Stays at the last page, so page 3 of 3 gives 3, and a page past the end, such as 5 of 3,
		// also gives 3.
		this.nextPage = page < pageCount ? page + 1 : pageCount;
	}

	public long getStart() {
		// Page 3 with size 10 starts at row 20; the long cast keeps large values from overflowing
		// int.
		return (long) (page - 1) * pageSize;
	}

	public int getPage() {
		return page;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getTotalRecord() {
		return totalRecord;
	}

	public int getPageCount() {
		return pageCount;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public int getFirstPage() {
		return firstPage;
	}

	public void setFirstPage(int firstPage) {
		this.firstPage = firstPage;
	}

	public int getPrePage() {
		return prePage;
	}

	public void setPrePage(int prePage) {
		this.prePage = prePage;
	}

	public int getNextPage() {
		return nextPage;
	}

	public void setNextPage(int nextPage) {
		this.nextPage = nextPage;
	}
}
