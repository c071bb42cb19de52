/*
 * Holds the TA data service endpoint URLs; the one-argument ThinkDataInitializer constructor uses
 * the private one.
 */
package com.lansaren.opensdk.core.base;

public class Constant {
    /**TA大数据服务器地址*/
    public static final String TA_SERVER_URL = "https://receiver.ta.thinkingdata.cn";
    /**TA大数据服务器地址(私有部署)*/
    public static final String TA_PRIVATE_SERVER_URL = "https://data-cn-qy.example";
}
