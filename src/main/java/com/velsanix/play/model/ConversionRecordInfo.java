/*
 * Single wallet transfer record whose helpers format the amount, tidy the timestamp and pick an
 * icon for a wallet name.
 */
package com.velsanix.play.model;

import com.csy.g888act.R;

import app.util.StringUtils;

public class ConversionRecordInfo {
    public String transId;
    public String inAccount;
    public String outAccount;
    public double transAmount;
    public String createdTime;
    public String status;

    public String getFormatAmount(){
        // Formats the amount through StringUtils with 2 decimal places.
        return StringUtils.formatNumber(String.valueOf(transAmount), 2, true);
    }

    public String getFormatTime(){
        // Replaces the T separator between date and time with a space.
        return this.createdTime.replace("T", " ");
    }


    /**
     * Role 1 looks at the receiving inAccount, any other role at outAccount. The two PA names
     * share one icon, and any unlisted name returns 0 for no icon.
     */
    public int getWalletIconResId(int role) {
        String account = (role == 1) ? inAccount : outAccount;
        switch (account) {
            case "开元棋牌":
                return R.mipmap.ic_wallet_ky;
            case "PA捕鱼":
            case "PA真人":
                return R.mipmap.ic_wallet_pa;
            case "IM体育":
                return R.mipmap.ic_wallet_im;
            case "PG电子":
                return R.mipmap.ic_wallet_pg;
            case "沙巴体育":
                return R.mipmap.ic_wallet_sb;
        }
        return 0;
    }
}
