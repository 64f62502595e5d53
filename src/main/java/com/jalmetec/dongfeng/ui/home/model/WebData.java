/*
 * Carries a flat set of user and screen values: token, account, name, phone, pend number, avatar
 * address, navigation bar height, plugin name and an identifier. Each has a getter and a setter,
 * and the class has no other behavior.
 */
package com.jalmetec.dongfeng.ui.home.model;

public class WebData {

    /**
     * Every String field starts as null and navigationBarHeight starts at 0, so an unset height
     * cannot be told apart from a real height of 0.
     */
    private String token;
    private String userAccount;
    private String userName;
    private String mobilePhone;
    private String pendNumber;
    private String headPictureUrl;
    private int navigationBarHeight;
    private String pluginName;
    private String nationalIdentifier;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getPendNumber() {
        return pendNumber;
    }

    public void setPendNumber(String pendNumber) {
        this.pendNumber = pendNumber;
    }

    public String getHeadPictureUrl() {
        return headPictureUrl;
    }

    public void setHeadPictureUrl(String headPictureUrl) {
        this.headPictureUrl = headPictureUrl;
    }

    public int getNavigationBarHeight() {
        return navigationBarHeight;
    }

    public void setNavigationBarHeight(int navigationBarHeight) {
        this.navigationBarHeight = navigationBarHeight;
    }

    public String getPluginName() {
        return pluginName;
    }

    public void setPluginName(String pluginName) {
        this.pluginName = pluginName;
    }

    public String getNationalIdentifier() {
        return nationalIdentifier;
    }

    public void setNationalIdentifier(String nationalIdentifier) {
        this.nationalIdentifier = nationalIdentifier;
    }
}
