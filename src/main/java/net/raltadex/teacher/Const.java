/*
 * Holds the app's shared constants: endpoint URLs formed by appending a path to one base address,
 * list-refresh and response result codes, a head image size, and payment and plugin status values.
 * Nested interfaces group them, so every member there is implicitly public static final and is
 * read as, for example, Const.serviceMethod.USERLOGIN. Some names resolve to the same URL: the two
 * teacher-list names under Messaging, the two class-list names and the two notice-list names.
 * Callers using either name of a pair reach the same endpoint.
 */
package net.raltadex.teacher;

/**
 * 常量
 */

public class Const {

    /**
     * Base of every serviceMethod URL except the two location endpoints at the end of that
     * interface, which carry their own host; changing it moves all the others together.
     */
    public static final String SERVER = "https://admin.school-app.example";

    /**
     * 头像信息
     */
    public interface HeadImage {
        /**
         * Head image size, read as Const.HeadImage.SIZE; nothing in this file fixes its unit.
         */
        int SIZE = 320;
    }


    /**
     * Each URL is a compile-time constant because SERVER is one, so the concatenation is folded
     * and copied into every class that reads it; after editing SERVER or a path, classes using
     * these names must be recompiled to see the change.
     */
    public interface serviceMethod {

        //用户登录
        String USERLOGIN = SERVER + "/Safe_userLogin.do";
        // 添加文件
        String UPLOAD = SERVER + "/File_upload.do";

        //修改密码
        String MODPASS = SERVER + "/Safe_modPass.do";

        //修改手机号
        String MODPHONENUMBER = SERVER + "/Safe_modPhoneNumber.do";

        //发送短信验证
        String SENDSMSCAPTCHA = SERVER + "/Face_sendSmsCaptcha.do";

        //短信验证修改密码
        String MODPASSOFSMS = SERVER + "/Safe_modPassOfsms.do";

        //修改用户信息
        String MODUSERINFO = SERVER + "/Safe_modUserInfo.do";

        //检索老师
        String SEARCHTEACHER = SERVER + "/Face_searchTeacher.do";

        //检索家长
        String SEARCHPARENTS = SERVER + "/Face_searchParents.do";

        //检索学生
        String SEARCHSTUDENTS = SERVER + "/Face_searchStudents.do";

        //获取自己的课程列表
        String GETCOURSELIST = SERVER + "/Course_getCourseList.do";

        //获取校车列表
        String GETSHUTTLELIST = SERVER + "/Shuttle_getShuttleList.do";

        //获取请假列表
        String GETLEAVELIST = SERVER + "/Shuttle_getLeaveList.do";

        //获取班级列表
        String GETCLASSLIST = SERVER + "/Class_getClassList.do";

        //获取一天的课程
        String GETONEDAYCOURSELIST = SERVER + "/Course_getCourseList2.do";

        //获取老师列表(公开）
        String GETALLTEACHERLIST = SERVER + "/Messaging_getTeacherList.do";

        /**
         * Same address as GETALLTEACHERLIST, since both append the identical path to SERVER.
         */
        String MESSAGING_GETTEACHERLIST = SERVER + "/Messaging_getTeacherList.do";//获取所有老师列表

        //获取老师列表
        String GETTEACHERLIST = SERVER + "/Home_getTeacherList.do";

        //获取班级列表
        String GETALLCLASSLIST = SERVER + "/Class_getClassList.do";

        //园长列表
        String MESSAGING_GETDIRECTERLIST = SERVER + "/Messaging_getDirecterList.do";

        //获取园所列表
        String GETKINDERGARTENLIST = SERVER + "/Home_getKindergartenList.do";

        //添加请假信息
        String ADDLEAVE = SERVER + "/Shuttle_addLeave.do";

        //学生签到
        String ADDSHUTTLE = SERVER + "/Shuttle_addShuttle.do";

        //获取学生当天状态
        String GETSTUDENTSTAUS = SERVER + "/Shuttle_getStudentStaus.do";

        //获取通知列表
        String GETNOTICELIST = SERVER + "/Notify_getNoticeList.do";

        //添加通知
        String ADDNOTICE = SERVER + "/Notify_addNotice.do";

        //获取全部已发布的通知
        String GETALLSENDEDNOTICELIST = SERVER + "/Notify_getNoticeList.do";

        //全校通知
        String DEANSENDALL = SERVER + "/Notify_fullNotice.do";

        //接收通知
        String GETRECEIVENOTICELIST = SERVER + "/Notify_getReceiveNoticeList.do";

        //接收的未读通知
        String GETNOREADNOTICELIST = SERVER + "/Notify_getNoReadNoticeList.do";

        //获取通知接收状态
        String GETNOTICEREADSTATE = SERVER + "/Notify_getReceiptList.do";

