/*
 * Part of the backend stand-in (see Backend): the paths of one area of the app — SMS codes (kept
 * per phone in sms_codes, as an SMS gateway would send them), password and phone changes, and the
 * user's nickname and face.
 */
package stub.backend;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;

class AccountRoutes {

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(Backend backend) {
        backend.route("/Face_sendSmsCaptcha.do", call -> {
            String phone = call.param("phone_number");
            if (!phone.matches("\\d{11}")) return Backend.fail("手机号码格式错误");
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            backend.table("sms_codes").removeAll(backend.where("sms_codes", "phone_number", phone));
            JSONObject row = new JSONObject(true);
            row.put("phone_number", phone);
            row.put("smsCaptcha", code);
            backend.table("sms_codes").add(row);
            return Backend.ok(row);
        });
        backend.route("/Safe_modPassOfsms.do", call -> {
            String phone = call.param("phone_number");
            if (!takeCode(backend, phone, call.param("smsCaptcha"))) return Backend.fail("验证码错误");
            boolean director = "3".equals(call.param("roleType"));
            JSONObject person = backend.first(director ? "directors" : "teachers", "phone_number", phone);
            if (person == null) return Backend.fail("该手机号未注册");
            person.put("login_password", call.param("login_password"));
            return Backend.answer(1, "密码修改成功");
        });
        backend.route("/Safe_modPass.do", call -> {
            JSONObject person = person(backend, call);
            if (person == null) return Backend.answer(-1, "未登录");
            if (!person.getString("login_password").equals(call.param("old_password"))) return Backend.fail("原密码错误");
            person.put("login_password", call.param("new_password"));
            return Backend.answer(1, "密码修改成功");
        });
        backend.route("/Safe_modPhoneNumber.do", call -> {
            JSONObject person = person(backend, call);
            if (person == null) return Backend.answer(-1, "未登录");
            String phone = call.param("phone_number");
            if (!takeCode(backend, person.getString("phone_number"), call.param("smsCaptcha"))) return Backend.fail("验证码错误");
            if (!phone.matches("\\d{11}")) return Backend.fail("手机号码格式错误");
            if (backend.first("teachers", "phone_number", phone) != null
                    || backend.first("directors", "phone_number", phone) != null) return Backend.fail("该手机号已被使用");
            person.put("phone_number", Long.parseLong(phone));
            return Backend.answer(1, "手机号更换成功，请重新登录");
        });
        backend.route("/Safe_modUserInfo.do", call -> {
            JSONObject person = person(backend, call);
            if (person == null) return Backend.answer(-1, "未登录");
            String prefix = call.user.getIntValue("roleType") == 3 ? "directer_" : "teacher_";
            for (String field : new String[]{"nickname", "face"}) {
                if (call.params.containsKey(prefix + field)) person.put(prefix + field, call.param(prefix + field));
            }
            return Backend.answer(1, "修改成功");
        });
    }

    /** The store's record of the caller (the session keeps a copy made at login). */
    private static JSONObject person(Backend backend, Backend.Call call) {
        if (call.user == null) return null;
        if (call.user.getIntValue("roleType") == 3) {
            return backend.first("directors", "directer_id", call.user.getString("directer_id"));
        }
        return backend.first("teachers", "teacher_id", call.user.getString("teacher_id"));
    }

    /** Whether the code is the one last sent to the phone; a matching code is used up. */
    private static boolean takeCode(Backend backend, String phone, String code) {
        JSONObject sent = backend.first("sms_codes", "phone_number", phone);
        if (sent == null || code.isEmpty() || !code.equals(sent.getString("smsCaptcha"))) return false;
        backend.table("sms_codes").remove(sent);
        return true;
    }
}
