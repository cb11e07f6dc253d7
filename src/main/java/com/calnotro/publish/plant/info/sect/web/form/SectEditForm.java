/*
 * Carries the fields of one sect record between an edit page and the code that saves it, as a bean
 * built on BaseForm with a plain getter and setter for each field. Besides the record's own
 * values, it holds three pairs of parallel label and value arrays that a page can render as choice
 * lists. In each pair, a label matches the value at the same index, and the values come from
 * SectDAO constants. No method here checks, converts or copies anything: every accessor just
 * returns or replaces its field, so any validation has to happen in the code that reads the form.
 */
package com.calnotro.publish.plant.info.sect.web.form;

import com.calnotro.publish.common.base.BaseForm;
import com.calnotro.publish.plant.info.sect.dao.SectDAO;

public class SectEditForm extends BaseForm {
	private Integer typeId;
	private Integer groupId;
	private String typeName;
	private Integer superId;
	private Integer layer;
	/**
	 * Starts at 0 rather than null, so a form whose priority is never set still yields 0 from
	 * getPriority.
	 */
	private Integer priority = new Integer(0);
	/**
	 * Also defaults to 0, unlike ecId in SectSearchForm, which stays null until set.
	 */
	private Integer ecId = new Integer(0);
	private String typeEName;
	private String logo;
	private String searchOrder;
	private Integer isShow;
	private Integer readyShow;
	private Integer isHot;
	/**
	 * Index-aligned with isShowValues: label 0 pairs with SECT_IS_SHOW and label 1 with
	 * SECT_IS_NOT_SHOW, so reordering one array without the other mismatches the choice list.
	 */
	private String[] isShowLabels = new String[]{"显示","不显示" };
	private Integer[] isShowValues = new Integer[]{SectDAO.SECT_IS_SHOW,SectDAO.SECT_IS_NOT_SHOW };
	/**
	 * Has one more entry than the isShow pair: a leading "-" label paired with SECT_IS_NOTHING, so
	 * readyShow can carry a third, neutral state that isShow cannot.
	 */
	private String[] isReadyShowLabels = new String[]{"-","显示","不显示" };
	private Integer[] isReadyShowValues = new Integer[]{SectDAO.SECT_IS_NOTHING,SectDAO.SECT_IS_SHOW,SectDAO.SECT_IS_NOT_SHOW };
	/**
	 * Ordered not-hot first: index 0 pairs with SECT_IS_NOT_HOT and index 1 with SECT_IS_HOT, the
	 * reverse of how the isShow pair is ordered.
	 */
	private String[] isHotLabels = new String[]{"否","是" };
	private Integer[] isHotValues = new Integer[]{SectDAO.SECT_IS_NOT_HOT,SectDAO.SECT_IS_HOT};

	/**
	 * Four groups of four keyword strings follow, each group having an unsuffixed field plus
	 * suffixes 1 to 3. This class keeps them all independent and stores each value exactly as
	 * given.
	 */
	private String searchKeywords;
	private String focusKeywordsType;
	private String focusKeywordsType1;
	private String focusKeywordsType2;
	private String focusKeywordsType3;
	private String focusKeywordsO;
	private String focusKeywordsO1;
	private String focusKeywordsO2;
	private String focusKeywordsO3;
	private String focusKeywordsF;
	private String focusKeywordsF1;
	private String focusKeywordsF2;
	private String focusKeywordsF3;
	private String focusKeywords;
	private String focusKeywords1;
	private String focusKeywords2;
	private String focusKeywords3;

	/**
	 * Three page-metadata strings; a second, separate set with suffix 1 follows, and nothing here
	 * copies or links values between the two sets.
	 */
	private String title;
	private String keywords;
	private String description;

	private String title1;
	private String keywords1;
	private String description1;


	
	
