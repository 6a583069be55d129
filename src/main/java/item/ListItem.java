package item;

/**
 * One row of a list: the row's object (read back with getData and its other getters), the play
 * group id that is also its view type, and a bet count.
 */
public class ListItem {

    private Object data;
    private int type;
    private int count;
    private Object extra;
    private boolean login;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public Object getItem() {
        return data;
    }

    public Object getContent() {
        return data;
    }

    public Object getValue() {
        return data;
    }

    public void setValue(Object value) {
        this.data = value;
    }

    public void setInfo(Object info) {
        this.data = info;
    }

    public Object getMessage() {
        return data;
    }

    public void setMessage(Object message) {
        this.data = message;
    }

    public void setParam(Object param) {
        this.data = param;
    }

    public void setRechargeInfo(Object rechargeInfo) {
        this.data = rechargeInfo;
    }

    public void setReportInfo(Object reportInfo) {
        this.data = reportInfo;
    }

    public void setText(String text) {
        this.data = text;
    }

    /** The row's view type: the play group id it was given, 0 when none. */
    public int getItemType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setItemType(int itemType) {
        this.type = itemType;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public Object getExtra() {
        return extra;
    }

    public boolean isLogin() {
        return login;
    }
}
