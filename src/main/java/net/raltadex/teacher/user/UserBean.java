/*
 * Carries the teacher login response for JSON binding and Java serialization. Each field is bound
 * to the JSON key of the same name through the JSON field annotations. The User.logIn teacher
 * overload copies the face path, name, nickname, phone, role type, id, kindergarten id, class id,
 * token, class name and session id into storage. Age, gender, birthday, balance, last login time
 * and both passwords are only carried.
 */
package net.raltadex.teacher.user;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class UserBean implements Serializable {

    /**
     * A relative path; User.logIn prefixes the base address to it before storing it.
     */
    @JSONField(name = "teacher_face")
    private String teacher_face;

    /**
     * Numeric, so an absent value binds as 0, and User stores it via String.valueOf as "0".
     */
    @JSONField(name = "phone_number")
    private long phone_number;

    @JSONField(name = "teacher_age")
    private String teacher_age;

    @JSONField(name = "last_login_time")
    private String last_login_time;

    /**
     * The teacher logIn overload does not persist this, unlike the director overload with its own
     * password.
     */
    @JSONField(name = "login_password")
    private String login_password;

    @JSONField(name = "kindergarten_id")
    private String kindergarten_id;

    @JSONField(name = "teacher_nickname")
    private String teacher_nickname;

    @JSONField(name = "teacher_gender")
    private String teacher_gender;

    @JSONField(name = "trade_password")
    private String trade_password;

    /**
     * Persisted by User under the "sessionId" key and returned by getMemberId.
     */
    @JSONField(name = "sessionId")
    private String sessionId;

    @JSONField(name = "teacher_name")
    private String teacher_name;

    /**
     * Primitive, so it is 0 when absent; it is widened to long when passed to setLevel and
     * setRoletype.
     */
    @JSONField(name = "roleType")
    private int roleType;

    @JSONField(name = "teacher_id")
    private String teacher_id;

    @JSONField(name = "account_balance")
    private String account_balance;

    @JSONField(name = "teacher_birthday")
    private String teacher_birthday;

    /**
     * Stored only by the teacher logIn overload, together with class_name.
     */
    @JSONField(name = "class_id")
    private String class_id;

    /**
     * Persisted under "token" and read back by User.getToken.
     */
    @JSONField(name = "token")
    private String token;

    @JSONField(name = "class_name")
    private String class_name;

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTeacher_face(String teacher_face){
        this.teacher_face = teacher_face;
    }

    public void setPhone_number(long phone_number){
        this.phone_number = phone_number;
    }

    public void setTeacher_age(String teacher_age){
        this.teacher_age = teacher_age;
    }

    public void setLast_login_time(String last_login_time){
        this.last_login_time = last_login_time;
    }

    public void setLogin_password(String login_password){
        this.login_password = login_password;
    }

    public void setKindergarten_id(String kindergarten_id){
        this.kindergarten_id = kindergarten_id;
    }

    public void setTeacher_nickname(String teacher_nickname){
        this.teacher_nickname = teacher_nickname;
    }

    public void setTeacher_gender(String teacher_gender){
        this.teacher_gender = teacher_gender;
    }

    public void setTrade_password(String trade_password){
        this.trade_password = trade_password;
    }

    public void setSessionId(String sessionId){
        this.sessionId = sessionId;
    }

    public void setTeacher_name(String teacher_name){
        this.teacher_name = teacher_name;
    }

    public void setRoleType(int roleType){
        this.roleType = roleType;
    }

    public void setTeacher_id(String teacher_id){
        this.teacher_id = teacher_id;
    }

    public void setAccount_balance(String account_balance){
        this.account_balance = account_balance;
    }

    public void setTeacher_birthday(String teacher_birthday){
        this.teacher_birthday = teacher_birthday;
    }

    public String getTeacher_face(){
        return teacher_face;
    }

    public long getPhone_number(){
        return phone_number;
    }

    public String getTeacher_age(){
        return teacher_age;
    }

    public String getLast_login_time(){
        return last_login_time;
    }

    public String getLogin_password(){
        return login_password;
    }

    public String getKindergarten_id(){
        return kindergarten_id;
    }

    public String getTeacher_nickname(){
        return teacher_nickname;
    }

    public String getTeacher_gender(){
        return teacher_gender;
    }

    public String getTrade_password(){
        return trade_password;
    }

    public String getSessionId(){
        return sessionId;
    }

    public String getTeacher_name(){
        return teacher_name;
    }

    public int getRoleType(){
        return roleType;
    }

    public String getTeacher_id(){
        return teacher_id;
    }

    public String getAccount_balance(){
        return account_balance;
    }

    public String getTeacher_birthday(){
        return teacher_birthday;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }
}
