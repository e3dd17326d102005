/*
 * Holds one selectable entry with an orgId, a Belong value, a level, a name and two int flags,
 * select and arrowselect. It only stores values and applies no rules between them.
 */
package belnonix.iovpcv.mobile.bean;

/**
 * @brief: 选择信息类
 */
public class SelectObject {
    private String orgId;
    private String Belong;
    private int level;
    private String name;
    /**
     * Both flags start at 0 and change only through setSelect and setArrowselect; level has no
     * initializer, so it also starts at 0.
     */
    private int select = 0;
    private int arrowselect = 0;

    public int getArrowselect() {
        return arrowselect;
    }

    public String getBelong() {
        return Belong;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public String getOrgId() {
        return orgId;
    }

    public int getSelect() {
        return select;
    }

    public void setArrowselect(int arrowselect) {
        this.arrowselect = arrowselect;
    }

    /**
     * Writes the capitalized field Belong; the parameter name differs from it only in case, so no
     * this qualifier is needed.
     */
    public void setBelong(String belong) {
        Belong = belong;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setSelect(int select) {
        this.select = select;
    }
}
