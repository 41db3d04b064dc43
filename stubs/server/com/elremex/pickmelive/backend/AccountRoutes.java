/*
 * Backend stand-in: identity verification, roles and the profile.
 * A verification (personal, landlord, estate brand / agency) is reviewed at once by rule, as the
 * platform's staff would: it passes when both ID pictures and, for a landlord or an estate, the
 * document type and at least one certificate picture are there, every picture being a file
 * uploaded here. A pass grants the role (GENERAL, HOSTER, BRAND or AGENT) and marks its *Checked
 * field HASPASS; a failure marks it NOPASS with the reason. Either way the user gets a notice
 * (type 5, otherFlag 9 personal, 6 landlord, 7 estate).
 */
package com.elremex.pickmelive.backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class AccountRoutes {
    /** A role the user does not hold. */
    static final int ROLE_NOT_HELD = 20040;
    /** A verification that is under review or already passed. */
    static final int REVIEW_STATE = 20041;

    static final List<String> ROLES = Arrays.asList("GENERAL", "RENTER", "HOSTER", "MANAGER", "BRAND", "AGENT");
    static final List<String> HOUSE_TYPES = Arrays.asList("FWSYQZ", "GYZFZLHT", "FWMMHT", "QTFWLYZMWJ");
    static final List<String> BUILD_TYPES = Arrays.asList("YYZZ", "LPSQZM");

    private AccountRoutes() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        server.route("/jzero/zxw/user/changeRole", call -> {
            Map<String, Object> user = self(call);
            String role = call.need("role");
            if (!ROLES.contains(role)) {
                throw new ApiError(ApiError.BAD_PARAM, "未知身份 " + role);
            }
            if (!"GENERAL".equals(role) && !roles(user).contains(role)) {
                throw new ApiError(ROLE_NOT_HELD, "您还没有该身份");
            }
            user.put("currentRole", role);
            return null;
        });
        server.route("/jzero/zxw/user/generalIdentityInfoInput", call -> review(store, call, "general", null, null));
        server.route("/jzero/zxw/user/hostIdentityInfoInput", call -> review(store, call, "host", HOUSE_TYPES, "houseCertUrls"));
        server.route("/jzero/zxw/user/buildIdentityInfoInput", call -> review(store, call, "build", BUILD_TYPES, "licenseUrls"));
        server.route("/jzero/zxw/user/updateNick", call -> {
            Map<String, Object> user = self(call);
            String nickName = call.str("nickName").trim();
            if (nickName.isEmpty()) {
                throw new ApiError(ApiError.BAD_PARAM, "请输入昵称");
            }
            user.put("nickName", nickName);
            return null;
        });
        server.route("/jzero/zxw/user/updateHead", call -> {
            Map<String, Object> user = self(call);
            if (!uploaded(store, call.need("userHead"))) {
                throw new ApiError(ApiError.BAD_PARAM, "头像未上传");
            }
            user.put("userHead", call.str("userHead"));
            return null;
        });
    }

    /** The caller, who must be the user the request names. */
    private static Map<String, Object> self(Call call) {
        Map<String, Object> user = call.user();
        if (Rows.asLong(call.need("userId")) != Rows.asLong(user.get("id"))) {
            throw new ApiError(HosterRoutes.NOT_YOURS, "无权操作");
        }
        return user;
    }

    private static List<String> roles(Map<String, Object> user) {
        return Arrays.asList(Rows.asString(user.get("userRoles")).split(","));
    }

    private static boolean uploaded(Store store, Object url) {
        return url != null && store.first("files", row -> url.equals(row.get("url"))) != null;
    }

    /**
     * Takes a verification of the kind ("general", "host", "build"): types and certificates name
     * the document types and the picture list a landlord or an estate must send (null for a
     * person).
     */
    private static Object review(Store store, Call call, String kind, List<String> types, String certificates) {
        Map<String, Object> user = self(call);
        String status = Rows.asString(user.get(kind + "Checked"));
        if ("CHECKING".equals(status) || "HASPASS".equals(status)) {
            throw new ApiError(REVIEW_STATE, "CHECKING".equals(status) ? "您的身份审核中" : "您已通过该认证");
        }
        List<String> missing = new ArrayList<>();
        if (!uploaded(store, call.params.get("idFrontUrl"))) {
            missing.add("身份证正面照片");
        }
        if (!uploaded(store, call.params.get("idBackUrl"))) {
            missing.add("身份证反面照片");
        }
        List<Object> pictures = certificates == null ? new ArrayList<>() : call.list(certificates);
        String role = "general".equals(kind) ? "GENERAL" : "host".equals(kind) ? "HOSTER" : call.str("userRole");
        if (types != null) {
            if (!types.contains(call.str("type"))) {
                missing.add("证明类型");
            }
            if (pictures.isEmpty() || !pictures.stream().allMatch(url -> uploaded(store, url))) {
                missing.add("host".equals(kind) ? "房产证明图片" : "营业执照或授权证明图片");
            }
            if ("build".equals(kind) && !"BRAND".equals(role) && !"AGENT".equals(role)) {
                missing.add("商家类型");
            }
        }
        user.put("idFrontImg", call.str("idFrontUrl"));
        user.put("idBackImg", call.str("idBackUrl"));
        if ("host".equals(kind)) {
            List<Map<String, Object>> certs = new ArrayList<>();
            pictures.forEach(url -> certs.add(Rows.of("houseCertImg", url, "type", call.str("type"))));
            user.put("zfCertificate", certs);
        } else if ("build".equals(kind)) {
            List<Map<String, Object>> certs = new ArrayList<>();
            pictures.forEach(url -> certs.add(Rows.of("licenseUrl", url, "type", call.str("type"))));
            user.put("lpCertificate", certs);
        }
        boolean pass = missing.isEmpty();
        String reason = pass ? "" : "审核未通过，请补充：" + String.join("、", missing);
        user.put(kind + "Checked", pass ? "HASPASS" : "NOPASS");
        user.put(kind + "RejectReason", reason);
        if (pass && !roles(user).contains(role)) {
            String roles = Rows.asString(user.get("userRoles"));
            user.put("userRoles", roles.isEmpty() ? role : roles + "," + role);
        }
        String name = "general".equals(kind) ? "个人认证" : "host".equals(kind) ? "房东认证" : "楼盘认证";
        int flag = "general".equals(kind) ? 9 : "host".equals(kind) ? 6 : 7;
        store.notify(user.get("id"), "5", pass ? "审核通过" : "审核未通过", name + (pass ? "已通过审核" : reason),
                Rows.of("otherFlag", flag, "ywId", Rows.asString(user.get("id")), "checkStatus", user.get(kind + "Checked")));
        return null;
    }
}
