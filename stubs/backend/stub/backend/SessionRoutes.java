/*
 * Part of the backend stand-in (see Backend): login, adverts, server time and the director's
 * class list.
 */
package stub.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class SessionRoutes {

    static void register(Backend backend) {
        backend.route("/Safe_userLogin.do", call -> {
            boolean director = "3".equals(call.param("roleType"));
            JSONObject person = null;
            for (Object row : backend.where(director ? "directors" : "teachers", "phone_number", call.param("phone_number"))) {
                if (((JSONObject) row).getString("login_password").equals(call.param("login_password"))) {
                    person = (JSONObject) row;
                }
            }
            if (person == null) return Backend.fail("手机号或密码错误");
            JSONObject answer = (JSONObject) person.clone();
            answer.put("roleType", director ? 3 : 2);
            answer.put("sessionId", backend.newSession(answer));
            answer.put("token", "im-" + (director ? person.getString("directer_id") : person.getString("teacher_id")));
            if (!director) {
                JSONObject clazz = backend.first("classes", "class_id", person.getString("class_id"));
                answer.put("class_name", clazz == null ? null : clazz.getString("class_name"));
            }
            return Backend.ok(answer);
        });
        backend.route("/Face_getAdverts.do", call -> Backend.ok(backend.table("adverts")));
        backend.route("/Face_getTimeData.do", call -> {
            Date now = new Date();
            JSONObject time = new JSONObject(true);
            time.put("time", new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(now));
            time.put("date", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(now));
            time.put("week", new SimpleDateFormat("EEEE", Locale.CHINA).format(now));
            return Backend.ok(time);
        });
        backend.route("/Class_getClassList.do", call -> {
            if (call.user == null) return Backend.answer(-1, "未登录");
            return Backend.ok(backend.where("classes", "kindergarten_id", call.user.getString("kindergarten_id")));
        });
    }
}
