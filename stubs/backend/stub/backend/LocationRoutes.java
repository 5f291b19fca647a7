/*
 * Part of the backend stand-in (see Backend): the paths of one area of the app.
 * School buses (list, add, delete) and the watch-location service's two paths, answered from the
 * seed's watches: each watch id with its positions, newest first.
 */
package stub.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class LocationRoutes {

    static void register(Backend backend) {
        backend.route("/Class_getSchoolBusList.do", call -> {
            if (call.user == null) return Backend.answer(-1, "未登录");
            return Backend.ok(backend.where("buses", "kindergarten_id", call.user.getString("kindergarten_id")));
        });
        backend.route("/Class_addSchoolBus.do", call -> {
            if (call.user == null) return Backend.answer(-1, "未登录");
            if (call.param("school_bus_number").isEmpty() || call.param("license_plate").isEmpty()
                    || call.param("gps_id").isEmpty()) {
                return Backend.fail("请填写完整的校车信息");
            }
            String kindergarten = call.user.getString("kindergarten_id");
            for (Object row : backend.where("buses", "kindergarten_id", kindergarten)) {
                if (((JSONObject) row).getString("school_bus_number").equals(call.param("school_bus_number"))) {
                    return Backend.fail("校车编号已存在");
                }
            }
            JSONObject bus = new JSONObject(true);
            bus.put("school_bus_id", backend.nextId("buses", "school_bus_id"));
            bus.put("school_bus_number", call.param("school_bus_number"));
            bus.put("license_plate", call.param("license_plate"));
            bus.put("gps_id", call.param("gps_id"));
            bus.put("kindergarten_id", Long.parseLong(kindergarten));
            backend.table("buses").add(bus);
            return Backend.answer(1, "添加成功");
        });
        backend.route("/Class_delSchoolBus.do", call -> {
            if (call.user == null) return Backend.answer(-1, "未登录");
            JSONObject bus = backend.first("buses", "school_bus_id", call.param("school_bus_id"));
            if (bus == null) return Backend.fail("校车不存在");
            backend.table("buses").remove(bus);
            return Backend.answer(1, "删除成功");
        });
        // The watch service's codes: 10001 data, 10002 unknown watch, 10003 no position yet.
        backend.route("/User/GetLocation", call -> {
            JSONArray positions = positions(backend, call.param("watchID"));
            if (positions == null) return watchAnswer(10002, null);
            if (positions.isEmpty()) return watchAnswer(10003, null);
            JSONArray latest = new JSONArray();
            latest.add(positions.get(0));
            return watchAnswer(10001, latest);
        });
        backend.route("/User/GetHistoryDataMaps", call -> {
            JSONArray positions = positions(backend, call.param("watchID"));
            if (positions == null) return watchAnswer(10002, null);
            JSONArray found = new JSONArray();
            for (Object row : positions) {
                String time = ((JSONObject) row).getString("SysTime");
                if (!call.param("startTime").isEmpty() && time.compareTo(call.param("startTime")) < 0) continue;
                if (!call.param("endTime").isEmpty() && time.compareTo(call.param("endTime")) > 0) continue;
                found.add(row);
            }
            return found.isEmpty() ? watchAnswer(10003, null) : watchAnswer(10001, found);
        });
    }

    private static JSONArray positions(Backend backend, String watchId) {
        JSONObject watch = backend.first("watches", "watch_id", watchId);
        return watch == null ? null : watch.getJSONArray("positions");
    }

    private static JSONObject watchAnswer(int result, JSONArray data) {
        JSONObject json = new JSONObject(true);
        json.put("result", result);
        json.put("data", data == null ? new JSONArray() : data);
        return json;
    }
}
