// Stand-in for the vendor search module's ProductSearchServiceImpl (not served by any registry): only the members this project calls.
package com.calnotro.ec.search.service.impl;

public class ProductSearchServiceImpl {

    /** The project only constructs it (with a search index directory) and discards the instance. */
    public ProductSearchServiceImpl(String indexPath) {
    }
}
