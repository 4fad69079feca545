/*
 * Holds the logged-in user's profile, role flags and project list as Gson fills them from the
 * user-info response, so each field name has to match its JSON key. It is Serializable because the
 * activities pass it between screens in the "key_user_info" extra and hand it to CacheUtil. Only
 * the name, sex, email, photo and identity have setters, and the edit screens call them after the
 * server accepts a change.
 */
package com.qualelin.server.kinclient.login.data;

import com.qualelin.server.kinclient.project.data.ProjectInfo;

import java.io.Serializable;
import java.util.List;

/**
 * The logged-in user; the is* flags are "1" when the user has that role.
 */
public class UserInfo implements Serializable {

    private String id;
    private String name;
    private String mobilePhone;
    private String sex; // 1 男 2 女
    private String email;
    private String profilePhoto;
    private String companyName;
    private String userIdentity; // 1 隐患整改身份
    /**
     * Each role flag stays a String as sent, and an absent flag is null, so compare against "1"
     * rather than parse it.
     */
    private String isCustomer;
    private String isService;
    private String isBusiness;
    private String isSupervision;
    private String isAssign;
    private String isCheckUser;
    private String isCommonUser;
    /**
     * Java serialization of this object needs each ProjectInfo in the list to be Serializable too;
     * a null list serializes without that.
     */
    private List<ProjectInfo> projectInfoVos;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getProfilePhoto() {
        return profilePhoto;
    }

    public void setProfilePhoto(String profilePhoto) {
        this.profilePhoto = profilePhoto;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getUserIdentity() {
        return userIdentity;
    }

    public void setUserIdentity(String userIdentity) {
        this.userIdentity = userIdentity;
    }

    public String getIsCustomer() {
        return isCustomer;
    }

    public String getIsService() {
        return isService;
    }

    public String getIsBusiness() {
        return isBusiness;
    }

    public String getIsSupervision() {
        return isSupervision;
    }

    public String getIsAssign() {
        return isAssign;
    }

    public String getIsCheckUser() {
        return isCheckUser;
    }

    public String getIsCommonUser() {
        return isCommonUser;
    }

    public List<ProjectInfo> getProjectInfoVos() {
        return projectInfoVos;
    }
}
