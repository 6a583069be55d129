/*
 * Maps each VIP level to its grade code, id, name and badge image, and looks a level up by its
 * string id.
 */
package com.velsanix.play.model

import com.csy.g888act.R

/**
 * 用户等级枚举类
 */
enum class UserGradeEnum(
    val gradeCode: String,
    val gradeId: String,
    val gradeName: String,
    val gradeRes: Int
) {
    LEVEL_VIP_1("NEW_MEMBER", "1", "新会员", R.mipmap.vip_1),
    LEVEL_VIP_2("NEW_MEMBER", "2", "新会员", R.mipmap.vip_2),
    LEVEL_VIP_3("NEW_MEMBER", "3", "新会员", R.mipmap.vip_3),
    LEVEL_VIP_4("NEW_MEMBER", "4", "新会员", R.mipmap.vip_4),
    LEVEL_VIP_5("NEW_MEMBER", "5", "新会员", R.mipmap.vip_5),
    LEVEL_VIP_6("NEW_MEMBER", "6", "新会员", R.mipmap.vip_6),
    LEVEL_VIP_7("DIAMOND_MEMBER", "7", "钻石", R.mipmap.vip_7);

    companion object {
        /**
         * Compares ids by exact string equality, so a null, unknown or padded id such as " 3"
         * returns null and no badge is shown.
         */
        fun getGradeResById(gradeId: String?): Int? {
            return values().find { gradeId == it.gradeId }?.gradeRes
        }
    }
}