	public String getTitle1() {
		return title1;
	}
	public void setTitle1(String title1) {
		this.title1 = title1;
	}
	public String getKeywords1() {
		return keywords1;
	}
	public void setKeywords1(String keywords1) {
		this.keywords1 = keywords1;
	}
	public String getDescription1() {
		return description1;
	}
	public void setDescription1(String description1) {
		this.description1 = description1;
	}
	
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getKeywords() {
		return keywords;
	}
	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public Integer getReadyShow() {
		return readyShow;
	}
	public void setReadyShow(Integer readyShow) {
		this.readyShow = readyShow;
	}
	public Integer getIsHot() {
		return isHot;
	}
	public void setIsHot(Integer isHot) {
		this.isHot = isHot;
	}
	/**
	 * Returns the form's own array, not a copy, so changing an element through the result also
	 * changes the choices the form offers.
	 */
	public String[] getIsHotLabels() {
		return isHotLabels;
	}
	/**
	 * Replaces only the labels; the matching values array must be replaced with the same length
	 * and order, or index pairing breaks.
	 */
	public void setIsHotLabels(String[] isHotLabels) {
		this.isHotLabels = isHotLabels;
	}
	public Integer[] getIsHotValues() {
		return isHotValues;
	}
	public void setIsHotValues(Integer[] isHotValues) {
		this.isHotValues = isHotValues;
	}
	public String[] getIsShowLabels() {
		return isShowLabels;
	}
	public void setIsShowLabels(String[] isShowLabels) {
		this.isShowLabels = isShowLabels;
	}
	public Integer[] getIsShowValues() {
		return isShowValues;
	}
	public void setIsShowValues(Integer[] isShowValues) {
		this.isShowValues = isShowValues;
	}
	public String getSearchOrder() {
		return searchOrder;
	}
	public void setSearchOrder(String searchOrder) {
		this.searchOrder = searchOrder;
	}
	public Integer getIsShow() {
		return isShow;
	}
	public void setIsShow(Integer isShow) {
		this.isShow = isShow;
	}
	public String getLogo() {
		return logo;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
	public Integer getEcId() {
		return ecId;
	}
	public void setEcId(Integer ecId) {
		this.ecId = ecId;
	}
	public Integer getGroupId() {
		return groupId;
	}

	public Integer getSuperId() {
		return superId;
	}

	public Integer getTypeId() {
		return typeId;
	}

	public String getTypeName() {
		return typeName;
	}

	public Integer getLayer() {
		return layer;
	}

	public void setGroupId(Integer groupId) {
		this.groupId = groupId;
	}

	public void setLayer(Integer layer) {
		this.layer = layer;
	}

	public void setSuperId(Integer superId) {
		this.superId = superId;
	}

	public void setTypeId(Integer typeId) {
		this.typeId = typeId;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public Integer getPriority() {
		return priority;
	}

	public void setPriority(Integer priority) {
		this.priority = priority;
	}

	public String getTypeEName() {
		return typeEName;
	}

	public void setTypeEName(String typeEName) {
		this.typeEName = typeEName;
	}
	public String[] getIsReadyShowLabels() {
		return isReadyShowLabels;
	}

	/**
	 * Replacing these labels also needs a values array whose first slot still matches the "-"
	 * style neutral entry, or the extra state goes out of step.
	 */
	public void setIsReadyShowLabels(String[] isReadyShowLabels) {
		this.isReadyShowLabels = isReadyShowLabels;
	}

	public Integer[] getIsReadyShowValues() {
		return isReadyShowValues;
	}

	public void setIsReadyShowValues(Integer[] isReadyShowValues) {
		this.isReadyShowValues = isReadyShowValues;
	}
	

	public String getSearchKeywords() {
		return searchKeywords;
	}

	public void setSearchKeywords(String searchKeywords) {
		this.searchKeywords = searchKeywords;
	}

	public String getFocusKeywordsType() {
		return focusKeywordsType;
	}

	public void setFocusKeywordsType(String focusKeywordsType) {
		this.focusKeywordsType = focusKeywordsType;
	}

	public String getFocusKeywordsType1() {
		return focusKeywordsType1;
	}

	public void setFocusKeywordsType1(String focusKeywordsType1) {
		this.focusKeywordsType1 = focusKeywordsType1;
	}

	public String getFocusKeywordsType2() {
		return focusKeywordsType2;
	}

	public void setFocusKeywordsType2(String focusKeywordsType2) {
		this.focusKeywordsType2 = focusKeywordsType2;
	}

	public String getFocusKeywordsType3() {
		return focusKeywordsType3;
	}

	public void setFocusKeywordsType3(String focusKeywordsType3) {
		this.focusKeywordsType3 = focusKeywordsType3;
	}

	public String getFocusKeywordsO() {
		return focusKeywordsO;
	}

	public void setFocusKeywordsO(String focusKeywordsO) {
		this.focusKeywordsO = focusKeywordsO;
	}

	public String getFocusKeywordsO1() {
		return focusKeywordsO1;
	}

	public void setFocusKeywordsO1(String focusKeywordsO1) {
		this.focusKeywordsO1 = focusKeywordsO1;
	}

	public String getFocusKeywordsO2() {
		return focusKeywordsO2;
	}

	public void setFocusKeywordsO2(String focusKeywordsO2) {
		this.focusKeywordsO2 = focusKeywordsO2;
	}

	public String getFocusKeywordsO3() {
		return focusKeywordsO3;
	}

	public void setFocusKeywordsO3(String focusKeywordsO3) {
		this.focusKeywordsO3 = focusKeywordsO3;
	}

	public String getFocusKeywordsF() {
		return focusKeywordsF;
	}

	public void setFocusKeywordsF(String focusKeywordsF) {
		this.focusKeywordsF = focusKeywordsF;
	}

	public String getFocusKeywordsF1() {
		return focusKeywordsF1;
	}

	public void setFocusKeywordsF1(String focusKeywordsF1) {
		this.focusKeywordsF1 = focusKeywordsF1;
	}

	public String getFocusKeywordsF2() {
		return focusKeywordsF2;
	}

	public void setFocusKeywordsF2(String focusKeywordsF2) {
		this.focusKeywordsF2 = focusKeywordsF2;
	}

	public String getFocusKeywordsF3() {
		return focusKeywordsF3;
	}

	public void setFocusKeywordsF3(String focusKeywordsF3) {
		this.focusKeywordsF3 = focusKeywordsF3;
	}

	public String getFocusKeywords() {
		return focusKeywords;
	}

	public void setFocusKeywords(String focusKeywords) {
		this.focusKeywords = focusKeywords;
	}

	public String getFocusKeywords1() {
		return focusKeywords1;
	}

	public void setFocusKeywords1(String focusKeywords1) {
		this.focusKeywords1 = focusKeywords1;
	}

	public String getFocusKeywords2() {
		return focusKeywords2;
	}

	public void setFocusKeywords2(String focusKeywords2) {
		this.focusKeywords2 = focusKeywords2;
	}

	public String getFocusKeywords3() {
		return focusKeywords3;
	}

	public void setFocusKeywords3(String focusKeywords3) {
		this.focusKeywords3 = focusKeywords3;
	}
}
