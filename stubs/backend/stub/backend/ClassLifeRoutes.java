/*
 * Part of the backend stand-in (see Backend): the paths of one area of the app, class life:
 * course schedule, recipes, the activities feed, class albums and the file upload they publish with.
 */
package stub.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Comparator;

class ClassLifeRoutes {

    static void register(Backend backend) {
        // A week (Monday to Sunday) of the class's courses: the week of course_date, or with no
        // date the week of the class's latest course.
        backend.route("/Course_getCourseList.do", call -> Backend.ok(week(backend.where("courses", "class_id", call.param("class_id")),
                "course_date", call.param("course_date"))));
        // One day of the class's courses.
        backend.route("/Course_getCourseList2.do", call -> {
            JSONArray day = new JSONArray();
            for (Object row : backend.where("courses", "class_id", call.param("class_id"))) {
                if (((JSONObject) row).getString("course_date").equals(call.param("course_date"))) day.add(row);
            }
            return Backend.ok(day);
        });
        backend.route("/Recipe_getRecipeList.do", call -> {
            if (backend.first("kindergartens", "kindergarten_id", call.param("kindergarten_id")) == null) {
                return Backend.fail("幼儿园不存在");
            }
            return Backend.ok(week(backend.where("recipes", "kindergarten_id", call.param("kindergarten_id")),
                    "recipe_date", call.param("recipe_date")));
        });

        // The activities of a kindergarten, or of one class (with the kindergarten-wide ones), newest first.
        backend.route("/Home_getActivityList.do", call -> {
            if (call.user == null) return Backend.answer(-1, "未登录");
            String id = call.param("kindergarten_id");
            JSONArray rows = backend.where("activities", "kindergarten_id", id);
            JSONObject clazz = backend.first("classes", "class_id", id);
            if (clazz != null) {
                rows = new JSONArray();
                for (Object row : backend.where("activities", "kindergarten_id", clazz.getString("kindergarten_id"))) {
                    String classId = ((JSONObject) row).getString("class_id");
                    if (classId == null || classId.isEmpty() || classId.equals(id)) rows.add(row);
                }
            }
            return page(rows, call);
        });
        backend.route("/Home_addActivity.do", call -> {
            if (call.user == null) return Backend.answer(-1, "未登录");
            boolean director = call.user.getIntValue("roleType") == 3;
            String prefix = director ? "directer_" : "teacher_";
            JSONObject row = new JSONObject(true);
            row.put("activity_id", String.valueOf(backend.nextId("activities", "activity_id")));
            row.put("kindergarten_id", call.user.getString("kindergarten_id"));
            row.put("class_id", director ? "" : call.user.getString("class_id"));
            row.put("activity_title", call.param("activity_title"));
            row.put("activity_content", call.param("activity_content"));
            row.put("picture_url_list", pictures(call));
            row.put("publisher_id", call.user.getString(prefix + "id"));
            row.put("publisher_name", call.user.getString(prefix + "name"));
            row.put("publisher_face", call.user.getString(prefix + "face"));
            row.put("publisher_roletype", call.user.getString("roleType"));
            row.put("publish_time", Backend.now());
            backend.table("activities").add(row);
            return Backend.answer(1, "发布成功");
        });
        backend.route("/Home_deleteActivity.do", call ->
                backend.table("activities").remove(backend.first("activities", "activity_id", call.param("activity_id")))
                        ? Backend.answer(1, "删除成功") : Backend.fail("活动不存在"));

        backend.route("/Home_getAlbumList.do", call -> {
            if (call.user == null) return Backend.answer(-1, "未登录");
            return page(backend.where("albums", "class_id", call.param("class_id")), call);
        });
        backend.route("/Home_addAlbum.do", call -> {
            if (call.user == null) return Backend.answer(-1, "未登录");
            if (backend.first("classes", "class_id", call.param("class_id")) == null) return Backend.fail("班级不存在");
            JSONObject row = new JSONObject(true);
            row.put("album_id", String.valueOf(backend.nextId("albums", "album_id")));
            row.put("class_id", call.param("class_id"));
            row.put("album_title", call.param("album_title"));
            row.put("album_content", call.param("album_content"));
            row.put("picture_url_list", pictures(call));
            row.put("publish_teacher_id", call.user.getString("teacher_id"));
            row.put("publish_teacher_name", call.user.getString("teacher_name"));
            row.put("publish_teacher_face", call.user.getString("teacher_face"));
            row.put("publish_time", Backend.now());
            backend.table("albums").add(row);
            return Backend.answer(1, "发布成功");
        });
        backend.route("/Home_deleteAlbum.do", call ->
                backend.table("albums").remove(backend.first("albums", "album_id", call.param("album_id")))
                        ? Backend.answer(1, "删除成功") : Backend.fail("相册不存在"));

        // multipart/form-data: each file part is kept under /upload/… and its uri answered.
        backend.route("/File_upload.do", call -> {
            String type = call.contentType == null ? "" : call.contentType;
            int at = type.indexOf("boundary=");
            if (at < 0) return Backend.fail("没有文件");
            byte[] delimiter = ("--" + type.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
            String session = null;
            JSONArray uris = new JSONArray();
            JSONArray kept = new JSONArray();
            int start = indexOf(call.body, delimiter, 0);
            while (start >= 0) {
                int headStart = start + delimiter.length + 2;
                int next = indexOf(call.body, delimiter, headStart);
                int headEnd = indexOf(call.body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
                if (next < 0 || headEnd < 0 || headEnd > next) break;
                String head = new String(call.body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(call.body, headEnd + 4, next - 2);
                String filename = attribute(head, "filename");
                if (filename != null) {
                    String path = "/upload/" + (backend.files.size() + 1) + "_" + filename;
                    kept.add(path);
                    backend.files.put(path, content);
                    JSONObject uri = new JSONObject();
                    uri.put("uri", path);
                    uris.add(uri);
                } else if ("sessionId".equals(attribute(head, "name"))) {
                    session = new String(content, StandardCharsets.UTF_8);
                }
                start = next;
            }
            if (session == null || !backend.sessions.containsKey(session)) {
                for (Object path : kept) backend.files.remove(path);
                return Backend.answer(-1, "未登录");
            }
            return uris.isEmpty() ? Backend.fail("没有文件") : Backend.ok(uris);
        });
    }

    /** The rows of the week (Monday to Sunday) holding the date, or the latest row's week; by date. */
    private static JSONArray week(JSONArray rows, String field, String date) {
        rows.sort(Comparator.comparing(row -> ((JSONObject) row).getString(field)));
        JSONArray week = new JSONArray();
        if (rows.isEmpty()) return week;
        LocalDate day = LocalDate.parse(date.isEmpty() ? rows.getJSONObject(rows.size() - 1).getString(field) : date);
        LocalDate monday = day.with(DayOfWeek.MONDAY);
        for (Object row : rows) {
            LocalDate rowDay = LocalDate.parse(((JSONObject) row).getString(field));
            if (!rowDay.isBefore(monday) && rowDay.isBefore(monday.plusDays(7))) week.add(row);
        }
        return week;
    }

    /** Newest first, the rows from "start", "limit" of them; totalCount counts all. */
    private static JSONObject page(JSONArray rows, Backend.Call call) {
        rows.sort(Comparator.comparing((Object row) -> ((JSONObject) row).getString("publish_time")).reversed());
        int start = Math.min(Integer.parseInt(call.param("start")), rows.size());
        int end = Math.min(start + Integer.parseInt(call.param("limit")), rows.size());
        JSONObject answer = Backend.ok(new JSONArray(rows.subList(start, end)));
        answer.put("totalCount", rows.size());
        return answer;
    }

    /** The uploaded pictures' uris, comma-separated; none is null, which the lists take for no photos. */
    private static String pictures(Backend.Call call) {
        return call.param("picture_url_list").isEmpty() ? null : call.param("picture_url_list");
    }

    private static String attribute(String head, String name) {
        int at = head.indexOf(" " + name + "=\"");
        if (at < 0) return null;
        int from = at + name.length() + 3;
        return head.substring(from, head.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
