/*
 * Backend stand-in: users, verification codes, login, passwords, uploads and feedback.
 * Passwords are kept as the MD5 text the app sends. A verification code is made per phone and
 * purpose, printed to the log (there is no SMS gateway here), valid for five minutes and used once.
 * Uploaded files are kept (table "files") and served back under the URL the upload answers.
 * Agreement texts, app versions (table "versions") and the service phone are the platform's data.
 */
package com.elremex.pickmelive.backend;

import java.util.LinkedHashMap;
import java.util.List;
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
    static final String SERVICE_PHONE = "400-800-6688";
    /** The texts Request.agreement answers, by key. */
    static final Map<String, String> AGREEMENTS = new LinkedHashMap<>();

    static {
        AGREEMENTS.put("userTerms", "用户使用条款\n\n一、本平台为租客、房东、房管与楼盘方提供房源信息发布、浏览、预订、签约与缴费服务。"
                + "\n二、用户应使用本人手机号注册并妥善保管账号与密码，因账号保管不当造成的损失由用户自行承担。"
                + "\n三、用户发布的信息应真实、合法，不得发布虚假房源或侵犯他人权益的内容。");
        AGREEMENTS.put("privacy", "用户隐私政策\n\n一、我们仅收集提供服务所必需的信息：手机号、实名认证资料、定位与上传的图片。"
                + "\n二、您的信息仅用于身份核验、房源服务与交易，未经您同意不会提供给第三方。"
                + "\n三、您可以随时在“设置”中修改密码或退出登录。");
        AGREEMENTS.put("userService", "用户服务协议\n\n一、注册即表示您同意按本协议使用平台的租房、签约与缴费服务。"
                + "\n二、平台对房源信息进行审核，但不对房东与租客之间的线下行为承担责任。"
                + "\n三、租金及费用通过平台支付，退租与退款按双方合同约定处理。");
        AGREEMENTS.put("importanceTip", "重要提示：签约前请仔细核对房屋信息、租期与费用，确认无误后再签署合同。");
        AGREEMENTS.put("pandal", "签约须知：合同一经双方签署即生效，请按约定时间缴纳租金。");
        AGREEMENTS.put("miao", "签约说明：电子合同与纸质合同具有同等法律效力，签约后可在“我的合同”中查看。");
        AGREEMENTS.put("activity", "活动说明：抢单成功后订金抵扣首月租金，未抢中全额退回。");
    }

    private UserRoutes() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        store.insert("versions", Rows.of("type", "android", "versionName", "1.0", "downloadUrl", ""));
        server.route("/jzero/zxw/user/getVerifyCode", call -> {
            String phone = call.need("userPhone");
            if (!phone.matches("1[3-9]\\d{9}")) {
                throw new ApiError(ApiError.BAD_PARAM, "手机号格式不正确");
            }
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
        server.route("/jzero/zxw/user/updatePwd", call -> {
            String phone = call.need("userPhone");
            if (!call.need("userPwd").equals(call.need("confirmPwd"))) {
                throw new ApiError(ApiError.BAD_PARAM, "两次密码不一致");
            }
            Map<String, Object> user = byPhone(store, phone);
            if (user == null) {
                throw new ApiError(UNKNOWN_PHONE, "该手机号未注册");
            }
            useCode(store, phone, call.need("verifyCode"));
            user.put("userPwd", call.str("userPwd"));
            return info(user);
        });
        server.route("/jzero/zxw/user/agreement", call -> {
            String content = AGREEMENTS.get(call.need("key"));
            if (content == null) {
                throw new ApiError(ApiError.NO_DATA, "暂无内容");
            }
            return Rows.of("agreement", Rows.of("amKey", call.str("key"), "content", content));
        });
        server.route("/jzero/zf/index/getLeastVersion", call -> {
            String type = call.need("type");
            List<Map<String, Object>> versions = store.find("versions", row -> type.equals(row.get("type")));
            if (versions.isEmpty()) {
                throw new ApiError(ApiError.NO_DATA, "暂无版本信息");
            }
            Map<String, Object> newest = versions.get(versions.size() - 1);
            return Rows.of("versionName", newest.get("versionName"), "downloadUrl", newest.get("downloadUrl"));
        });
        server.route("/jzero/index/search/zhuxuanwoInfo", call -> Rows.of("phone", SERVICE_PHONE));
        server.route("/jzero/zxw/fdfs/upload/file", call -> {
            Map<String, Object> user = call.user();
            if (call.upload == null || call.upload.bytes.length == 0) {
                throw new ApiError(ApiError.BAD_PARAM, "请选择文件");
            }
            String url = server.saveFile(call.upload.fileName, call.upload.bytes);
            store.insert("files", Rows.of("url", url, "fileName", call.upload.fileName, "userId", user.get("userId")));
            return Rows.of("url", url);
        });
        server.route("/jzero/zxw/fdfs/delete/file", call -> {
            String url = call.need("file");
            call.user();
            if (!store.table("files").removeIf(row -> url.equals(row.get("url")))) {
                throw new ApiError(ApiError.NO_DATA, "文件不存在");
            }
            return Rows.of("url", url);
        });
        server.route("/jzero/zxw/user/userFeedback", call -> {
            Map<String, Object> user = call.user();
            String content = call.str("content").trim();
            if (content.isEmpty()) {
                throw new ApiError(ApiError.BAD_PARAM, "请输入反馈内容");
            }
            List<Object> pictures = call.list("backImgUrls");
            for (Object url : pictures) {
                if (store.first("files", row -> row.get("url").equals(url)) == null) {
                    throw new ApiError(ApiError.BAD_PARAM, "图片未上传");
                }
            }
            store.insert("feedback", Rows.of("userId", user.get("userId"), "content", content,
                    "backImgUrls", pictures, "createdTime", Rows.now()));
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
