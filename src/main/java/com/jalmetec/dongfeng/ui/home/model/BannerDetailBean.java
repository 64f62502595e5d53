package com.jalmetec.dongfeng.ui.home.model;

/**
 * 轮播图详情: the same shape as a news detail.
 */
public class BannerDetailBean extends NewsDetailsBean {
}
