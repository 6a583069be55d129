/*
 * Two separate lists of wallet strings, walletA and walletB.
 */
package com.velsanix.play.model;

import java.util.List;

public class HashWalletInfo {

	public List<String> walletA;
	public List<String> walletB;
}