        //更新通知接收状态
        String UPDATANOTFIY = SERVER + "/Notify_updateRead.do";

        //课堂记录
        String GETDIARYLIST = SERVER + "/Growth_getDiaryList.do";

        /**
         * Uses the Growth_ path prefix shared with GETDIARYLIST and the evaluation endpoints
         * below.
         */
        String ADDDIARY = SERVER + "/Growth_addDiary.do";

        //获取学生评价
        String GETSTUDENTEVALUATE = SERVER + "/Growth_getStudentEvaluate.do";

        //添加学生评价
        String ADDSTUDENTEVALUATE = SERVER + "/Growth_AddStudentEvaluate.do";

        //获取评语列表
        String GETEVALUATELABELLIST = SERVER + "/Growth_getEvaluateLabelList.do";

        //添加相册
        String ADDALBUM = SERVER + "/Home_addAlbum.do";

        //添加课堂活动
        String ADDACTIVITY = SERVER + "/Home_addActivity.do";

        //获取相册列表
        String GETALBUMLIST = SERVER + "/Home_getAlbumList.do";

        //活动列表
        String GETACTIVITYLIST = SERVER + "/Home_getActivityList.do";

        //删除相册
        String DELETEALBUM = SERVER + "/Home_deleteAlbum.do";

        //删除活动
        String DELETEACTIVITY = SERVER + "/Home_deleteActivity.do";

        //广告
        String FACEGETADVERTS = SERVER + "/Face_getAdverts.do";

        //获取时间数据
        String GETTIMEDATA = SERVER + "/Face_getTimeData.do";

        //获取最新版本信息
        String GETNEWESTVERSION = SERVER + "/Face_getNewestVersion.do";

        //获取学生列表
        String QUERYSTUDENTS = SERVER + "/Safe_queryStudents.do";

        //修改学生信息
        String MODSTUDENTINFO = SERVER + "/Safe_modStudentInfo.do";

        //获取本班级周菜单列表
        String GETRECIPELIST = SERVER + "/Recipe_getRecipeList.do";

        //获取本班级通讯录
        String PARENTADDRBOOK = SERVER + "/Face_parentAddrBook.do";

        //获取老师通讯录
        String TEACHERADDRBOOK = SERVER + "/Face_teacherAddrBook.do";


        //添加校车班级
        String CLASS_ADDSCHOOLBUS = SERVER + "/Class_addSchoolBus.do";

        //删除校车班级
        String CLASS_DELSCHOOLBUS = SERVER + "/Class_delSchoolBus.do";

        //查询校车班级
        String CLASS_GETSCHOOLBUSLIST = SERVER + "/Class_getSchoolBusList.do";

        //获取考勤学生列表
        String CLASS_GETCHECKSTUDENTLIST = SERVER + "/Class_getCheckStudentList.do";

        //添加考勤记录
        String CLASS_ADDCHECKRECORD = SERVER + "/Class_addCheckRecord.do";

        /**
         * 第三方服务相关
         */
        //获取手表定位信息
        String GET_WATCH_LOCATION = "http://203.0.113.10:802/User/GetLocation";
        //获取宝贝历史轨迹定位
        String GET_BABY_HISTORY_LOCATION = "http://203.0.113.10:802/User/GetHistoryDataMaps";


    }


    /**
     * 上下拉刷新
     */
    public interface refreshType {
        /**
         * Codes for the pull-down and pull-up cases named above; the two values differ so one
         * callback can branch on which one it got.
         */
        int ON_REFRESH = 1;
        int ON_LOAD = 2;
    }

    /**
     * Result codes are 1 for success and 0 for error; any other value matches neither name.
     */
    public interface respnseResultCode {
        int SUCCESS = 1;
        int ERROR = 0;
    }


    /**
     * 支付信息
     */
    // 商户PID
    public static final String PARTNER = "";
    // 商户收款账号
    public static final String SELLER = "";
    // 商户私钥
    public static final String RSA_PRIVATE = "";

    public static final String RSA_PUBLIC = "";
    /**
     * SDK_PAY_FLAG and SDK_CHECK_FLAG are distinct ints, 1 and 2, so code receiving either can
     * tell the two apart.
     */
    public static final int SDK_PAY_FLAG = 1;
    public static final int SDK_CHECK_FLAG = 2;

    public static final String MODE = "01";
    // 支付接入的key
    public static final String API_KEY = "";
    // 支付接入的appid
    public static final String APP_ID = "";
    //微信商户号
    public static final String MCH_ID = "";

    //支付宝插件状态
    public static final int PLUGIN_VALID = 0;
    /**
     * Plugin status codes are not a continuous range (0, -1, 2), so compare against each name
     * rather than by order or sign.
     */
    public static final int PLUGIN_NOT_INSTALLED = -1;
    public static final int PLUGIN_NEED_UPGRADE = 2;
}
