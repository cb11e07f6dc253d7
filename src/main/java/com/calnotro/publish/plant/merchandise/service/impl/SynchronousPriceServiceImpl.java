/*
 * Copies pending prices into the commerce database's offer prices and reports the outcome.
 * insertPriceDataToDb2 drives the run: it reads price rows from ProductSynPriceService, finds the
 * matching offers for the fixed trade position, and updates each offer's price in one JDBC
 * transaction. It then sends a count summary by SMS to toNumber and per-part details by mail to
 * toUserList, marks the successful rows through updateStatus, and triggers an index rebuild by
 * issuing GET requests to the configured URLs. The JdbcTemplate, the price service, the URLs and
 * the SMS and mail settings are all injected through setters and must be set before a run.
 */
package com.calnotro.publish.plant.merchandise.service.impl;

import com.calnotro.fw.common.bean.SendMailBean;
import com.calnotro.fw.common.web.MailKit;
import com.calnotro.publish.plant.merchandise.entity.ProductSynPrice;
import com.calnotro.publish.plant.merchandise.service.ProductSynPriceService;
import com.calnotro.publish.plant.merchandise.service.SynchronousPriceService;
import com.calnotro.publish.system.sms.web.listener.SmsProcessor;

import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.JdbcTemplate;

public class SynchronousPriceServiceImpl implements SynchronousPriceService {
	protected Logger logger = Logger.getLogger(getClass());
	private JdbcTemplate ecJdbcTemplate;
	private ProductSynPriceService productSynPriceService;
	private String fiveplusUrl;//5plus检索url;
	private String ochirlyUrl;//Ochirly检索url;
	private String toNumber;//发送短信的号码;
	private String smtpServer;//邮件信息;
	private String sendUserName;
	private String sendUserPwd;
	private String toUserList;
	/**
	 * Only offers for this trade position are fetched, and only price rows in this currency are
	 * updated.
	 */
	private long TRADEPOSCN_ID = 10001;
	private String CURRENCY = "CNY";
	
	
	public List<ProductSynPrice> getAllPriceList(){
		return productSynPriceService.getPriceList();
	}


