package net.raltadex.teacher.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * One parent of a child, from the parents' address book.
 */
public class BabyFamilyBean {

    @JSONField(name = "parent_id")
    private String parentId;
    @JSONField(name = "phone_number")
    private String parentPhone;
    @JSONField(name = "parent_name")
    private String parentName;
    @JSONField(name = "parent_role")
    private String parentRole;
    @JSONField(name = "home_address")
    private String address;
    @JSONField(name = "parent_face")
    private String parent_face;
    @JSONField(name = "last_login_time")
    private String last_login_time;

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getParentPhone() {
        return parentPhone;
    }

    public void setParentPhone(String parentPhone) {
        this.parentPhone = parentPhone;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getParentRole() {
        return parentRole;
    }

    public void setParentRole(String parentRole) {
        this.parentRole = parentRole;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getParent_face() {
        return parent_face;
    }

    public void setParent_face(String parent_face) {
        this.parent_face = parent_face;
    }

    public String getLast_login_time() {
        return last_login_time;
    }

    public void setLast_login_time(String last_login_time) {
        this.last_login_time = last_login_time;
    }
}
