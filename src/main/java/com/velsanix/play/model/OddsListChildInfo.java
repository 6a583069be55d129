/*
 * Wraps the OddsInfo list that serves as the single child of an OddsListParentInfo.
 */
package com.velsanix.play.model;

import java.util.ArrayList;

public class OddsListChildInfo {

    public ArrayList<OddsInfo> oddsInfos;
}
