/*
 * Holds fixed string constants grouped into three nested interfaces, for app, user and
 * article-editor data. Each group pairs a NAME value with the key strings listed under it. Any
 * code reading or writing by these keys depends on the literal values, so changing one points that
 * code at a different entry.
 */
package net.raltadex.teacher.cache;

public class PreferencesKey {

    public interface APP{
        String NAME  = "APP";
        String PREFERENCES_VERSION  = "PreferencesVersion";
    }

    public interface User {
        String NAME = "User";
        String SESSIONID = "sessionId";
        String TOKEN = "token";
        String USER_PASW = "uesr_pasw";
        String LOGIN_STATE = "LoginState";
        /**
         * Several User constants hold values that differ from their names, for example PARENT_ID
         * is "teacher_id"; lookups match on the value, not the constant name.
         */
        String PARENT_ID = "teacher_id";
        String PHONE_NUMBER = "phone_number";
        String PARENT_NICKNAME = "teacher_nickname";
        String PARENT_NAME = "teacher_name";
        String ACCOUNT = "account";
        String KINDERGARTEN_ID = "kindergarten_id";
        String CLASS_ID = "class_id";
        String SERVICE_WEEK = "service_week";
        String SERVICE_DATE = "service_date";
        String SERVICE_TIME = "service_time";
        String CLASS_NAME = "class_name";
        String PARENT_FACE = "teacher_face";
        String ROLETYPE = "roleType";
    }

    public interface ARTICLE_EDITOR {
        String NAME = "ArticleEditor";
        String TITLE = "Title";
        String CONTENT = "Content";
        String RECOMMEND = "Recommend";
        String COVER = "Cover";
    }

}
