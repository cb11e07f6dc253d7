/*
 * Declares lookups by code that return string-array rows, a count or status forms, a paged entity
 * list, and export of rows to an HTTP response.
 */
package com.calnotro.publish.plant.merchandise.service;

import com.calnotro.publish.plant.merchandise.entity.PxCdpool;
import com.calnotro.publish.plant.merchandise.web.form.PxCdpoolStatusForm;

import java.util.List;

import javax.servlet.http.HttpServletResponse;

public interface PxCdpoolService {

    public List<String[]> getPxCdpoolListByCode(String code);
    
    public void exportPxCdpool(List<String[]> stringList,String fileName,HttpServletResponse response);
    /**
     * start and limit select one page of entities.
     */
    public List<PxCdpool> getPxCdpoolList(Integer start,Integer limit);
    public int getPxCdpoolCountByCode(String code);
    public List<PxCdpoolStatusForm> getPxCdpoolStatusByCode(String code);
    

}
