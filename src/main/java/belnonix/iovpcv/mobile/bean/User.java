/*
 * Maps an account record to one row of the local User table through xUtils annotations, with an
 * int id as the primary key column. It holds the account's identity, organization, location,
 * profile and login data as strings. Each field carries a matching column annotation, so the
 * object's shape is the table's shape, and renaming a column name changes the stored schema. The
 * Gson SerializedName annotation gives one field a separate JSON key. The accessors only copy
 * values; no validation or conversion happens here.
 */
package belnonix.iovpcv.mobile.bean;

import com.google.gson.annotations.SerializedName;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "User")
public class User {
    /**
     * isId marks this int as the table's primary key, and it holds 0 on a new object.
     */
    @Column(name = "id", isId = true)
    private int id;
    /**
     * accId and token start as a one-space string rather than null, so their getters return a
     * non-null string before any setter runs; the other string fields start null.
     */
    @Column(name = "accId")
    private String accId = " ";
    @Column(name = "token")
    private String token = " ";
    @Column(name = "accName")
    private String accName;
    @Column(name = "address")
    private String address;
    /**
     * The field, its column and its accessors all share the name beloingOrgName, so keep all of
     * them in step when changing any one.
     */
    @Column(name = "beloingOrgName")
    private String beloingOrgName;
    @Column(name = "belongOrgId")
    private String belongOrgId;
    @Column(name = "customName")
    private String customName;
    @Column(name = "groupId")
    private String groupId;
    /**
     * Coordinates are stored as strings, so callers must parse lat and lng before any numeric use.
     */
    @Column(name = "lat")
    private String lat;
    @Column(name = "lng")
    private String lng;
    @Column(name = "logingtime")
    private String logingtime;
    @Column(name = "logo")
    private String logo;
    @Column(name = "mobilePhone")
    private String mobilePhone;
    @Column(name = "orgId")
    private String orgId;
    @Column(name = "orgName")
    private String orgName;
    /**
     * Kept in the password column of the local table as a String, exactly as set.
     */
    @Column(name = "password")
    private String password;
    @Column(name = "platformName")
    private String platformName;
    @Column(name = "realName")
    private String realName;
    /**
     * The getter and setter are named getuType and setuType, following the lower-case first letter
     * of the field.
     */
    @Column(name = "uType")
    private String uType;

    /**
     * The userinfor_ fields and the gender field below use columns prefixed userinfor_, separate
     * from the account columns above.
     */
    @Column(name = "userinfor_headportrait")
    private String userinfor_headportrait;
    @Column(name = "userinfor_nickname")
    private String userinfor_nickname;
    @Column(name = "userinfor_age")
    private String userinfor_age;
    /**
     * Gson reads the JSON key resSwitch into this field, while the table column is
     * userinfor_autograph; the JSON key and the column name are independent of each other.
     */
    @SerializedName("resSwitch")
    @Column(name = "userinfor_autograph")
    private String userinfor_autograph;
    /**
     * The field is named gender, while its column and accessors use userinfor_gender; Gson maps by
     * field name, so without an annotation it looks for a JSON key gender.
     */
    @Column(name = "userinfor_gender")
    private String gender;
    @Column(name = "userinfor_birthday")
    private String userinfor_birthday;
    /**
     * The name of the user's own place (campus), listed first among the destinations.
     */
    @Column(name = "zhxy")
    private String zhxy;


    public String getAccId() {
        return accId;
    }

    public String getAccName() {
        return accName;
    }

    public String getAddress() {
        return address;
    }

    public String getBeloingOrgName() {
        return beloingOrgName;
    }

    public String getBelongOrgId() {
        return belongOrgId;
    }

    public String getCustomName() {
        return customName;
    }

    public String getGroupId() {
        return groupId;
    }

    public int getId() {
        return id;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getLogingtime() {
        return logingtime;
    }

    public String getLogo() {
        return logo;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getPassword() {
        return password;
    }

    public String getPlatformName() {
        return platformName;
    }

    public String getRealName() {
        return realName;
    }

    public String getToken() {
        return token;
    }

    public String getUserinfor_age() {
        return userinfor_age;
    }

    public String getUserinfor_autograph() {
        return userinfor_autograph;
    }

    public String getUserinfor_birthday() {
        return userinfor_birthday;
    }

    public String getZhxy() {
        return zhxy;
    }

    /**
     * Reads the gender field despite the userinfor_gender name, so a search for a field called
     * userinfor_gender finds only the column name.
     */
    public String getUserinfor_gender() {
        return gender;
    }

    public String getUserinfor_headportrait() {
        return userinfor_headportrait;
    }

    public String getUserinfor_nickname() {
        return userinfor_nickname;
    }

    public String getuType() {
        return uType;
    }

    public void setAccId(String accId) {
        this.accId = accId;
    }

    public void setAccName(String accName) {
        this.accName = accName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBeloingOrgName(String beloingOrgName) {
        this.beloingOrgName = beloingOrgName;
    }

    public void setBelongOrgId(String belongOrgId) {
        this.belongOrgId = belongOrgId;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setLogingtime(String logingtime) {
        this.logingtime = logingtime;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserinfor_age(String userinfor_age) {
        this.userinfor_age = userinfor_age;
    }

    public void setUserinfor_autograph(String userinfor_autograph) {
        this.userinfor_autograph = userinfor_autograph;
    }

    public void setUserinfor_birthday(String userinfor_birthday) {
        this.userinfor_birthday = userinfor_birthday;
    }

    /**
     * Writes the gender field; the parameter name follows the column, not the field.
     */
    public void setUserinfor_gender(String userinfor_gender) {
        this.gender = userinfor_gender;
    }

    public void setUserinfor_headportrait(String userinfor_headportrait) {
        this.userinfor_headportrait = userinfor_headportrait;
    }

    public void setUserinfor_nickname(String userinfor_nickname) {
        this.userinfor_nickname = userinfor_nickname;
    }

    public void setuType(String uType) {
        this.uType = uType;
    }
}
