/*
 * Holds version update data: download link, compel flag, update time, prompt text, version code,
 * id and type. These are set either all at once through the seven-argument constructor or one by
 * one through setters.
 */
package net.raltadex.teacher.bean;

public class VersionBean {

    private String dlUrl;
    /**
     * A String, not a boolean, so callers test its text; it is null when unset.
     */
    private String isCompel;
    private String updateTime;
    private String upgradePrompt;
    /**
     * A text version, so comparing with compareTo is lexical: "10" sorts before "9".
     */
    private String versionCode;
    private int versionId;
    private int versionType;

    /**
     * Leaves every String null and both ints 0 until the setters run.
     */
    public VersionBean() {

    }

    /**
     * Arguments are assigned in the order listed, so swapping two Strings at a call site compiles
     * but puts values in the wrong fields.
     */
    public VersionBean(String dlUrl, String isCompel, String updateTime, String upgradePrompt, String versionCode, int versionId, int versionType) {
        this.dlUrl = dlUrl;
        this.isCompel = isCompel;
        this.updateTime = updateTime;
        this.upgradePrompt = upgradePrompt;
        this.versionCode = versionCode;
        this.versionId = versionId;
        this.versionType = versionType;
    }

    public String getDlUrl() {
        return dlUrl;
    }

    public void setDlUrl(String dlUrl) {
        this.dlUrl = dlUrl;
    }

    public String getIsCompel() {
        return isCompel;
    }

    public void setIsCompel(String isCompel) {
        this.isCompel = isCompel;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpgradePrompt() {
        return upgradePrompt;
    }

    public void setUpgradePrompt(String upgradePrompt) {
        this.upgradePrompt = upgradePrompt;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public int getVersionId() {
        return versionId;
    }

    public void setVersionId(int versionId) {
        this.versionId = versionId;
    }

    public int getVersionType() {
        return versionType;
    }

    public void setVersionType(int versionType) {
        this.versionType = versionType;
    }
}
