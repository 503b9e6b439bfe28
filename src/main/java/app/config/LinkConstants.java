/*
 * Public static strings for a pay guide page, two chat group invite links, a gift card redemption
 * page, an introduction page and a support email. None of them is final, so any code can overwrite
 * them.
 */
package app.config;

public class LinkConstants {
    public static String payGuideUrl = "https://www.appsite.example/doc/payby/index.html";
    public static String whatsappGroupUrl = "https://chat.whatsapp.com/GROUP_INVITE_CODE_1";
    public static String whatsappGroupUrl2 = "https://chat.whatsapp.com/GROUP_INVITE_CODE_2";
    public static String redeemGiftCardUrl = "https://www.appsite.example/doc/sub/redeemgiftcard/index_id.html";
    public static String introductionUrl = "https://intro.appsite.example/home";

    public static String supportEmail = "support@appsite.example";
}
