/*
 * Pairs each fund-record type code, kept as a string, with a display label in tName. The companion
 * lookup maps a code back to its entry.
 */
package com.velsanix.play.model.data

enum class FundRecordType(val tName: String, val type: String) {
    FUND_RECORD_TYPE_0 ("全部", ""),
    FUND_RECORD_TYPE_1 ("充值", "0"),
    FUND_RECORD_TYPE_2 ("提款", "1"),
    FUND_RECORD_TYPE_3 ("砸金蛋", "10"),
    FUND_RECORD_TYPE_4 ("红包", "12"),
    FUND_RECORD_TYPE_5 ("推荐好友", "13"),
    FUND_RECORD_TYPE_6 ("聊天室红包", "14"),
    FUND_RECORD_TYPE_7 ("签到", "15"),
    FUND_RECORD_TYPE_8 ("充值送", "16");
    companion object {
        /**
         * Scans the entries in declaration order using exact string equality. Since no code
         * repeats, "12" gives FUND_RECORD_TYPE_4, while "012" or an unknown code gives null.
         */
        fun getFundRecordType(type: String): FundRecordType? {
            FundRecordType.values().forEach {
                if (it.type == type){
                    return it
                }
            }
            return null
        }
    }
}