	public void insertPriceDataToDb2() {
		Long beginTime = System.currentTimeMillis();
		List<ProductSynPrice> list = getAllPriceList();
		// result[0] holds successes and result[1] failures; both stay null unless updateOfferPrice
		// returns normally, so when no offer matches or the update throws, the failure SMS at the
		// end is sent.
		List<String>[] result = new ArrayList[2];
		if(list.size()==0){
			return;
		}
		String partNumberStr = "";
		for(ProductSynPrice p : list){
			// Builds a quoted IN list with a trailing comma, doubling single quotes: parts AB and
			// C'D give "'AB','C''D',".
			partNumberStr+="'"+p.getPartNumber().replace("'", "''")+"',";
		}
		String catalogFlag = "";
		List<Map> updateList = getOfferInfoByPartNumber(partNumberStr);
		if(updateList.size()!=0){
			Map<String,String> priceMap = new HashMap<String,String>();
			for(ProductSynPrice p : list){
				// Each value packs "priceId&price"; updateOfferPrice reads index 1 as the new
				// price and index 0 as the id. If a part number appears twice, the later row wins.
				priceMap.put(p.getPartNumber(), p.getPriceId()+"&"+p.getPrice());
			}
			// The first character of the first offer's part number selects which index URLs are
			// rebuilt below: "1" uses getOchirlyUrl, anything else getFiveplusUrl.
			catalogFlag = (updateList.get(0).get("PARTNUMBER")+"").substring(0, 1);
			try {
				result = updateOfferPrice(updateList,priceMap);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			// Parts with no offer row are reported as failed: matched parts are removed, and
			// whatever remains is listed. The row count alone cannot tell, as a part may have
			// several offers. Skipped after a failed update, which has no lists to report into.
			if(result[1]!=null){
				for(Map map : updateList){
					for(String str : partNumberStr.split(",")){
						if(str.equals("'"+(map.get("PARTNUMBER")+"").replace("'", "''")+"'")){
							// Each matched part removes its token once: with "'AB','CD'," and
							// offers only for AB, "'CD'," remains and CD is reported as failed.
							partNumberStr = partNumberStr.replace(str+",", "");
							break;
						}
					}
				}
				if(!partNumberStr.equals("")){
					for(String p : partNumberStr.split(",")){
						// Strips the surrounding quotes and undoes the doubling, so "'C''D'" is
						// reported as C'D.
						result[1].add(p.substring(1, p.length()-1).replace("''", "'"));
					}
				}
			}	
		}
		if(result==null||result[0]==null){
			sendSms(getToNumber(), "价格导入失败，请重新导入！");
			return;
		}else{
			// result[1] is non-null here too, because updateOfferPrice fills both slots together.
			sendSms(getToNumber(), "成功导入价格数据"+result[0].size()+"条，失败"+result[1].size()+"条。详情请查看邮件。");
			StringBuffer content = new StringBuffer();
			if(result[0].size()!=0){
				content.append("以下商品导入成功。商品货号：");
				for(String sku : result[0]){
					// Success entries have the form "priceId,partNumber", so index 1 puts the part
					// number in the mail.
					content.append("\r\n"+sku.split(",")[1]);
				}
			}
			if(result[1].size()!=0){
				content.append("\r\n以下商品导入失败。商品货号：");
				for(String skuerr : result[1]){
					content.append("\r\n"+skuerr);
				}
			}
			sendMail(content.toString());
			//更新表状态；
			updateProductSynPrice(result[0]);
			if(catalogFlag.equals("1")){
				//ochirly;
				String url = getOchirlyUrl();
				// A semicolon-separated value rebuilds each URL in order; a value whose only
				// semicolon is at position 0 is sent as a single URL.
				if(url.indexOf(";")>0){
					for(int i = 0;i < url.split(";").length;i++){
						rebuildIndex(url.split(";")[i]);
					}
				}else{
					rebuildIndex(url);
				}
			}else{
				//fiveplus;
				rebuildIndex(getFiveplusUrl());
			}
			Long endTime = System.currentTimeMillis();
			// Integer division logs whole seconds, so a 1.9-second run logs 1.
			logger.info("pst+batch："+(endTime-beginTime)/1000+"秒");
			return;
		} 
	}
	
	
	
	/**
	 * partNumberStr must be non-empty and end with a comma, which the substring drops. One row is
	 * returned per offer, ordered by OFFER_ID, so a part with several offers yields several rows.
	 */
	public List getOfferInfoByPartNumber(String partNumberStr){
	        String querySql = "SELECT F.OFFER_ID,C.PARTNUMBER,F.STARTDATE,F.TRADEPOSCN_ID,F.CATENTRY_ID,F.ENDDATE," 
		        +"F.PRECEDENCE,F.PUBLISHED,F.LASTUPDATE,F.MINIMUMQUANTITY,F.QTYUNIT_ID,F.MAXIMUMQUANTITY,F.FIELD1,F.FIELD2 "
		          +"FROM OFFER F,CATENTRY C "
	               +"WHERE F.CATENTRY_ID = C.CATENTRY_ID "
	               +"AND F.TRADEPOSCN_ID ="+TRADEPOSCN_ID
	               +" AND C.PARTNUMBER IN("+partNumberStr.substring(0,partNumberStr.length()-1)+") " 
	               +"ORDER BY F.OFFER_ID";
		       
	        return ecJdbcTemplate.queryForList(querySql);
	}
	
	public void updateProductSynPrice(List<String> resultData){
		productSynPriceService.updateStatus(resultData);
	}
	
	//更新价格数据;
	private List<String>[] updateOfferPrice(List<Map> offerList,Map<String,String> priceMap)throws SQLException{
		Long beginTime = System.currentTimeMillis();
		Connection conn = null;
		PreparedStatement pst = null; 	//建立连接后获取prepareStatement
		String updSql = "UPDATE OFFERPRICE P SET P.PRICE = ? WHERE P.CURRENCY = ? and P.OFFER_ID = ?";
		List<String> update = new ArrayList<String>();
		List<String> miss = new ArrayList<String>();
		List<String>[] result = new ArrayList[2];
		result[0] = update;
		result[1] = miss;
		try{
			// Auto-commit is switched off so that every per-offer update is committed together at
			// the end or rolled back as a whole on a SQLException, which is then rethrown.
			conn = ecJdbcTemplate.getDataSource().getConnection();
			conn.setAutoCommit(false); //设置手动提交
			pst = conn.prepareStatement(updSql);
			//逐条更新价格
			for(int i=0;i<offerList.size();i++){
				// Offers were fetched by these same part numbers, so the map lookup is keyed by
				// the PARTNUMBER column value.
				String priceInfo = priceMap.get(offerList.get(i).get("PARTNUMBER"));
				pst.setDouble(1, Double.parseDouble(priceInfo.split("&")[1]));
				pst.setString(2, CURRENCY);
				// Concatenating with "" lets parseLong accept the id whatever numeric type the
				// driver returned.
				pst.setLong(3, Long.parseLong(offerList.get(i).get("OFFER_ID")+""));
				int ret = pst.executeUpdate();
				// An update that touched zero or several price rows puts the part into the failure
				// list instead of the success list.
				if(ret!=1){
					miss.add(offerList.get(i).get("PARTNUMBER")+"");
				}else{
					update.add(priceMap.get(offerList.get(i).get("PARTNUMBER")).split("&")[0]+","+offerList.get(i).get("PARTNUMBER"));
				}
			}
			conn.commit();
			Long endTime = System.currentTimeMillis();
			logger.info("pst+batch："+(endTime-beginTime)/1000+"秒");
		}catch(SQLException sqle){
			try {
				if(conn!=null)
					conn.rollback();//回滚;
				// closeConn also runs in finally; under JDBC, closing an already closed connection
				// or statement has no effect.
				closeConn(conn, pst, null);
			    } catch (SQLException e) {
					throw e;
				}
				    throw sqle;
		}finally{
			closeConn(conn, pst, null); //关闭连接
		} 
		return result;
	}
	
	
	/**
	 * Opens the input stream only on HTTP 200 and does not read it; any error is printed, and the
	 * connection is always disconnected.
	 */
	private void rebuildIndex(String urlStr){
        HttpURLConnection httpUrlConnection = null ;
        try{
        	URL url = new URL(urlStr);
            httpUrlConnection =(HttpURLConnection)url.openConnection();
            httpUrlConnection.setRequestMethod("GET");
            httpUrlConnection.connect();
            int HttpResult = httpUrlConnection.getResponseCode();
            if(HttpResult == HttpURLConnection.HTTP_OK ){
               httpUrlConnection.getInputStream();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }finally{
            if(httpUrlConnection !=null )httpUrlConnection.disconnect();
        }
	}
	
	
	//发送短信;
	private void sendSms(String toNumbers,String content){
		try {
			SmsProcessor sp = new SmsProcessor();
			if(toNumbers.indexOf(",")==-1){
				sp.sendSms(toNumbers, content);
			}else{
				for(String number :toNumbers.split(",")){
					sp.sendSms(number, content);
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	//发送邮件;
	private void sendMail(String content){
		List<String> toUserlist = new ArrayList<String>();
		if(this.getToUserList().indexOf(",")==-1){
			toUserlist.add(this.getToUserList());
		}else{
			for(String toUser : this.getToUserList().split(",")){
				toUserlist.add(toUser);
			}
		}
		SendMailBean mailBean = new SendMailBean();
		mailBean.setSmtpServer(this.getSmtpServer());
		mailBean.setSendUserName(this.getSendUserName());
		mailBean.setSendFrom(this.getSendUserName());
		mailBean.setSendUserPwd(this.getSendUserPwd());
		mailBean.setToUserList(toUserlist);
		mailBean.setSubject("价格导入详情");
		mailBean.setContent(content);
		MailKit.sendMail(mailBean);
	}
	
	//关闭数据库连接
	private void closeConn(Connection conn,PreparedStatement pst,ResultSet rs){
		try {
			if(conn!=null)
				conn.close();
			if(pst!=null)
				pst.close();
			if(rs!=null)
				rs.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}


	public String getFiveplusUrl() {
		return fiveplusUrl;
	}


	public void setFiveplusUrl(String fiveplusUrl) {
		this.fiveplusUrl = fiveplusUrl;
	}


	public String getOchirlyUrl() {
		return ochirlyUrl;
	}


	public void setOchirlyUrl(String ochirlyUrl) {
		this.ochirlyUrl = ochirlyUrl;
	}


	public JdbcTemplate getEcJdbcTemplate() {
		return ecJdbcTemplate;
	}


	public void setEcJdbcTemplate(JdbcTemplate ecJdbcTemplate) {
		this.ecJdbcTemplate = ecJdbcTemplate;
	}


	public ProductSynPriceService getProductSynPriceService() {
		return productSynPriceService;
	}


	public void setProductSynPriceService(
			ProductSynPriceService productSynPriceService) {
		this.productSynPriceService = productSynPriceService;
	}


	public String getToNumber() {
		return toNumber;
	}


	public void setToNumber(String toNumber) {
		this.toNumber = toNumber;
	}


	public String getSmtpServer() {
		return smtpServer;
	}


	public void setSmtpServer(String smtpServer) {
		this.smtpServer = smtpServer;
	}


	public String getSendUserName() {
		return sendUserName;
	}


	public void setSendUserName(String sendUserName) {
		this.sendUserName = sendUserName;
	}


	public String getSendUserPwd() {
		return sendUserPwd;
	}


	public void setSendUserPwd(String sendUserPwd) {
		this.sendUserPwd = sendUserPwd;
	}


	public String getToUserList() {
		return toUserList;
	}


	public void setToUserList(String toUserList) {
		this.toUserList = toUserList;
	}


	/**
	 * Sends one mail directly through MailKit with literal settings, independent of the injected
	 * fields and of the import flow.
	 */
	public static void main(String[] args){
		List<String> list = new ArrayList<String>();
		list.add("sender@mail.example");
		SendMailBean s = new SendMailBean();
		s.setSmtpServer("smtp.mail.example");
		s.setSendUserName("sender@mail.example");
		s.setSendFrom("sender@mail.example");
		s.setSendUserPwd("<password>");
		s.setToUserList(list);
		s.setSubject("你好");
		s.setContent("你好你好");
		MailKit.sendMail(s);
	}
}
