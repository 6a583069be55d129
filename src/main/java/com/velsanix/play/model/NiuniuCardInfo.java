/*
 * One hand's win or loss flag, result text and list of cards, each card given as an int number and
 * an int type.
 */
package com.velsanix.play.model;

import java.util.List;

public class NiuniuCardInfo {

    public int lossWin; //输赢状态
    public String result; //结果
    public List<NiuniuCardInfo.CardDetail> cards;

    public class CardDetail {

        public int cardNum;
        public int cardType;
    }
}
