/*
 * The game implements this interface so the reward bridge can push login, balance, reward, ad and
 * UI updates into it. The two onReward overloads keep a single ad's coins, sent with its eCPM,
 * apart from the cash the dialog added up.
 */
package com.nxtech.app.coin.manager;

/**
 * The host game's side of the reward bridge: what RewardHelper tells the game.
 */
public interface OnGameListener {

    void notifyInform(String msg);

    void loginCallback(String monetaryUnit);

    /**
     * The coins one ad earned, formatted, or "-1.0"/"-2.0" codes.
     */
    void onReward(String info, double ecpm);

    /**
     * The cash the reward dialog added up, and the user's cash.
     */
    void onReward(String info, String cash);

    void haveCompletedTX(String completed);

    void changeIbuCallback(String monetaryUnit);

    void AdsInform(String tk, String networkType, String adId, String placement);

    void hideProgress();

    void updateBalance(String remaining, String total, double progress);

    void changeLogo(String path, String type, String color);

    void showTXTip(String tip);

    void freshMoneyTxt();
}
