/*
 * Part of the stand-in for the app's backend, which cannot be had here: its paths for the Mine tab: profile edits, passwords, counts, links, the
 * verification status, work relations, the version check and the scanned codes (see StubServer).
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

final class MineRoutes {

    private MineRoutes() {
    }

    static void register(StubServer s) {
        // A user edits its own profile; the fields the body carries change.
        s.route("/admin/userHome/editUserInfo", call -> {
            for (String key : new String[]{"name", "sex", "email", "profilePhoto"}) {
                if (call.param(key) != null) {
                    call.user.addProperty(key, call.param(key));
                }
            }
            return StubServer.ok(null);
        });
        // The work-order host's password; the main host keeps the old one until changed there.
        s.route("/admin/userHome/changePassword", call -> {
            String current = changePassword(call, "password");
            if (!call.user.has("mainPassword")) {
                call.user.addProperty("mainPassword", current);
            }
            return StubServer.ok(null);
        });
        // The main host's password (/api/<tenant>/app/serverUser/changePassword).
        s.route("/app/serverUser/changePassword", call -> {
            changePassword(call, call.user.has("mainPassword") ? "mainPassword" : "password");
            return StubServer.ok(null);
        });
        // The user's orders (userId is the handler) and rectify records; the rating is the
        // average of the appraisals given in the steps of its orders.
        s.route("/wo/orderEngine/getWoSumByUserId", call -> {
            String id = call.user.get("id").getAsString();
            int[] n = new int[6];
            for (JsonObject wo : s.all("workOrders", "userId", id)) {
                n[0]++;
                n[1] += "05".equals(StubServer.text(wo, "woStatus")) ? 1 : 0;
                for (JsonElement step : StubServer.arrayOrEmpty(wo, "steps").getAsJsonArray()) {
                    int stars = step.getAsJsonObject().has("appraisalVal") ? step.getAsJsonObject().get("appraisalVal").getAsInt() : 0;
                    n[2] += stars > 0 ? 1 : 0;
                    n[3] += stars;
                }
            }
            for (JsonElement e : s.array("rectifyRecords")) {
                JsonObject record = e.getAsJsonObject();
                n[4] += id.equals(StubServer.text(record, "executeUserId")) && "1".equals(StubServer.text(record, "rectifyStatus")) ? 1 : 0;
                n[5] += id.equals(StubServer.text(record, "enteringUserId")) ? 1 : 0;
            }
            Map<String, Integer> data = new HashMap<>();
            data.put("acceptWoSum", n[0]);
            data.put("finishWoSum", n[1]);
            data.put("appraisalVal", n[2] == 0 ? 0 : Math.round((float) n[3] / n[2]));
            data.put("alreadyRectifyNum", n[4]);
            data.put("alreadyCheckNum", n[5]);
            return StubServer.ok(data);
        });
        // The survey link, naming the user.
        s.route("/admin/wjx/url", call -> StubServer.ok(
                s.state.get("soJumpUrl").getAsString() + "?uid=" + call.user.get("id").getAsString()));
        s.route("/admin/register/app/getUserInfo", call -> {
            Map<String, String> data = new HashMap<>();
            data.put("authStatus", call.user.has("authStatus") ? call.user.get("authStatus").getAsString() : "0");
            data.put("remark", StubServer.text(call.user, "authRemark"));
            return StubServer.ok(data);
        });
        // A version newer than the app's, with its APK served by this server; else no data.
        s.route("/tool/sys/checkVersion", call -> {
            JsonObject version = s.state.getAsJsonObject("version");
            if (version.get("versionCode").getAsInt() <= call.intParam("versionCode", 0)) {
                return StubServer.ok(null);
            }
            Map<String, String> data = new HashMap<>();
            data.put("versionName", version.get("versionName").getAsString());
            data.put("url", s.store(version.get("apkName").getAsString(),
                    ("APK " + version.get("versionName").getAsString()).getBytes(StandardCharsets.UTF_8)));
            return StubServer.ok(data);
        });
        // The user's work-relation invitations; accepting one moves the user to its company and project.
        s.route("/admin/userHome/findWorkRelation", call -> StubServer.ok(s.all("workRelations", "userId", call.user.get("id").getAsString())));
        s.route("/admin/userHome/updateWorkRelationStatus", call -> {
            JsonObject relation = s.find("workRelations", "id", call.param("id"));
            if (relation == null || !call.user.get("id").getAsString().equals(StubServer.text(relation, "userId"))) {
                throw new StubServer.Failure(404, "邀请不存在");
            }
            if (!"0".equals(StubServer.text(relation, "status"))) {
                throw new StubServer.Failure(400, "邀请已处理");
            }
            relation.addProperty("status", call.param("status"));
            if ("1".equals(call.param("status"))) {
                call.user.addProperty("companyName", StubServer.text(relation, "companyName"));
                call.user.getAsJsonArray("projects").add(StubServer.text(relation, "projectId"));
            }
            return StubServer.ok(null);
        });
        s.route("/wo/woService/checkQr", call -> {
            scanCode(s, "qrCode", call.param("qrCode"));
            return StubServer.ok(null);
        });
        s.route("/wo/woService/getSubInfo", call -> {
            return StubServer.ok(scanCode(s, "code", call.param("code")).get("sub"));
        });
        // Checks one use of the subscription off.
        s.route("/wo/woService/checkSub", call -> {
            for (JsonElement e : s.array("scanCodes")) {
                JsonObject sub = e.getAsJsonObject().getAsJsonObject("sub");
                if (sub.get("id").getAsString().equals(call.param("id")) && sub.get("type").getAsString().equals(call.param("type"))) {
                    int left = Integer.parseInt(sub.get("surplusNum").getAsString());
                    if (left <= 0) {
                        throw new StubServer.Failure(400, "剩余次数不足");
                    }
                    sub.addProperty("surplusNum", String.valueOf(left - 1));
                    JsonObject body = StubServer.ok(null);
                    body.addProperty("msg", "核销成功，剩余" + (left - 1) + "次");
                    return body;
                }
            }
            throw new StubServer.Failure(404, "无此订单");
        });
    }

    /** Checks the old password in the field and sets the new one; returns the old. */
    private static String changePassword(StubServer.Call call, String field) {
        String current = call.user.get(field).getAsString();
        if (!current.equals(call.param("oldPassword"))) {
            throw new StubServer.Failure(400, "旧密码错误");
        }
        call.user.addProperty(field, call.param("newPassword"));
        return current;
    }

    private static JsonObject scanCode(StubServer s, String field, String value) {
        JsonObject code = s.find("scanCodes", field, value);
        if (code == null) {
            throw new StubServer.Failure(404, "无效的二维码");
        }
        return code;
    }
}
