/*
 * Part of the stand-in for the app's backend, which cannot be had here: its paths for rectification and inspection (see StubServer): the records
 * ("rectifyRecords", which hold ids; names are looked up in "classifications", "blocks",
 * "publicAreas", "responsibles", "users" and "projects"), their statistics, the rectification and
 * the new inspection, the classification tree, the responsible persons, the panoramas
 * ("gardenImgs") and the project's space tree (built from "blocks" and "publicAreas"). Images the
 * seed names by file are files in stubs/server/, served by upload URL.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class RectifyRoutes {

    private RectifyRoutes() {
    }

    static void register(StubServer s) {
        s.route("/wo/bizRectifyEntering/getAppRectifyList", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject record : filter(s, call)) {
                list.add(view(s, record));
            }
            return StubServer.rows(list, call.intParam("page", 1), call.intParam("limit", 10));
        });
        // The whole body is the statistics
        s.route("/wo/bizRectifyEntering/getAppRectifyStat", call -> {
            JsonObject stat = StubServer.ok(null);
            List<JsonObject> list = filter(s, call);
            int finished = 0, redLine = 0;
            for (JsonObject record : list) {
                finished += "1".equals(StubServer.text(record, "rectifyStatus")) ? 1 : 0;
                redLine += "1".equals(StubServer.text(record, "isRedLine")) ? 1 : 0;
            }
            stat.addProperty("total", list.size());
            stat.addProperty("waitNum", list.size() - finished);
            stat.addProperty("finishNum", finished);
            stat.addProperty("redLineNum", redLine);
            return stat;
        });
        s.route("/wo/bizRectifyEntering/getAppRectifyInfo", call -> StubServer.ok(view(s, record(s, call.param("id")))));
        s.route("/wo/bizRectifyEntering/createRectifyResult", call -> {
            JsonObject record = record(s, call.param("id"));
            if (!"0".equals(StubServer.text(record, "rectifyStatus"))) {
                throw new StubServer.Failure(400, "该记录已整改");
            }
            JsonObject body = call.json.getAsJsonObject();
            record.addProperty("rectifyStatus", "1");
            record.addProperty("executeUserId", call.param("executeUserId"));
            record.addProperty("executeDate", StubServer.now());
            record.add("resultVo", StubServer.arrayOrEmpty(body, "contentParam"));
            record.add("resultImgList", StubServer.arrayOrEmpty(body, "imgList"));
            return StubServer.ok(null);
        });
        s.route("/wo/bizRectifyEntering/createEnteringCheck", call -> {
            JsonObject body = call.json.getAsJsonObject();
            JsonObject record = new JsonObject();
            int n = s.array("rectifyRecords").size() + 1;
            record.addProperty("id", "r" + n);
            record.addProperty("rectifyCode", "ZG" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + n);
            record.addProperty("projectId", call.param("projectId"));
            record.addProperty("threeClassifyId", call.param("classifyThreeId"));
            record.addProperty("houseId", call.param("houseId"));
            record.addProperty("responsibleId", call.param("responsibleId"));
            record.addProperty("enteringUserId", call.user.get("id").getAsString());
            record.addProperty("enteringDate", StubServer.now());
            record.addProperty("isCheck", call.param("isCheck"));
            record.addProperty("isRedLine", call.param("isRedLine"));
            record.addProperty("rectifyStatus", "0");
            record.add("contentVo", StubServer.arrayOrEmpty(body, "contentParam"));
            record.add("imgList", StubServer.arrayOrEmpty(body, "imgList"));
            record.addProperty("pointImg", call.param("pointImg"));
            s.array("rectifyRecords").add(record);
            return StubServer.ok(null);
        });
        s.route("/wo/bizRectifyEntering/getClassifyTree", call -> StubServer.ok(s.array("classifications")));
        s.route("/wo/bizRectifyEntering/getManagerList", call -> StubServer.ok(s.all("responsibles", "projectId", call.param("projectId"))));
        s.route("/wo/bizRectifyEntering/getGardenImgList", call -> {
            JsonArray urls = new JsonArray();
            for (JsonObject img : s.all("gardenImgs", "projectId", call.param("projectId"))) {
                urls.add(image(s, StubServer.text(img, "file")));
            }
            return StubServer.ok(urls);
        });
        // The id of the last record of the classification (and house, when given)
        s.route("/wo/bizRectifyEntering/getIsRectifyRecord", call -> {
            String id = null;
            for (JsonElement e : s.array("rectifyRecords")) {
                JsonObject record = e.getAsJsonObject();
                if (matches(record, "threeClassifyId", call.param("threeClassifyId")) && matches(record, "houseId", call.param("houseId"))) {
                    id = StubServer.text(record, "id");
                }
            }
            return StubServer.ok(id);
        });
        // One root (sort "0") over the project's blocks and public areas
        s.route("/admin/space/getAllHouseList", call -> {
            JsonObject project = s.find("projects", "projectId", call.param("projectId"));
            JsonObject root = new JsonObject();
            root.addProperty("id", call.param("projectId"));
            root.addProperty("name", project == null ? "" : StubServer.text(project, "projectName"));
            root.addProperty("sort", "0");
            JsonArray children = new JsonArray();
            for (String key : new String[]{"blocks", "publicAreas"}) {
                for (JsonObject block : s.all(key, "projectId", call.param("projectId"))) {
                    children.add(space(block, "", 1));
                }
            }
            root.add("children", children);
            JsonArray tree = new JsonArray();
            tree.add(root);
            return StubServer.ok(tree);
        });
    }

    /**
     * The project's records, newest first, that match the filter. The app sends its red-line
     * choice in the isCheck slot (its two list requests have no other), so isCheck filters isRedLine.
     */
    private static List<JsonObject> filter(StubServer s, StubServer.Call call) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject record : s.all("rectifyRecords", "projectId", call.param("projectId"))) {
            if (matches(record, "threeClassifyId", call.param("threeClassifyId"))
                    && matches(record, "houseId", call.param("houseId"))
                    && matches(record, "responsibleId", call.param("responsibleId"))
                    && matches(record, "isRedLine", call.param("isCheck"))
                    && matches(record, "rectifyStatus", call.param("rectifyStatus"))) {
                list.add(0, record);
            }
        }
        return list;
    }

    private static boolean matches(JsonObject record, String field, String value) {
        return value == null || value.equals(StubServer.text(record, field));
    }

    private static JsonObject record(StubServer s, String id) {
        JsonObject record = s.find("rectifyRecords", "id", id);
        if (record == null) {
            throw new StubServer.Failure(404, "记录不存在");
        }
        return record;
    }

    /** The record with the names and labels its ids stand for. */
    private static JsonObject view(StubServer s, JsonObject record) throws java.io.IOException {
        JsonObject view = record.deepCopy();
        List<JsonObject> classify = StubServer.path(s.array("classifications"), "id", StubServer.text(record, "threeClassifyId"));
        String[] names = {"classifyName", "classifyOneName", "classifyTwoName", "classifyThreeName"};
        for (int i = 0; classify != null && i < classify.size() && i < names.length; i++) {
            view.addProperty(names[i], StubServer.text(classify.get(i), "name"));
        }
        List<JsonObject> house = StubServer.path(s.array("blocks"), "houseId", StubServer.text(record, "houseId"));
        if (house == null) {
            house = StubServer.path(s.array("publicAreas"), "houseId", StubServer.text(record, "houseId"));
        }
        StringBuilder houseName = new StringBuilder();
        for (int i = 0; house != null && i < house.size(); i++) {
            houseName.append(name(house.get(i)));
        }
        view.addProperty("houseName", houseName.toString());
        JsonObject project = s.find("projects", "projectId", StubServer.text(record, "projectId"));
        view.addProperty("projectName", project == null ? null : StubServer.text(project, "projectName"));
        JsonObject manager = s.find("responsibles", "id", StubServer.text(record, "responsibleId"));
        view.addProperty("managerName", manager == null ? null : StubServer.text(manager, "name"));
        JsonObject user = s.find("users", "id", StubServer.text(record, "enteringUserId"));
        view.addProperty("enteringUserName", user == null ? null : StubServer.text(user, "name"));
        user = s.find("users", "id", StubServer.text(record, "executeUserId"));
        view.addProperty("executeUserName", user == null ? null : StubServer.text(user, "name"));
        view.addProperty("isRedLineStr", "1".equals(StubServer.text(record, "isRedLine")) ? "是" : "否");
        view.addProperty("rectifyStatusStr", "1".equals(StubServer.text(record, "rectifyStatus")) ? "已整改" : "待整改");
        for (String key : new String[]{"imgList", "resultImgList"}) {
            if (record.has(key)) {
                JsonArray urls = new JsonArray();
                for (JsonElement img : record.getAsJsonArray(key)) {
                    urls.add(image(s, img.getAsString()));
                }
                view.add(key, urls);
            }
        }
        if (StubServer.text(record, "pointImg") != null) {
            view.addProperty("pointImg", image(s, StubServer.text(record, "pointImg")));
        }
        return view;
    }

    /** A URL as it is; a seed file name is served by upload URL. */
    private static String image(StubServer s, String name) throws java.io.IOException {
        return name.startsWith("http") ? name : s.store(name, Files.readAllBytes(Paths.get("stubs/server", name)));
    }

    /** A block-tree node as a space-tree node: id, name, full name ("_"-joined), children. */
    private static JsonObject space(JsonObject node, String parentName, int level) {
        JsonObject space = new JsonObject();
        String name = name(node);
        String nameStr = parentName.isEmpty() ? name : name.isEmpty() ? parentName : parentName + "_" + name;
        JsonArray children = new JsonArray();
        for (Map.Entry<String, JsonElement> member : node.entrySet()) {
            if (member.getKey().endsWith("Id") && !member.getKey().equals("projectId")) {
                space.addProperty("id", member.getValue().getAsString());
            } else if (member.getValue().isJsonArray()) {
                for (JsonElement child : member.getValue().getAsJsonArray()) {
                    children.add(space(child.getAsJsonObject(), nameStr, level + 1));
                }
            }
        }
        space.addProperty("name", name);
        space.addProperty("nameStr", nameStr);
        space.addProperty("sort", String.valueOf(level));
        space.add("children", children);
        return space;
    }

    /** A block-tree node's own name (blockName, buildName, ..., houseName). */
    private static String name(JsonObject node) {
        for (Map.Entry<String, JsonElement> member : node.entrySet()) {
            if (member.getKey().endsWith("Name") && member.getValue().isJsonPrimitive()) {
                return member.getValue().getAsString();
            }
        }
        return "";
    }

}
