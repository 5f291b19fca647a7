/*
 * Part of the backend stand-in (see Backend): the paths of one area of the app.
 * Pick-up and attendance: the class board, a child's day, roll calls and the records by date,
 * over the store's students, checks (one row per child, date and action: 1 arrival, 2 departure)
 * and leaves (a child's start_date..end_date).
 */
package stub.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class PickupRoutes {

    static void register(Backend backend) {
        // the class board: status 1 in the kindergarten, 2 not (not come or gone), 3 on leave
        backend.route("/Shuttle_getStudentStaus.do", call -> {
            if (call.user == null) return Backend.answer(-1, "未登录");
            String today = Backend.today();
            JSONArray root = new JSONArray();
            for (JSONObject student : students(backend, call.param("class_id"), call.param("student_name"))) {
                JSONObject row = (JSONObject) student.clone();
                JSONArray checks = checks(backend, student, today, 0);
                if (!checks.isEmpty()) {
                    row.put("status", checks.getJSONObject(checks.size() - 1).getIntValue("action_type") == 1 ? 1 : 2);
                } else {
                    row.put("status", leaves(backend, student, today).isEmpty() ? 2 : 3);
                }
                root.add(row);
            }
            return Backend.ok(root);
        });
        // a child's day: state 1 came, 2 absent, 3 on leave
        backend.route("/Safe_queryStudents.do", call -> {
            if (call.user == null) return Backend.answer(-1, "未登录");
            JSONObject student = backend.first("students", "student_id", call.param("student_id"));
            if (student == null) return Backend.fail("没有该幼儿");
            String date = call.param("shuttle_date").isEmpty() ? Backend.today() : call.param("shuttle_date");
            JSONObject row = day(backend, student, date);
            if (!checks(backend, student, date, 1).isEmpty()) row.put("state", 1);
            else row.put("state", leaves(backend, student, date).isEmpty() ? 2 : 3);
            return Backend.ok(row);
        });
        backend.route("/Shuttle_getShuttleList.do", call -> {
            if (call.user == null) return Backend.answer(-1, "未登录");
            JSONObject student = backend.first("students", "student_id", call.param("student_id"));
            if (student == null) return Backend.fail("没有该幼儿");
            String date = call.param("leave_date").isEmpty() ? Backend.today() : call.param("leave_date");
            JSONArray shuttleList = new JSONArray();
            for (Object o : checks(backend, student, date, 0)) {
                JSONObject check = (JSONObject) o;
                JSONObject record = new JSONObject(true);
                record.put("record_id", check.get("check_id"));
                record.put("student_id", check.get("student_id"));
                record.put("action_type", check.get("action_type"));
                record.put("action_desc", check.getString("check_time") + " "
                        + (check.getIntValue("action_type") == 1 ? "入园" : "离园") + "，" + check.getString("teacher_name") + "点到");
                record.put("submit_time", check.getString("check_date") + " " + check.getString("check_time"));
                shuttleList.add(record);
            }
            JSONObject row = day(backend, student, date);
            row.put("shuttleList", shuttleList);
            return Backend.ok(row);
        });
        // the child's leaves, those covering today first
        backend.route("/Shuttle_getLeaveList.do", call -> {
            if (call.user == null) return Backend.answer(-1, "未登录");
            JSONObject student = backend.first("students", "student_id", call.param("student_id"));
            if (student == null) return Backend.fail("没有该幼儿");
            String today = Backend.today();
            JSONArray leaveList = leaves(backend, student, today);
            for (Object leave : backend.where("leaves", "student_id", student.getString("student_id"))) {
                if (!leaveList.contains(leave)) leaveList.add(leave);
            }
            if (leaveList.isEmpty()) return Backend.fail("没有请假记录");
            JSONObject row = day(backend, student, today);
            row.put("leaveList", leaveList);
            return Backend.ok(row);
        });
        // the class for a roll call or the records of a date: status 1 checked, 2 not, 3 on leave
        backend.route("/Class_getCheckStudentList.do", call -> {
            if (call.user == null) return Backend.answer(-1, "未登录");
            String date = call.param("check_date").isEmpty() ? Backend.today() : call.param("check_date");
            int action = "2".equals(call.param("action_type")) ? 2 : 1;
            JSONArray root = new JSONArray();
            for (JSONObject student : students(backend, call.param("class_id"), call.param("student_name"))) {
                JSONObject row = (JSONObject) student.clone();
                if (!checks(backend, student, date, action).isEmpty()) row.put("status", 1);
                else row.put("status", leaves(backend, student, date).isEmpty() ? 2 : 3);
                root.add(row);
            }
            return Backend.ok(root);
        });
        // a roll call: one check per child for today; a child already checked keeps the first one
        backend.route("/Class_addCheckRecord.do", call -> {
            if (call.user == null) return Backend.answer(-1, "未登录");
            if (call.param("student_id").isEmpty()) return Backend.fail("请选择点到的幼儿");
            int action = "2".equals(call.param("action_type")) ? 2 : 1;
            Date now = new Date();
            String date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(now);
            String time = new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(now);
            int added = 0;
            for (String id : call.param("student_id").split(",")) {
                JSONObject student = backend.first("students", "student_id", id.trim());
                if (student == null || !checks(backend, student, date, action).isEmpty()) continue;
                JSONObject check = new JSONObject(true);
                check.put("check_id", backend.nextId("checks", "check_id"));
                check.put("student_id", student.getString("student_id"));
                check.put("student_name", student.getString("student_name"));
                check.put("class_id", student.getString("class_id"));
                check.put("action_type", action);
                check.put("check_date", date);
                check.put("check_time", time);
                check.put("teacher_id", call.user.getString("teacher_id"));
                check.put("teacher_name", call.user.getString("teacher_name"));
                backend.table("checks").add(check);
                added++;
            }
            if (added == 0) return Backend.fail("所选幼儿已点到");
            return Backend.answer(1, (action == 1 ? "入园" : "离园") + "点到成功" + added + "人");
        });
    }

    /** The students of a class (all if no class is given) whose names hold the searched text. */
    static java.util.List<JSONObject> students(Backend backend, String classId, String name) {
        java.util.List<JSONObject> rows = new java.util.ArrayList<>();
        for (Object o : backend.table("students")) {
            JSONObject student = (JSONObject) o;
            if (!classId.isEmpty() && !classId.equals(student.getString("class_id"))) continue;
            if (!student.getString("student_name").contains(name)) continue;
            rows.add(student);
        }
        return rows;
    }

    /** A student's checks of a date in time order, of one action or (0) of both. */
    static JSONArray checks(Backend backend, JSONObject student, String date, int action) {
        JSONArray rows = new JSONArray();
        for (Object o : backend.where("checks", "student_id", student.getString("student_id"))) {
            JSONObject check = (JSONObject) o;
            if (date.equals(check.getString("check_date")) && (action == 0 || check.getIntValue("action_type") == action)) {
                rows.add(check);
            }
        }
        rows.sort((a, b) -> ((JSONObject) a).getString("check_time").compareTo(((JSONObject) b).getString("check_time")));
        return rows;
    }

    /** A student's leaves covering a date. */
    static JSONArray leaves(Backend backend, JSONObject student, String date) {
        JSONArray rows = new JSONArray();
        for (Object o : backend.where("leaves", "student_id", student.getString("student_id"))) {
            JSONObject leave = (JSONObject) o;
            if (leave.getString("start_date").compareTo(date) <= 0 && date.compareTo(leave.getString("end_date")) <= 0) {
                rows.add(leave);
            }
        }
        return rows;
    }

    /** The student's row for one day, with its class, kindergarten, date and weekday. */
    static JSONObject day(Backend backend, JSONObject student, String date) throws Exception {
        JSONObject row = (JSONObject) student.clone();
        JSONObject clazz = backend.first("classes", "class_id", student.getString("class_id"));
        if (clazz != null) {
            row.put("class_name", clazz.getString("class_name"));
            row.put("kindergarten_id", clazz.getString("kindergarten_id"));
        }
        row.put("current_date", date);
        row.put("week", new SimpleDateFormat("EEEE", Locale.CHINA).format(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date)));
        return row;
    }
}
