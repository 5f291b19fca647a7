/*
 * Stands in for the umeng update SDK's answer of a check (see UmengUpdateAgent).
 */
package com.umeng.update;

public class UpdateResponse {
    public String version;
    public String updateLog;
}
