/*
 * Pairs a page of rows with a PageTurn; pageTurn stays null until it is set.
 */
package com.calnotro.publish.common.util;

import java.util.ArrayList;

/**
 * 一页的记录,带翻页信息
 */
public class PageList extends ArrayList {

	private PageTurn pageTurn;

	public PageTurn getPageTurn() {
		return pageTurn;
	}

	public void setPageTurn(PageTurn pageTurn) {
		this.pageTurn = pageTurn;
	}
}
