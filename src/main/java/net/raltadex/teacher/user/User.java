/*
 * Static access point for the logged-in user's session, kept in a SecurityStorage named "User"
 * under fixed string keys. Each logIn overload copies the fields of a teacher or director login
 * response into storage and sets LoginState last; isLogin and tryLogin read that flag. Some keys
 * are shared: setLevel and setRoletype both write "roleType", setClass_Id and setClassId both
 * write "class_id", and the director overload stores its fields under the teacher_* keys, so the
 * same getters serve either role. Every getter returns null when its key is absent.
 */
package net.raltadex.teacher.user;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;

import net.raltadex.teacher.RaltaDexApplication;
import net.raltadex.teacher.bean.BossBean;
import net.raltadex.teacher.cache.SecurityStorage;
import net.raltadex.teacher.model.UserModel;
import net.raltadex.teacher.ui.activity.LoginActivity;
import net.raltadex.teacher.util.BufferStore;

public class User {

	/**
	 * Created when the class loads, using the application instance, so the application must exist
	 * before User is first touched.
	 */
	public static SecurityStorage storage = new SecurityStorage(RaltaDexApplication.getInstance(), "User");
	public static BufferStore store = new BufferStore<>("StudentListEntity");

    /**
     * Wipes every stored key, including LoginState, so isLogin returns false afterwards.
     */
    public static void clear() {
        storage.clear();
    }

    /**
     * 如果未登录，将跳转至登录页面
     * 
     * @return bool 是否已经登录
     */
    public static boolean tryLogin(Activity context) {
        // A logged-in user gets true with no navigation. Otherwise LoginActivity is started and
        // false is returned, so callers should stop their action on false.
        if (isLogin()) {
            return true;
        }
        LoginActivity.start(context);
        return false;
    }

    /**
     * 登录
     */
    public static void logIn(String provider, UserBean loginResp) {

        // The session id is stored under the "sessionId" key and read back by getMemberId. The
        // avatar URL is formed by prefixing a fixed base address to the relative face path from
        // the response. Role type is written twice, to the same key, by setLevel and setRoletype.
        setMemberId(loginResp.getSessionId());

        setHeadUrl("http://admin.example" + loginResp.getTeacher_face());
        setUsername(loginResp.getTeacher_name());
        setNickname(loginResp.getTeacher_nickname());
        setPhone(String.valueOf(loginResp.getPhone_number()));
        setLevel(loginResp.getRoleType());
        setId(String.valueOf(loginResp.getTeacher_id()));

        setClass_Id(loginResp.getClass_id());
        setKindergarten_Id(loginResp.getKindergarten_id());
        setRoletype(loginResp.getRoleType());
        setToken(loginResp.getToken());
        setClassName(loginResp.getClass_name());

        setLoginState(true);

    }

    public static void logIn(String provider, BossBean loginResp) {

        // Unlike the teacher overload, this stores the login password and no class id or class
        // name. Class values from an earlier teacher login remain until clear is called.
        setMemberId(loginResp.getSessionId());

        setHeadUrl("http://admin.example" + loginResp.getDirecter_face());
        setUsername(loginResp.getDirecter_name());
        setNickname(loginResp.getDirecter_nickname());
        setPhone(String.valueOf(loginResp.getPhone_number()));
        setLevel(loginResp.getRoleType());
        setPasw(loginResp.getLogin_password());
        setId(String.valueOf(loginResp.getDirecter_id()));

        setKindergarten_Id(loginResp.getKindergarten_id());
        setRoletype(loginResp.getRoleType());
        setToken(loginResp.getToken());

        setLoginState(true);

    }


    /**
     * 退出登录
     */
    public static void logOut() {
        // Only signs the analytics profile off; storage is untouched, so isLogin stays true until
        // clear or setLoginState(false).
        MobclickAgent.onProfileSignOff();
    }

    /**
     * 未登录,或登录信息全部丢失，都会返回false
     */
    public static boolean isLogin() {
        // Defaults to false when the flag was never written or the storage was cleared.
        return storage.getBoolean("LoginState", false);
    }

    /**
     * Writes the same key as the public setClassId.
     */
    private static void setClass_Id(String classId){
        storage.put("class_id", classId);
    }

    public static void setRoletype(long roletype){
        storage.put("roleType", roletype);
    }

    public static void setClassName(String className){
        storage.put("class_name", className);
    }

    public static void setToken(String token){
        storage.put("token", token);
    }

    public static void setKindergarten_Id(String kindergartenId){
        storage.put("kindergarten_id", kindergartenId);
    }

