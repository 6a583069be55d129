/*
 * Marker interface that declares no methods.
 */
package com.velsanix.library.network.params;

public interface JsonParam {

}
