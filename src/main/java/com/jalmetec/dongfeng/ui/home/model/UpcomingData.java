package com.jalmetec.dongfeng.ui.home.model;

/**
 * The parameterMap of a pending-work request: status "0" asks for pending work, "1" for completed
 * work. Only serialized into the request body, so it has no getters.
 */
public class UpcomingData {

    private String status;

    public UpcomingData(String status) {
        this.status = status;
    }
}
