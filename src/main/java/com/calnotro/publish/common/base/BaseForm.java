package com.calnotro.publish.common.base;

import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.beanutils.ConvertUtils;
import org.apache.commons.beanutils.converters.BigDecimalConverter;
import org.apache.commons.beanutils.converters.IntegerConverter;
import org.apache.commons.beanutils.converters.LongConverter;
import org.apache.struts.validator.ValidatorForm;

public class BaseForm extends ValidatorForm {

    static final int DEFAULT_PAGESIZE = 10;

    private static Integer defaultConvertInteger = null;
    static {
        ConvertUtils.register(new DateConvert(), Date.class);
        ConvertUtils.register(new IntegerConverter(defaultConvertInteger), Integer.class);
        ConvertUtils.register(new LongConverter(), Long.class);
        ConvertUtils.register(new BigDecimalConverter(null), BigDecimal.class);
    }

    private String id;


    private int pageNum;
    
    private int pageSize;

    private String sortProperty;

    private String sortOrder;

    private String todo;


    public String getId() {
        return id;
    }

    public int getPageNum() {
        // 0 means unset, since an int field starts at 0. The first call stores page 1 in its
        // place; negative values pass through unchanged.
        if (pageNum == 0) {
            pageNum = 1;
        }
        return pageNum;
    }

    public int getPageSize() {
        // Same rule: an unset size becomes DEFAULT_PAGESIZE, 10, and stays stored in the field.
        if (pageSize == 0) {
            pageSize = DEFAULT_PAGESIZE;
        }
        return pageSize;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public String getSortProperty() {
        return sortProperty;
    }

    public String getTodo() {
        return todo;
    }    

    public void setId(String id) {
        this.id = id;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setSortProperty(String sortProperty) {
        this.sortProperty = sortProperty;
    }

    public void setTodo(String todo) {
        this.todo = todo;
    }

}
