/*
 * Maps one row of the local OrgInfo table to an object, with id as the primary key column and logo
 * and orgName as text columns, read and written through plain accessors.
 */
package belnonix.iovpcv.mobile.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * @brief: 机构信息表
 * 机构信息类
 */
@Table(name = "OrgInfo")
public class OrgInfo {
    @Column(name = "id", isId = true)
    private int id;

    /**
     * Starts non-null, so getLogo and getOrgName return a string until a setter passes null.
     */
    @Column(name = "logo")
    private String logo = "";

    @Column(name = "orgName")
    private String orgName = "";

    public int getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }
}
