/*
 * Part of the stand-in for the app's backend, which cannot be had here: its paths for start-up and login (see StubServer).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

final class CoreRoutes {

    private CoreRoutes() {
    }

    static void register(StubServer s) {
        // The work-order host's login (an OAuth token body): the password, or the certificate the
        // user got last.
        s.open("/auth/oauth/token", call -> {
            Map<String, String> data = new HashMap<>();
            data.put("access_token", s.token(login(s, call, "password")));
            return data;
        });
        // The main host's login (an OAuth token body with the tenant), under /api/<tenant>/.
        s.open("/app/oauth/token", call -> {
            Map<String, String> data = new HashMap<>();
            data.put("access_token", s.token(login(s, call, "mainPassword")));
            data.put("tenant", call.path.split("/")[1]);
            return data;
        });
        s.route("/admin/userAuth/getLastCertificate", call -> {
            String certificate = UUID.randomUUID().toString().replace("-", "");
            call.user.addProperty("certificate", certificate);
            Map<String, String> data = new HashMap<>();
            data.put("certificate", certificate);
            data.put("expireTime", String.valueOf(System.currentTimeMillis() + 30L * 24 * 3600 * 1000));
            return StubServer.ok(data);
        });
        s.route("/admin/userHome/app/getProjectId", call -> StubServer.ok(projects(s, call.user)));
        s.route("/admin/housekeeper/isHouseKeeper", call -> StubServer.ok(
                call.user.getAsJsonArray("housekeeperProjects").contains(new JsonPrimitive(String.valueOf(call.param("projectId")))) ? "1" : "0"));
        // The user's info: the seed user with its projects, without its secrets.
        s.route("/admin/userHome", call -> {
            JsonObject info = call.user.deepCopy();
            for (String secret : new String[]{"password", "mainPassword", "certificate"}) {
                info.remove(secret);
            }
            info.add("projectInfoVos", projects(s, call.user));
            return StubServer.ok(info);
        });
    }

    /** The user of the login; the main host keeps its own password (field) once it has been changed there. */
    private static JsonObject login(StubServer s, StubServer.Call call, String field) {
        JsonObject user = s.find("users", "username", String.valueOf(call.param("username")));
        String password = call.param("password");
        String certificate = call.param("certificate");
        boolean ok = user != null && (password != null
                ? password.equals(user.get(user.has(field) ? field : "password").getAsString())
                : certificate != null && certificate.equals(StubServer.text(user, "certificate")));
        if (!ok) {
            throw new StubServer.Failure(400, "用户名或密码错误");
        }
        return user;
    }

    private static JsonArray projects(StubServer s, JsonObject user) {
        JsonArray list = new JsonArray();
        for (JsonElement id : user.getAsJsonArray("projects")) {
            list.add(s.find("projects", "projectId", id.getAsString()));
        }
        return list;
    }
}
