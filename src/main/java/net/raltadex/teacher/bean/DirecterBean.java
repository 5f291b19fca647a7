/*
 * Holds one account record with typed values: the balance as a double; age, id, sex and
 * kindergarten id as ints; the phone number as a long; and the rest as Strings. Unlike BossBean,
 * it carries no @JSONField names and is not Serializable. Each accessor stores or returns its
 * field as is.
 */
package net.raltadex.teacher.bean;

public class DirecterBean {
    /**
     * A double, so a sum such as 0.1 + 0.2 is held as 0.30000000000000004 rather than exactly 0.3.
     * BossBean's account_balance is a String instead.
     */
    private double accountBlance;
    private String accountName;
    private String bankCard;
    /**
     * directerAge and directerSex are ints, so they read as 0 when never set. BossBean keeps both
     * as Strings.
     */
    private int directerAge;
    private String directerBirthday;
    private String directerFace;
    /**
     * directerId is an int here but a long in BossBean, so copying an id across needs a cast that
     * changes values above 2147483647.
     */
    private int directerId;
    private String directerName;
    private int directerSex;
    private int kindergartenId;
    private String loginPassword;
    private String openBank;
    /**
     * Held as a long, so an 11-digit number such as 13800000000 fits.
     */
    private long phoneNumber;
    private String tradePassword;

    /**
     * Leaves numeric fields at 0 and String fields null.
     */
    public DirecterBean() {
    }

    /**
     * Takes fourteen arguments in field order. Adjacent arguments of the same type, such as
     * directerSex and kindergartenId, or loginPassword and openBank, can be swapped without a
     * compile error.
     */
    public DirecterBean(double accountBlance, String accountName, String bankCard, int directerAge, String directerBirthday, String directerFace, int directerId, String directerName, int directerSex, int kindergartenId, String loginPassword, String openBank, long phoneNumber, String tradePassword) {
        this.accountBlance = accountBlance;
        this.accountName = accountName;
        this.bankCard = bankCard;
        this.directerAge = directerAge;
        this.directerBirthday = directerBirthday;
        this.directerFace = directerFace;
        this.directerId = directerId;
        this.directerName = directerName;
        this.directerSex = directerSex;
        this.kindergartenId = kindergartenId;
        this.loginPassword = loginPassword;
        this.openBank = openBank;
        this.phoneNumber = phoneNumber;
        this.tradePassword = tradePassword;
    }

    public double getAccountBlance() {
        return accountBlance;
    }

    public void setAccountBlance(double accountBlance) {
        this.accountBlance = accountBlance;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getBankCard() {
        return bankCard;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public int getDirecterAge() {
        return directerAge;
    }

    public void setDirecterAge(int directerAge) {
        this.directerAge = directerAge;
    }

    public String getDirecterBirthday() {
        return directerBirthday;
    }

    public void setDirecterBirthday(String directerBirthday) {
        this.directerBirthday = directerBirthday;
    }

    public String getDirecterFace() {
        return directerFace;
    }

    public void setDirecterFace(String directerFace) {
        this.directerFace = directerFace;
    }

    public int getDirecterId() {
        return directerId;
    }

    public void setDirecterId(int directerId) {
        this.directerId = directerId;
    }

    public String getDirecterName() {
        return directerName;
    }

    public void setDirecterName(String directerName) {
        this.directerName = directerName;
    }

    public int getDirecterSex() {
        return directerSex;
    }

    public void setDirecterSex(int directerSex) {
        this.directerSex = directerSex;
    }

    public int getKindergartenId() {
        return kindergartenId;
    }

    public void setKindergartenId(int kindergartenId) {
        this.kindergartenId = kindergartenId;
    }

    public String getLoginPassword() {
        return loginPassword;
    }

    public void setLoginPassword(String loginPassword) {
        this.loginPassword = loginPassword;
    }

    public String getOpenBank() {
        return openBank;
    }

    public void setOpenBank(String openBank) {
        this.openBank = openBank;
    }

    public long getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(long phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getTradePassword() {
        return tradePassword;
    }

    public void setTradePassword(String tradePassword) {
        this.tradePassword = tradePassword;
    }
}
