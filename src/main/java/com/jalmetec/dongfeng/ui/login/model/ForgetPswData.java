/*
 * Holds five String fields (flag, lastName, mobile, nationalIdentifier and userAccount), each read
 * and written unchanged through its getter and setter and null until set.
 */
package com.jalmetec.dongfeng.ui.login.model;

public class ForgetPswData {

    /**
     * No value of flag is checked here, so its meaning is up to the code that fills it.
     */
    private String flag;
    private String lastName;
    private String mobile;
    private String nationalIdentifier;
    private String userAccount;

    public String getFlag() {
        return flag;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNationalIdentifier() {
        return nationalIdentifier;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNationalIdentifier(String nationalIdentifier) {
        this.nationalIdentifier = nationalIdentifier;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }
}
