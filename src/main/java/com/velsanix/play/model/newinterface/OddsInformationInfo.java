/*
 * Empty non-final class with no fields and no methods.
 */
package com.velsanix.play.model.newinterface;

public class OddsInformationInfo {
}
