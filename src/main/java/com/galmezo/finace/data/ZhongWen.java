/*
 * Keeps shared Chinese UI texts as static fields: prompts, error messages, labels ending in a
 * full-width colon, and one date-time pattern.
 */
package com.galmezo.finace.data;

/**
 * 提示信息中文
 */
public class ZhongWen {

    /**
     * Fields are public and not final, so any code can reassign them and the change is seen
     * everywhere they are used.
     */
    public static String DATA_NO_NET = "无法加载数据，请检查网络连接";
    public static String DATA_NO_NOT = "不能为空！";
    public static String LOGIN_WAIT = "登录中,请稍等...";
    public static String ZHU_YI = "注意：";
    public static String QUE_REN = "确认";
    public static String SEND_SUCCESS = "发送成功";
    public static String PHONE_ERROR = "手机号不正确";
    public static String PHONE_REGISTERED = "手机号已经注册";
    public static String DATA_GET = "取得数据...";
    public static String PLEASE_WAIT = "请等待";
    public static String EXCEPTION = "异常";
    public static String YONG_HU = "用户：";
    public static String NIAN_LING = "年龄：";
    public static String ZHI_YE = "职业：";
    public static String DATA_NO_TRY = "无法取得数据！请稍后再试。";
    public static String PACKAGENAME = "包名：";
    public static String HQ_NET_URL = "行情服务器：";
    public static String HQ_NET_UDP = "推送服务器：";
    public static String HQ_NET_TOKEN = "行情token：";
    public static String UMENG_APPKEY = "友盟：";
    public static String VERSION_NAME = "版本名称：";
    public static String VERSION_CODE = "版本代码：";
    public static String VERSION_CHECK_URL = "升级地址：";
    public static String DEVICE_ID = "设备号：";
    public static String MAC_ADDRESS = "MAC地址：";
    /**
     * A date-time pattern for formatting or parsing, with a four-digit year and a 24-hour clock
     * down to seconds.
     */
    public static String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

}
