package com.jalmetec.dongfeng.ui.home.model;

//新增电销日志
public class TCallAddBean {
}
