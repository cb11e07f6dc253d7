// Stand-in for the vendor framework's PageList (not served by any registry): only the members this project calls.
package com.calnotro.framework.util;

import java.util.ArrayList;

public class PageList<T> extends ArrayList<T> {

    private static final long serialVersionUID = 1L;

    private static final int DEFAULT_PAGE_SIZE = 10;

    /** Paging data of this list: page 1 of an empty result until a search fills it. */
    private final PageTurn pageTurn = new PageTurn(1, DEFAULT_PAGE_SIZE, 0);

    public PageTurn getPageTurn() {
        return pageTurn;
    }
}
