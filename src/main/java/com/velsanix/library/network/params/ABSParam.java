/*
 * Empty base class; ParamUtil reads fields only from its subclasses.
 */
package com.velsanix.library.network.params;

public  class ABSParam {
}
