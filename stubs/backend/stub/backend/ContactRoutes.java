/*
 * Part of the backend stand-in (see Backend): the address book's paths (teachers and directors of
 * the caller's kindergarten, a child's parents with their last login).
 */
package stub.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class ContactRoutes {

    static void register(Backend backend) {
        backend.route("/Messaging_getTeacherList.do", call -> {
            if (call.user == null) return Backend.answer(-1, "未登录");
            return Backend.ok(pick(backend.where("teachers", "kindergarten_id", call.user.getString("kindergarten_id")),
                    "teacher_id", "teacher_name", "teacher_face"));
        });
        backend.route("/Messaging_getDirecterList.do", call -> {
            if (call.user == null) return Backend.answer(-1, "未登录");
            return Backend.ok(pick(backend.where("directors", "kindergarten_id", call.param("kindergarten_id")),
                    "directer_id", "directer_name", "directer_face"));
        });
        backend.route("/Face_parentAddrBook.do", call -> {
            if (call.user == null) return Backend.answer(-1, "未登录");
            JSONArray parents = backend.where("parents", "student_id", call.param("student_id"));
            if (parents.isEmpty()) return Backend.fail("暂无家长通讯录");
            return Backend.ok(pick(parents, "parent_id", "phone_number", "parent_name", "parent_role",
                    "home_address", "parent_face", "last_login_time"));
        });
    }

    /** The rows with only the given fields (no passwords leave the store). */
    private static JSONArray pick(JSONArray rows, String... fields) {
        JSONArray picked = new JSONArray();
        for (Object row : rows) {
            JSONObject copy = new JSONObject(true);
            for (String field : fields) copy.put(field, ((JSONObject) row).get(field));
            picked.add(copy);
        }
        return picked;
    }
}
