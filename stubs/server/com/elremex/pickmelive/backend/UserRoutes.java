/*
 * Backend stand-in: users, verification codes, login, passwords, uploads and feedback (jobs A, I).
 * Passwords are kept as the MD5 text the app sends. A verification code is made per phone and
 * purpose, printed to the log (there is no SMS gateway here), valid for five minutes and used once.
 */
package com.elremex.pickmelive.backend;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

final class UserRoutes {
    static final long CODE_LIFETIME_MS = 5 * 60 * 1000;
    /** Business codes of the user endpoints. */
    static final int WRONG_PASSWORD = 20025;
    static final int WRONG_CODE = 20026;
    static final int PHONE_TAKEN = 20027;
    static final int UNKNOWN_PHONE = 20028;

    private static final String[] PUBLIC_FIELDS = {"userId", "userPhone", "token", "wyToken", "roomId", "nickName",
            "userName", "userHead", "userRoles", "buildChecked", "generalChecked", "hostChecked", "buildDefaultChecked",
            "generalDefaultChecked", "hostDefaultChecked", "buildRejectReason", "generalRejectReason",
            "hostRejectReason", "lpCertificate", "zfCertificate", "idBackImg", "idFrontImg"};
    private static final Random RANDOM = new Random();

    private UserRoutes() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        server.route("/jzero/zxw/user/getVerifyCode", call -> {
            String phone = call.need("userPhone");
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            store.table("codes").removeIf(row -> phone.equals(row.get("userPhone")) && call.str("type").equals(row.get("type")));
            store.insert("codes", Rows.of("userPhone", phone, "type", call.str("type"), "code", code,
                    "expires", System.currentTimeMillis() + CODE_LIFETIME_MS));
            System.out.println("[backend] verification code for " + phone + " (type " + call.str("type") + "): " + code);
            return new LinkedHashMap<>();
        });
        server.route("/jzero/zxw/user/registe", call -> {
            String phone = call.need("userPhone");
            if (!call.need("userPwd").equals(call.need("confirmPwd"))) {
                throw new ApiError(ApiError.BAD_PARAM, "两次密码不一致");
            }
            if (byPhone(store, phone) != null) {
                throw new ApiError(PHONE_TAKEN, "该手机号已注册");
            }
            useCode(store, phone, call.need("verifyCode"));
            Map<String, Object> user = newUser(store, phone);
            user.put("userPwd", call.str("userPwd"));
            return info(login(user));
        });
        server.route("/jzero/zxw/user/loginByPwd", call -> {
            Map<String, Object> user = byPhone(store, call.need("userPhone"));
            if (user == null || !call.need("userPwd").equalsIgnoreCase(Rows.asString(user.get("userPwd")))) {
                throw new ApiError(WRONG_PASSWORD, "账户或密码错误");
            }
            return info(login(user));
        });
        server.route("/jzero/zxw/user/loginByCode", call -> {
            String phone = call.need("userPhone");
            useCode(store, phone, call.need("verifyCode"));
            Map<String, Object> user = byPhone(store, phone);
            if (user == null) {
                user = newUser(store, phone);
            }
            return info(login(user));
        });
        server.route("/jzero/zxw/user/getUserInfo", call -> info(call.user()));
        server.route("/jzero/zxw/user/userSetJiguangId", call -> {
            Map<String, Object> user = call.user();
            user.put("jiguangId", call.need("jiguangId"));
            return new LinkedHashMap<>();
        });
        server.route("/jzero/zxw/user/userUnSetJiguangId", call -> {
            Map<String, Object> user = store.get("users", call.need("userId"));
            if (user != null) {
                user.remove("jiguangId");
            }
            return new LinkedHashMap<>();
        });
    }

    static Map<String, Object> byPhone(Store store, String phone) {
        return store.first("users", user -> phone.equals(user.get("userPhone")));
    }

    /** Checks and uses up the newest code sent to the phone. */
    static void useCode(Store store, String phone, String code) {
        Map<String, Object> sent = store.first("codes", row -> phone.equals(row.get("userPhone")) && code.equals(row.get("code")));
        if (sent == null || Rows.asLong(sent.get("expires")) < System.currentTimeMillis()) {
            throw new ApiError(WRONG_CODE, "验证码错误或已过期");
        }
        store.table("codes").remove(sent);
    }

    static Map<String, Object> newUser(Store store, String phone) {
        Map<String, Object> user = store.insert("users", Rows.of("userPhone", phone, "nickName", "用户" + phone.substring(Math.max(0, phone.length() - 4)),
                "userRoles", "GENERAL", "wyToken", UUID.randomUUID().toString().replace("-", "")));
        user.put("userId", String.valueOf(user.get("id")));
        return user;
    }

    /** A new session token for the user. */
    static Map<String, Object> login(Map<String, Object> user) {
        user.put("token", UUID.randomUUID().toString().replace("-", ""));
        return user;
    }

    /** The user as UserInfoEntity reads it: {userInfo: {...}} without the password. */
    static Map<String, Object> info(Map<String, Object> user) {
        Map<String, Object> bean = new LinkedHashMap<>();
        for (String field : PUBLIC_FIELDS) {
            if (user.get(field) != null) {
                bean.put(field, user.get(field));
            }
        }
        return Rows.of("userInfo", bean);
    }
}
