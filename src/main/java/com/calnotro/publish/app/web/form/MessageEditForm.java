/*
 * Holds the fields of a message edit form and supplies the option arrays for two drop-downs:
 * message type and brand. The message-type labels and values are rebuilt on every getter call from
 * the system property "APP_MESSAGE_TYPE", read as semicolon-separated label=value pairs. Both type
 * arrays begin with a placeholder entry and keep the same pairs, so position i in the labels
 * matches position i in the values.
 */
package com.calnotro.publish.app.web.form;

import com.calnotro.publish.common.base.BaseForm;
import com.calnotro.publish.plant.info.store.dao.StoreDAO;
import com.calnotro.publish.system.client.SystemFacade;

import java.util.ArrayList;
import java.util.List;

public class MessageEditForm extends BaseForm {
    private Integer messageId;

    private String message;

    private String users;

    private String flag;

    private String url;

    private Integer brand;

    private String[] typeLabels; // 消息类型kv

    private String[] typeValues;

    /**
     * Paired by position with isShowValues: label 0 goes with StoreDAO.BRAND_OCHIRLY and label 1
     * with StoreDAO.BRAND_FIVEPLUS. Keep both arrays the same length and order.
     */
    private String[] isShowLabels = new String[] { "ochirly", "FivePlus" };

    private Integer[] isShowValues = new Integer[] { StoreDAO.BRAND_OCHIRLY, StoreDAO.BRAND_FIVEPLUS };

    public Integer getMessageId() {
        return messageId;
    }

    public void setMessageId(Integer messageId) {
        this.messageId = messageId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUsers() {
        return users;
    }

    public void setUsers(String users) {
        this.users = users;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String[] getTypeLabels() {
        // The placeholder at position 0 lines up with the empty string that getTypeValues puts
        // first.
        List<String> list = new ArrayList<String>();
        list.add("---select---");

        String type = SystemFacade.getInstance().findPropertyById("APP_MESSAGE_TYPE");

        if (type != null) {
            String[] types = type.split(";");
            for (String ts : types) {
                String[] kv = ts.split("=");
                // Only entries that split into exactly two parts count. For "A=1;B;C=" the result
                // is ["---select---", "A"]: "B" splits to one part, and "C=" also gives one part
                // because split drops trailing empty strings.
                if (kv.length == 2) {
                    list.add(kv[0]);
                }
            }
        }
        return list.toArray(new String[list.size()]);
    }

    public void setTypeLabels(String[] typeLabels) {
        this.typeLabels = typeLabels;
    }

    public String[] getTypeValues() {
        // The filter matches getTypeLabels, so the values stay aligned with the labels. For
        // "A=1;B=2" the labels are ["---select---","A","B"] and the values are ["","1","2"]. A
        // null property leaves just the placeholder in each.
        List<String> list = new ArrayList<String>();

        list.add("");
        String type = SystemFacade.getInstance().findPropertyById("APP_MESSAGE_TYPE");

        if (type != null) {
            String[] types = type.split(";");
            for (String ts : types) {
                String[] kv = ts.split("=");
                if (kv.length == 2) {
                    list.add(kv[1]);
                }
            }
        }
        return list.toArray(new String[list.size()]);
    }

    public void setTypeValues(String[] typeValues) {
        this.typeValues = typeValues;
    }

    public String[] getIsShowLabels() {
        return isShowLabels;
    }

    public void setIsShowLabels(String[] isShowLabels) {
        this.isShowLabels = isShowLabels;
    }

    public Integer getBrand() {
        return brand;
    }

    public void setBrand(Integer brand) {
        this.brand = brand;
    }

    public Integer[] getIsShowValues() {
        return isShowValues;
    }

    public void setIsShowValues(Integer[] isShowValues) {
        this.isShowValues = isShowValues;
    }
}
