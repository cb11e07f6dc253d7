/*
 * Turns product description rows into an HTML definition list of dt and dd pairs.
 * buildProductDescritpion first maps each description type's code to its name and image flag, then
 * names every row. For flagged rows it swaps words in the value for img tags from the image list,
 * splitting the 洗涤方式 row on commas. Next it gathers code-to-value pairs, pre-renders the 长度, 版型,
 * 成份含量 and 洗涤方式 items, and drops two codes. formatHTMLAll then prints the pre-rendered items in
 * place and the rest as pairs. The ProductDesc objects in pdlist are changed in place.
 */
package com.calnotro.publish.plant.merchandise.web.tools;

import com.calnotro.fw.common.util.StringKit;
import com.calnotro.publish.plant.merchandise.entity.ProductDesc;
import com.calnotro.publish.plant.merchandise.entity.ProductDescImg;
import com.calnotro.publish.plant.merchandise.entity.ProductDescType;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ProductDescHtml {

	/** Matches only outside a tag: no ">" follows before the next "<". */
	private static final String OUTSIDE_TAG = "(?![^<]*>)";

	/**
	 * Renders each non-empty key of descMap as a dt and dd pair, labelled with the name from types
	 * or, failing that, the key. An empty map yields an empty string with no dl wrapper. A null
	 * value in the loop prints as the text null.
	 */
	public static String formatHTML(Map descMap, Map types) {
		StringBuffer sb = new StringBuffer();
		if (descMap.size() <= 0) return sb.toString();
		
		sb.append("<dl>\r\n");
		if(descMap.size() == 1 && descMap.get("DEFAULT_LONG_DESC") != null) {
			Object v = descMap.get("DEFAULT_LONG_DESC");
			// v is non-null here, as checked above, so this only catches a value whose text is the
			// word null; such a map yields an empty string with no dl.
			if("null".equalsIgnoreCase(v + "")){
				return "";
			}else{
				 sb.append("<dt>DEFAULT_LONG_DESC：</dt>\r\n");
				 sb.append("<dd>" + v + "</dd>\r\n");
				 
			}
		} else {
			// Output order follows descMap's own iteration order; a LinkedHashMap keeps insertion
			// order.
			for(Object o : descMap.keySet()) {
				if(o != null && o.toString().length() > 0) {
					Object v = descMap.get(o);
			        Object n = (types.get(o) == null ? o : types.get(o));
			        sb.append("<dt>" + n + "：</dt>\r\n");
			        sb.append("<dd>" + v + "</dd>\r\n");
				}
			}
		}
		
        sb.append("</dl>\r\n");
		return sb.toString();
        
	}
	
	/**
	 * Works like formatHTML, but any key with an entry in selfMap is emitted as that pre-rendered
	 * HTML instead of a pair. DEFAULT_LONG_DESC is relabelled 描述 and skipped when blank, null,
	 * "null", "<br/>" or "<br>". Values are cast to String, so a non-String value in descMap
	 * throws ClassCastException.
	 */
	public static String formatHTMLAll(Map descMap, Map types, Map selfMap) {
		
		StringBuffer sb = new StringBuffer();
		if (descMap.size() <= 0) return sb.toString();
		
		sb.append("<dl>\r\n");
		if(descMap.size() == 1 && descMap.get("DEFAULT_LONG_DESC") != null) {//如果只有一个默认长描述 则不输出长度 版型 成份 洗涤方式
			// When the only entry is a blank default description, the whole result is an empty
			// string, not an empty dl.
			String v = (String) descMap.get("DEFAULT_LONG_DESC");
			if(v==null || v.trim().length()<=0 || "null".equalsIgnoreCase(v.trim()) || "<br/>".equalsIgnoreCase(v.trim())  || "<br>".equalsIgnoreCase(v.trim())){
				return "";
			}
			
			sb.append("<dt>描述：</dt>\r\n");
			sb.append("<dd>" + v + "</dd>\r\n");

		} else {
			for(Object o : descMap.keySet()) {
				if(o != null && o.toString().length() > 0) {
					
					//有些选项需要在固定的地方显示，比如 长度 版型 成份 洗涤方式
					if(selfMap.get(o)!=null){
						// The pre-rendered item replaces the pair, so a fixed item appears once,
						// at its code's position in descMap.
						sb.append(selfMap.get(o));  //直接输出固定排版的内容
					}else{
						Object n = (types.get(o) == null ? o : types.get(o));
						String v = (String) descMap.get(o);
						// The test is on n, the display name. It matches when no type names
						// DEFAULT_LONG_DESC, because n falls back to the key, or when a type's
						// name is itself DEFAULT_LONG_DESC.
						if("DEFAULT_LONG_DESC".equals(n)){
							n = "描述";
							if(v==null || v.trim().length()<=0 || "null".equalsIgnoreCase(v.trim()) || "<br/>".equalsIgnoreCase(v.trim())  || "<br>".equalsIgnoreCase(v.trim())){
								// Skipping a blank default description avoids an empty 描述 row.
								continue;
							}
							
						}
				        sb.append("<dt>" + n + "：</dt>\r\n");
				        sb.append("<dd>" + v + "</dd>\r\n");
					}
			        
				}
			}
		}
		
        sb.append("</dl>\r\n");
		return sb.toString();
        
	}
	
	/**
	 * Renders one dt and dd pair, printing a dash for a null key or value, and never returns null.
	 * For example, formatItem(null, null) yields a dt holding "-：" and a dd holding "-".
	 */
	public static String formatItem(Object key,Object value) {
		StringBuffer sb = new StringBuffer();
		sb.append("");
        sb.append("<dt>" + (key == null? "-" :key) + "：</dt>\r\n");
        sb.append("<dd>" + (value == null? "-" :value) + "</dd>\r\n");
        sb.append("");
		return sb.toString();
        
	}
	

	/**
	 * 返回列表（标准属性（材料组成） 扩展属性  介绍属性Html）
	 * 
	 * @param pdlist
	 * @param pdtList
	 * @return
	 */
	public static String buildProductDescritpion(List pdlist, List pdtList ,List pdiList) {

		// Passes a null productType, so replaceProductDescImgValue skips its product-type pass and
		// runs only the general pass.
		return buildProductDescritpion(  pdlist,   pdtList ,  pdiList, null);

	}
	/**
	 * 返回列表（标准属性（材料组成） 扩展属性  介绍属性Html）
	 * 
	 * @param pdlist
	 * @param pdtList
	 * @return
	 */
	public static String buildProductDescritpion(List pdlist, List pdtList ,List pdiList,String productType) {

		//////////----------------start-----------  处理 图片标签/其他标签的html
		Map descTypeMap = new LinkedHashMap();   //  描述属性编码 -> 描述属性名称
		// These maps are filled from pdtList before any row is read, because naming and image
		// replacement look each row's code up in them.
		Map typeReplaceMap = new LinkedHashMap();   //  描述属性编码 -> 是否需要替换图片
		// This reverse map lets the fixed items be found by display name; if two types share a
		// name, the later type's code wins.
		Map descCodeMap = new HashMap();   //  描述属性名称 -> 描述属性编码
		// If descCode values repeat, later types overwrite earlier ones in these maps.
		for (Object o : pdtList) {
			ProductDescType type = (ProductDescType) o;
			descTypeMap.put( type.getDescCode(), type.getDescName());
			typeReplaceMap.put( type.getDescCode(), type.getIsReplaceImg());
			descCodeMap.put( type.getDescName(), type.getDescCode());
		}
		//处理图片标签
		for(Object o : pdlist) {
			ProductDesc pd = (ProductDesc) o;
			
			// A row whose code has no type keeps the code itself as its name.
			String descName =  (String)descTypeMap.get(pd.getDescCode());
			descName = descName==null ? pd.getDescCode() : descName;
			pd.setDescName(descName);  //显示主要页面上的  描述属性编码
			
			// Only rows whose type has isReplaceImg above 0 are rewritten; rows with a null or 0
			// flag, or with no matching type, keep their value.
			Integer isReplaceImg = (Integer)typeReplaceMap.get(pd.getDescCode());
			if(isReplaceImg!=null && isReplaceImg.intValue()>0){
				String descValue = pd.getDescValue();  //描述属性值
				// ASCII commas become full-width commas so both separators split the value. Each
				// trimmed word that equals an image's descWord, ignoring case, becomes an img tag,
				// with the first matching image winning. Unmatched words are rejoined with
				// full-width commas after a br. Example: "A,B" with an image only for A gives A's
				// img tag, then <br/>, then B.
				if(descName.equals("洗涤方式") && descValue!=null){  //洗涤方式则转换为图片 逗号分割
					StringBuffer img = new StringBuffer();
					StringBuffer txt = new StringBuffer();//能找到图片的词、找不到的词
					
					descValue = descValue.replaceAll(",","，");
					String[] arr = descValue.split("，");
					for(String s : arr){
						boolean isfind =false;
						for(Object obj : pdiList) {
							ProductDescImg pdi = (ProductDescImg) obj;
							if(s!=null && s.trim().equalsIgnoreCase(pdi.getDescWord().trim())){
									String imageHtml = "<img src=\"" + pdi.getImgUrl() + "\" " + getTitleText(pdi.getDescWord()) + "/>";
									img.append(imageHtml);
									isfind=true;
									break;
								
							}
						}
						if(!isfind){
							txt.append(txt.length()>0 ? "，":"");
							txt.append(s);
						}
					}
					// The br is added even when no word matched or every word matched.
					descValue = img.toString() + "<br/>" + txt.toString();
					// Brackets are stripped from the whole result, including image URLs inside the
					// img tags.
					descValue = descValue.replaceAll("\\[","");
					descValue = descValue.replaceAll("\\]","");
					
				}else{
					// Other flagged rows have words anywhere in the value swapped for images; a
					// value that StringKit.isValid rejects becomes an empty string.
					descValue = replaceProductDescImgValue(descValue,pdiList,productType);
				}
				pd.setDescValue(descValue);  //显示主要页面上的  描述属性值
			}
			
		}
		//////////----------------end-----------  处理 图片标签/其他标签的html
		
		Map skuMap = new LinkedHashMap();//描述属性编码 -> 描述属性值
		// skuMap is built after the rewrite, so it holds the image-substituted values. A repeated
		// descCode keeps the last row's value but its first position.
		for(Object o : pdlist) {
			ProductDesc pd = (ProductDesc) o;
			skuMap.put(pd.getDescCode(), pd.getDescValue());
		}
		
		//核心代码---start
		String changduCode = descCodeMap.get("长度")+"";
		// Appending "" turns a missing name into the text "null". For an absent type both lookups
		// then miss and formatItem yields a dash pair under key "null", which matches no real code
		// and so is never printed.
		String changdu = formatItem(descTypeMap.get(changduCode),skuMap.get(changduCode));
		String banxingCode = descCodeMap.get("版型")+"";
		String banxing = formatItem(descTypeMap.get(banxingCode),skuMap.get(banxingCode));
		String chengfenCode = descCodeMap.get("成份含量") +"";
		String chengfen = formatItem(descTypeMap.get(chengfenCode),skuMap.get(chengfenCode));
		String xidifangshiCode = descCodeMap.get("洗涤方式") +"";
		String xidifangshi = formatItem(descTypeMap.get(xidifangshiCode),skuMap.get(xidifangshiCode));
		//----核心代码--end
		
		skuMap.remove(descCodeMap.get("-特殊皮料的保养"));skuMap.remove(descCodeMap.get("纤维含量小知识"));  //这两个属性不显示
		
		//固定排版 (第一行显示的不能放到 mapList 里面去 ，否则会显示2遍）
		Map selfMap = new HashMap();
		// A fixed item shows only when skuMap still holds its code; a null value there prints as a
		// dash.
		selfMap.put(changduCode, changdu==null?"":changdu);
		selfMap.put(banxingCode, banxing==null?"":banxing);
		selfMap.put(chengfenCode, chengfen==null?"":chengfen);
		selfMap.put(xidifangshiCode, xidifangshi==null?"":xidifangshi);
		
		// skuMap has already lost the two hidden codes and keeps pdlist order. If it holds only
		// DEFAULT_LONG_DESC, selfMap is ignored; if it is empty, the result is an empty string.
		return formatHTMLAll(skuMap, descTypeMap ,selfMap);
	}
	
	
    /**
     * 替换描述里面的所有图片link
     */
    private static String replaceProductDescImgValue(String descValue,List pdiList,String productType){
    	// A value that StringKit.isValid rejects returns an empty string rather than the input; an
    	// empty image list returns the value unchanged.
    	if(!StringKit.isValid(descValue))return "";
    	if(pdiList.size()<=0)return  descValue;
    	
    	// With a productType, the first pass applies only images whose productType contains the
    	// given one as a substring, titled word/productType. For example, "ABC" matches "ABC,XYZ".
    	// If any swap happens the general pass is skipped, so images for other types are not
    	// applied.
    	if(productType!=null && productType.length()>0){
    		
    		//先把指定款号的匹配到
    		boolean hasfind = false;
    		for(Object obj : pdiList) {
				ProductDescImg pdi = (ProductDescImg) obj;
				// The containment test runs on the already rewritten value. A word now found only
				// inside an earlier img tag's attributes still passes the test, but OUTSIDE_TAG
				// keeps replaceAll from touching it.
				if(pdi.getDescWord().length()>0 && descValue.indexOf(pdi.getDescWord())>=0){
					if(pdi.getProductType()!=null && pdi.getProductType().indexOf(productType)>=0){
						
						String imageHtml = "<img src=\"" + pdi.getImgUrl() + "\" " + getTitleText(pdi.getDescWord()+"/"+productType) + "/><br/>";
						// Every occurrence outside a tag is swapped, so the img tags of earlier
						// words stay intact. Images are applied in pdiList order, so earlier words
						// are replaced first.
						descValue = descValue.replaceAll(Pattern.quote(pdi.getDescWord()) + OUTSIDE_TAG, Matcher.quoteReplacement(imageHtml));
						hasfind=true;
					}
				}
    		}
    		if(hasfind){
				return descValue;
			}
    	}
    	
    	//遍历所有图片描述
    	for(Object obj : pdiList) {
			ProductDescImg pdi = (ProductDescImg) obj;
			// The general pass ignores each image's productType and titles the image with the word
			// alone. Pattern.quote and Matcher.quoteReplacement make the word and the HTML
			// literal, so regex characters or $ in them are not interpreted.
			if(pdi.getDescWord().length()>0 && descValue.indexOf(pdi.getDescWord())>=0){
				String imageHtml = "<img src=\"" + pdi.getImgUrl() + "\" " + getTitleText(pdi.getDescWord()) + "/><br/>" ;
				descValue = descValue.replaceAll(Pattern.quote(pdi.getDescWord()) + OUTSIDE_TAG, Matcher.quoteReplacement(imageHtml));
			}
		}
    	
    	return descValue;
    }
    private static String getTitleText(String text){  //当鼠标放上去动在变成这种alt="长绨短纱" title="长绨短纱"
    	// Brackets are removed and the text trimmed before it fills both attributes; for example,
    	// "[X] " gives title="X" alt="X".
    	String txt = text.replaceAll("\\[","").replaceAll("\\]","").trim();
    	return "title=\""+txt+"\" alt=\""+txt+"\"";
    }

}
