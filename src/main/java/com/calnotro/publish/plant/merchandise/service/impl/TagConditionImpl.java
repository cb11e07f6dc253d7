/*
 * Derives a display status for an inventory tag from a JSON threshold config and the tag's
 * quantity, size count and sale date. parseAttribute turns the JSON into an ordered map, and
 * parseStatus applies the rules and writes the label back onto the tag. Any failure leaves the tag
 * with the unknown label.
 */
package com.calnotro.publish.plant.merchandise.service.impl;

import com.calnotro.publish.plant.merchandise.entity.InventoryTag;
import com.calnotro.publish.plant.merchandise.service.TagCondition;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.sf.json.JSONObject;

public class TagConditionImpl implements TagCondition {
	/**
	 * Sale dates are parsed as yyyy-MM-dd, so a date means midnight at the start of that day.
	 */
	private SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
	
	/**
	 * Keys keep the JSON iteration order; null, empty or unparsable content yields an empty map
	 * instead of an exception.
	 */
	public static Map parseAttribute(String content){
		Map cond = new LinkedHashMap();
		if(content==null||content.length()<=0){
			return cond;
		}
		try{
			JSONObject obj = JSONObject.fromObject(content);
			Iterator it = obj.keys();
			while(it.hasNext()){
				Object key = it.next();
				cond.put(key, obj.get(key));
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return cond;
	}
	
	public void parseStatus(InventoryTag pt, String content) {
		String defStatus = "未知";
		try{
			Map cond = parseAttribute(content);
			if(cond.size()<=0){
				pt.setStatus(defStatus);
				return;
			}
			// Concatenation turns an absent key into the text "null", which passes the empty
			// checks and, for a non-zero quantity, fails parseInt and ends in the catch with the
			// unknown label.
			String ltSizeNum = cond.get("ltSizeNum")+"";
			String ltTotalInvQty = cond.get("ltTotalInvQty")+"";
			if(ltSizeNum==null||ltSizeNum.length()<=0){
				pt.setStatus(defStatus);
				return;
			}
			if(ltTotalInvQty==null||ltTotalInvQty.length()<=0){
				pt.setStatus(defStatus);
				return;
			}
			// With zero stock, a sale date still ahead gives the upcoming label and one already
			// passed gives the sold-out label; a missing or exactly current date sets nothing
			// here.
			if(pt.getQuantity()==0L){
				try{
					Date now = new Date();
					Date saleDate = pt.getSaleDate()==null?null:sdf1.parse(pt.getSaleDate());
					if(saleDate!=null&&now.before(saleDate)){
						pt.setStatus("即将发售");
					}
					if(saleDate!=null&&now.after(saleDate)){
						pt.setStatus("售罄");
					}
				}catch(ParseException e){
					pt.setStatus(defStatus);
				}
			}else{
				int sizeNum = Integer.parseInt(ltSizeNum);
				int totalQty = Integer.parseInt(ltTotalInvQty);
				// A negative threshold disables its check: with ltSizeNum 3 and a size count of 2,
				// the stock is marked tight before the total quantity is examined.
				if(sizeNum>=0&&pt.getSizeCount()<sizeNum){
					pt.setStatus("库存紧张");
					return;
				}
				if(totalQty>=0&&pt.getQuantity()<totalQty){
					pt.setStatus("库存紧张");
					return;
				}
			}
			// The normal label is applied only when no status is set yet, so a status already on
			// the tag, even from an earlier call, is kept.
			if(pt.getStatus()==null||pt.getStatus().length()<=0){
				pt.setStatus("正常");
			}
		}catch (Exception e) {
			e.printStackTrace();
			pt.setStatus(defStatus);
		}
	}

}
