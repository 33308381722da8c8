/*
 * One abstract method returning a string, so a lambda can implement it.
 */
package com.dalverix.auditlog.sdk.pto;

public interface BaseAuditLogType {
    String getValue();
}