    public static void setLoginState(boolean loginState) {

        storage.put("LoginState", loginState);
    }

    /**
     * 保存电话
     *
     * @param Phone
     */
    public static void setPhone(String Phone) {
        storage.put("phone_number", Phone);
    }

    public static void setMemberId(String memberId) {
        storage.put("sessionId", memberId);
    }

    public static void setServiceTime(String time) {
        storage.put("service_time", time);
    }

    public static void setServiceDate(String date) {
        storage.put("service_date", date);
    }

    public static void setServiceWeek(String week) {
        storage.put("service_week", week);
    }

    /**
     * 用户信息
     * 
     * @param bean
     */
    public static void setUserInfo(UserModel bean) {
        // A null model is ignored. Only nickname and head URL are updated; the username is left
        // unchanged.
        if (bean != null) {
            setNickname(bean.getNickname());
            setHeadUrl(bean.getHeadUrl());
        }
    }


    /**
     * 获取用户部分信息
     * 
     * @return UserInfo 用户名,昵称,头像地址
     */
    public static UserModel getUserInfo() {
        return getUserInfo(new UserModel());
    }

    /**
     * @param user
     * @return UserInfo 用户名,昵称,头像地址
     */
    public static UserModel getUserInfo(UserModel user) {
        // Fills the caller's model in place and returns that same instance, so fields other than
        // these three keep their values.
        user.setUsername(getUsername());
        user.setNickname(getNickname());
        user.setHeadUrl(getHeadUrl());
        return user;
    }

    /**
     * 保存用户名
     *
     * @param userName
     */
    public static void setUsername(String userName) {
        storage.put("teacher_name", userName);
    }

    /**
     * 保存昵称
     *
     * @param nickname
     */
    public static void setNickname(String nickname) {
        storage.put("teacher_nickname", nickname);
    }

    /**
     * 保存头像地址
     *
     * @param headUrl
     */
    public static void setHeadUrl(String headUrl) {
        storage.put("teacher_face", headUrl);
    }

    /**
     * 保存用户等级
     */
    public static void setLevel(long Leven) {
        // Shares the "roleType" key with setRoletype; whichever runs last wins.
        storage.put("roleType", Leven);
    }

    public static void setPasw(String pasw){
        // getPasw reads this same key.
        storage.put("uesr_pasw", pasw);
    }

    /**
     * 保存用户ID
     */
    public static void setId(String id) {
        storage.put("teacher_id", id);
    }

    public static void setClassId(String classId) {
        storage.put("class_id", classId);
    }


    /**
     * 获取保存的电话
     */
    public static String getPhone() {
        return storage.getString("phone_number", null);

    }

    public static String getMemberId() {
        return storage.getString("sessionId", null);
    }

    /**
     * 获取保存的用户名
     */
    public static String getUsername() {
        return storage.getString("teacher_name", null);
    }

    /**
     * 获取保存的昵称
     */
    public static String getNickname() {
        return storage.getString("teacher_nickname", null);

    }

    /**
     * 获取保存的头像地址
     */
    public static String getHeadUrl() {
        return storage.getString("teacher_face", null);
    }

    /**
     * 获取保存用户等级
     */
    public static String getLevel(){
        // Reads the same "roleType" key that setLevel and setRoletype write numerically.
        return storage.getString("roleType", null);
    }

    public static String getPasw(){
        return storage.getString("uesr_pasw", null);
    }

    /**
     * 获取保存的用户ID
     */
    public static String getUserId() {
        return storage.getString("teacher_id", null);
    }

    /**
     * 获取保存的用户kindid
     */
    public static String getKindergarten_Id(){
        return storage.getString("kindergarten_id", null);
    }

    /**
     * 获取保存的用户roleType
     */
    public static int getRoleType() {
        // Also backed by the "roleType" key.
        return storage.getInt("roleType", null);
    }

    /**
     * 获取保存的Class Id
     */
    public static String getClassId() {
        return storage.getString("class_id", null);
    }

    /**
     * 获取保存的服务 时间权限
     */
    public static String getServiceTime() {
        return storage.getString("service_time", null);
    }

    /**
     * 获取保存的日期服务权限
     */
    public static String getServiceDate() {
        return storage.getString("service_date", null);
    }

    /**
     * 获取保存的周服务权限
     */
    public static String getServiceWeek() {
        return storage.getString("service_week", null);
    }


    /**
     * 获取保存的Token
     */
    public static String getToken(){
        return storage.getString("token", null);
    }

    /**
     * 获取保存的Class Name
     */
    public static String getClassName(){
        return storage.getString("class_name",null);
    }

}
