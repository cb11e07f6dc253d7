// Stand-in for the vendor search module's Product (not served by any registry): only the members this project calls.
package com.calnotro.ec.search.model;

public class Product {

    private String entryId;

    public String getEntryId() {
        return entryId;
    }

    public void setEntryId(String entryId) {
        this.entryId = entryId;
    }
}
