/*
 * Pairs a uid with a code; the activity turns it into JSON sent as captureCode.
 */
package com.jalmetec.dongfeng.ui.login.model;

public class CaptureCodeData {


    private String uid;
    private String code;

    public CaptureCodeData(String uid, String code) {
        this.uid = uid;
        this.code = code;
    }
}
