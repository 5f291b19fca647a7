/*
 * Part of the backend stand-in (see Backend): the paths of one area of the app.
 * Notices: a notice row per sent notice ("notices") and a receipt row per recipient ("receipts",
 * read_yes_no "1" read / "2" unread, role_type "2" teacher / "4" a child's parents). The class
 * rosters and the teacher list the senders pick from are PickupRoutes' and ContactRoutes' paths.
 */
package stub.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;


class NoticeRoutes {

    static void register(Backend backend) {
        backend.route("/Notify_getNoticeList.do", call -> {
            if (call.user == null) return Backend.answer(-1, "未登录");
            JSONArray sent = new JSONArray();
            for (Object row : backend.where("notices", "publisher_id", userId(call.user))) {
                JSONObject notice = (JSONObject) row;
                if (notice.getString("publisher_role").equals(call.user.getString("roleType"))) sent.add(0, notice);
            }
            return Backend.ok(sent);
        });
        backend.route("/Notify_getReceiveNoticeList.do", call -> {
            if (call.user == null) return Backend.answer(-1, "未登录");
            JSONArray inbox = new JSONArray();
            for (Object row : backend.where("receipts", "sendee_id", userId(call.user))) {
                JSONObject receipt = (JSONObject) row;
                if (!receipt.getString("role_type").equals(call.user.getString("roleType"))) continue;
                JSONObject notice = (JSONObject) backend.first("notices", "notice_id", receipt.get("notice_id")).clone();
                notice.put("read_yes_no", receipt.getString("read_yes_no"));
                inbox.add(0, notice);
            }
            return Backend.ok(inbox);
        });
        backend.route("/Notify_updateRead.do", call -> {
            if (call.user == null) return Backend.answer(-1, "未登录");
            JSONObject receipt = receipt(backend, call.param("notice_id"), call.user);
            if (receipt == null) return Backend.fail("通知不存在");
            receipt.put("read_yes_no", "1");
            return Backend.ok();
        });
        backend.route("/Notify_getReceiptList.do", call -> {
            if (call.user == null) return Backend.answer(-1, "未登录");
            JSONArray rows = new JSONArray();
            for (Object row : backend.where("receipts", "notice_id", call.param("notice_id"))) {
                if (((JSONObject) row).getString("read_yes_no").equals(call.param("read_yes_no"))) rows.add(row);
            }
            return Backend.ok(rows);
        });
        backend.route("/Notify_addNotice.do", call -> {
            if (call.user == null) return Backend.answer(-1, "未登录");
            if (call.param("content").trim().isEmpty()) return Backend.fail("通知内容不能为空");
            String[] ids = call.param("sendee_id").split(",");
            String[] names = call.param("sendee_name").split(",");
            String[] roles = call.param("role_type").split(",");
            if (call.param("sendee_id").isEmpty() || ids.length != names.length || ids.length != roles.length) {
                return Backend.fail("接收人有误");
            }
            String noticeId = addNotice(backend, call.user, call.param("title"), call.param("content"));
            for (int i = 0; i < ids.length; i++) addReceipt(backend, noticeId, ids[i], names[i], roles[i]);
            return Backend.ok();
        });
        backend.route("/Notify_fullNotice.do", call -> {
            if (call.user == null) return Backend.answer(-1, "未登录");
            if (!"3".equals(call.user.getString("roleType"))) return Backend.fail("无权限");
            if (call.param("content").trim().isEmpty()) return Backend.fail("通知内容不能为空");
            String kindergarten = call.user.getString("kindergarten_id");
            String noticeId = addNotice(backend, call.user, "通知", call.param("content"));
            for (Object row : backend.where("teachers", "kindergarten_id", kindergarten)) {
                JSONObject teacher = (JSONObject) row;
                addReceipt(backend, noticeId, teacher.getString("teacher_id"), teacher.getString("teacher_name"), "2");
            }
            for (Object clazz : backend.where("classes", "kindergarten_id", kindergarten)) {
                for (Object row : backend.where("students", "class_id", ((JSONObject) clazz).get("class_id"))) {
                    JSONObject student = (JSONObject) row;
                    addReceipt(backend, noticeId, student.getString("student_id"), student.getString("student_name"), "4");
                }
            }
            return Backend.ok();
        });
    }

    /** The caller's id: a teacher's teacher_id or a director's directer_id. */
    static String userId(JSONObject user) {
        return "3".equals(user.getString("roleType")) ? user.getString("directer_id") : user.getString("teacher_id");
    }

    static JSONObject receipt(Backend backend, String noticeId, JSONObject user) {
        for (Object row : backend.where("receipts", "notice_id", noticeId)) {
            JSONObject receipt = (JSONObject) row;
            if (receipt.getString("sendee_id").equals(userId(user))
                    && receipt.getString("role_type").equals(user.getString("roleType"))) return receipt;
        }
        return null;
    }

    static String addNotice(Backend backend, JSONObject user, String title, String content) {
        boolean director = "3".equals(user.getString("roleType"));
        JSONObject notice = new JSONObject(true);
        notice.put("notice_id", String.valueOf(backend.nextId("notices", "notice_id")));
        notice.put("title", title);
        notice.put("content", content);
        notice.put("publisher_id", userId(user));
        notice.put("publisher_role", user.getString("roleType"));
        notice.put("publisher_name", director ? user.getString("directer_name") : user.getString("teacher_name"));
        notice.put("publish_time", Backend.now());
        backend.table("notices").add(notice);
        return notice.getString("notice_id");
    }

    static void addReceipt(Backend backend, String noticeId, String sendeeId, String sendeeName, String roleType) {
        JSONObject receipt = new JSONObject(true);
        receipt.put("id", String.valueOf(backend.nextId("receipts", "id")));
        receipt.put("notice_id", noticeId);
        receipt.put("sendee_id", sendeeId);
        receipt.put("sendee_name", sendeeName);
        receipt.put("role_type", roleType);
        receipt.put("read_yes_no", "2");
        backend.table("receipts").add(receipt);
    }
}
