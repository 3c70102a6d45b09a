/*
 * Holds fixed web addresses the app opens: the user agreement page, the privacy policy page and a
 * feedback entry.
 */
package com.pellemex.android;

public class Constant {

    public static final String USER_AGREEMENT_URL = "http://cdn.channel.example/game/website/xiguaduiduipengpeng/service.html";//用户协议地址

    public static final String USER_POLICY_URL = "http://cdn.channel.example/game/website/xiguaduiduipengpeng/privacy.html";//隐私政策地址

    public static final String GREEN_FEEDBACK_URL = "https://support.qq.com/products/YOUR_PRODUCT_ID";//反馈入口
}
