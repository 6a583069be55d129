/*
 * Lazily created singleton holding the latest hash wallet info; getWalletInfo returns null until
 * setWalletInfo runs, and each call replaces the stored value.
 */
package app;

import com.velsanix.play.model.HashWalletInfo;

/**
 * 钱包信息
 *
 */
public class WalletInfoHolder {

    private static WalletInfoHolder instance;

    private HashWalletInfo walletInfo;

    private WalletInfoHolder() {
    }

    public static WalletInfoHolder getInstance() {
        if (instance == null) {
            instance = new WalletInfoHolder();
        }

        return instance;
    }

    public HashWalletInfo getWalletInfo() {
        return walletInfo;
    }

    public void setWalletInfo(HashWalletInfo walletInfo) {
        this.walletInfo = walletInfo;
    }
}
