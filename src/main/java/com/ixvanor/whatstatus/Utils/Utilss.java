/*
 * Declares an empty interface with no methods; Utils implements it.
 */
package com.ixvanor.whatstatus.Utils;

public interface Utilss {

}
