/*
 * Part of the backend stand-in (see Backend): the paths of one area of the app.
 * Growth evaluation: the label list, a child's evaluation of the day, adding one, and the search
 * for a child by name.
 */
package stub.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;


class EvaluationRoutes {

    static void register(Backend backend) {
        backend.route("/Face_searchStudents.do", call -> {
            if (call.user == null) return Backend.answer(-1, "未登录");
            JSONArray found = new JSONArray();
            for (Object row : backend.table("students")) {
                JSONObject student = (JSONObject) row;
                if (!call.param("class_id").isEmpty() && !call.param("class_id").equals(student.getString("class_id"))) continue;
                if (student.getString("student_name").contains(call.param("student_name"))) found.add(student);
            }
            return found.isEmpty() ? Backend.fail("没有找到该宝贝") : Backend.ok(found);
        });
        backend.route("/Growth_getEvaluateLabelList.do", call -> Backend.ok(backend.table("labels")));
        // A child has at most one evaluation a day; the screen shows today's.
        backend.route("/Growth_getStudentEvaluate.do", call -> {
            if (call.user == null) return Backend.answer(-1, "未登录");
            JSONArray today = new JSONArray();
            for (Object row : backend.where("evaluations", "student_id", call.param("student_id"))) {
                if (((JSONObject) row).getString("evaluate_time").startsWith(Backend.today())) today.add(row);
            }
            return Backend.ok(today);
        });
        backend.route("/Growth_AddStudentEvaluate.do", call -> {
            if (call.user == null) return Backend.answer(-1, "未登录");
            if (call.user.getIntValue("roleType") != 2) return Backend.fail("只有老师可以评价");
            if (backend.first("students", "student_id", call.param("student_id")) == null) return Backend.fail("没有该宝贝");
            if (call.param("evaluate_content").isEmpty()) return Backend.fail("请输入评语");
            for (Object row : backend.where("evaluations", "student_id", call.param("student_id"))) {
                if (((JSONObject) row).getString("evaluate_time").startsWith(Backend.today())) return Backend.fail("今日已做评价");
            }
            JSONObject evaluation = new JSONObject(true);
            evaluation.put("evaluate_id", String.valueOf(backend.nextId("evaluations", "evaluate_id")));
            evaluation.put("student_id", call.param("student_id"));
            evaluation.put("evaluate_content", call.param("evaluate_content"));
            evaluation.put("label_list", call.param("label_list"));
            evaluation.put("evaluate_teacher_id", call.user.getString("teacher_id"));
            evaluation.put("evaluate_teacher_name", call.user.getString("teacher_name"));
            evaluation.put("evaluate_time", Backend.now());
            backend.table("evaluations").add(evaluation);
            return Backend.answer(1, "评价成功");
        });
    }
}
