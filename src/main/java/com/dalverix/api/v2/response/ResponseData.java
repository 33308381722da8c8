/*
 * Declares an empty interface with no methods to implement.
 */
package com.dalverix.api.v2.response;

public interface ResponseData {
}
