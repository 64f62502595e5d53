package com.jalmetec.dongfeng.net;

/**
 * 网络请求入口：整个应用共用一个 NetOkTool（及其 OkHttpClient）
 */
public class NetTool {

    // 首次调用 getInstance 时才创建，此时 MyApp 已有 Context 供缓存目录使用
    private static class Holder {
        private static final NetInterface INSTANCE = new NetOkTool();
    }

    public static NetInterface getInstance() {
        return Holder.INSTANCE;
    }
}
