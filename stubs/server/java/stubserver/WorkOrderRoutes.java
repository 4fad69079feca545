/*
 * Part of the stand-in for the app's backend, which cannot be had here: its paths for work orders (see StubServer), all on the seed's "workOrders".
 * A work order has: id, woCode, projectId, userId (its handler; none while it waits in the lobby),
 * woType ("1" repair or complaint, "2" plan, "3" goods, "4" service, "6" supervision),
 * woTypeDetail ("5" quality check), woTypeStr ("6" a convenience request), incidentType
 * ("repair", "cmplain", "plan"), woStatus ("01" waiting, "03" in hand, "05" done, "19" in
 * quality check, "20" closed), the texts the lists and details show (description, addr, address,
 * busName, title, contactName, contactTel, createTimeStr, timeOut, valet, planType, isDistribute,
 * isTurnWo, imgList, price, unit, totalNum, products, costs, coveredArea, decoreteStage, cost),
 * planItems / inspectionItems ({id, eq, eqName, recordHouseName, finished}), faceChecked and the
 * steps done so far (steps). woStatusStr, the buttons and isTurn are computed here.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;


final class WorkOrderRoutes {

    private WorkOrderRoutes() {
    }

    static void register(StubServer s) {
        s.route("/wo/orderEngine/selectMyWoList", call -> {
            String status = call.param("woStatus");
            return page(s, call, wo -> call.user.get("id").getAsString().equals(StubServer.text(wo, "userId"))
                    && ("99".equals(status) || String.valueOf(status).equals(StubServer.text(wo, "woStatus"))), false);
        });
        // The user's after-sales orders (marked afterSale).
        s.route("/wo/orderEngine/selectMyAfterAuditWoList", call -> page(s, call,
                wo -> call.user.get("id").getAsString().equals(StubServer.text(wo, "userId")) && "1".equals(StubServer.text(wo, "afterSale")), false));
        // The lobby: the project's orders nobody handles yet.
        s.route("/wo/orderEngine/woSaloon", call -> page(s, call,
                wo -> StubServer.text(wo, "userId") == null && "01".equals(StubServer.text(wo, "woStatus")), true));
        s.route("/analysis/indexAnalysis/appIndex", call -> {
            int receive = 0;
            int work = 0;
            int finish = 0;
            for (JsonObject wo : orders(s, call)) {
                if (call.user.get("id").getAsString().equals(StubServer.text(wo, "userId"))) {
                    receive++;
                    work += "03".equals(StubServer.text(wo, "woStatus")) ? 1 : 0;
                    finish += "05".equals(StubServer.text(wo, "woStatus")) ? 1 : 0;
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("receiveCount", receive);
            data.addProperty("workCount", work);
            data.addProperty("finishCount", finish);
            return StubServer.ok(data);
        });
        s.route("/wo/orderEngine/getWoDetailByService", call -> {
            JsonObject wo = order(s, call.param("id"));
            JsonObject detail = row(wo, false);
            detail.addProperty("isTurn", handles(wo, call) ? "1" : "0");
            detail.add("planWoVos", StubServer.arrayOrEmpty(wo, "planItems"));
            detail.add("subProductInfoList", StubServer.arrayOrEmpty(wo, "products"));
            JsonObject data = new JsonObject();
            data.add("detailInfo", detail);
            data.add("transactionList", StubServer.arrayOrEmpty(wo, "steps"));
            data.add("operateButtonList", buttons(wo, call));
            JsonArray inspections = new JsonArray();
            if (wo.has("inspectionName")) {
                JsonObject inspection = new JsonObject();
                inspection.add("name", wo.get("inspectionName"));
                inspections.add(inspection);
            }
            data.add("inspectionDetails", inspections);
            return StubServer.ok(data);
        });
        StubServer.Route operate = call -> {
            JsonObject wo = order(s, call.param("id"));
            JsonObject button = null;
            for (JsonElement e : buttons(wo, call)) {
                if (e.getAsJsonObject().get("operateId").getAsString().equals(call.param("operateId"))) {
                    button = e.getAsJsonObject();
                }
            }
            if (button == null) {
                throw new StubServer.Failure(400, "工单当前不能执行此操作");
            }
            String next = StubServer.text(button, "next");
            if (next != null) {
                wo.addProperty("woStatus", next);
            }
            if ("accept".equals(call.param("operateId"))) {
                wo.addProperty("userId", call.user.get("id").getAsString());
            }
            JsonObject step = step(wo, call, StubServer.text(button, "operateName"));
            step.addProperty("appraisalVal", call.intParam("appraisalVal", 0));
            return StubServer.ok(null);
        };
        s.route("/wo/woService/doOperateNew", operate);
        // A grab from the lists is the order's accept operation.
        s.route("/wo/woService/doAccpet", call -> {
            call.params.put("operateId", "accept");
            return operate.handle(call);
        });
        s.route("/wo/orderEngine/getAssignUserList", call -> {
            JsonObject wo = order(s, call.param("woId"));
            JsonArray users = new JsonArray();
            for (JsonElement e : s.array("users")) {
                JsonObject user = e.getAsJsonObject();
                if (member(user, wo) && !user.get("id").getAsString().equals(StubServer.text(wo, "userId"))) {
                    JsonObject item = new JsonObject();
                    item.add("id", user.get("id"));
                    item.add("name", user.get("name"));
                    users.add(item);
                }
            }
            return StubServer.ok(users);
        });
        s.route("/wo/woService/doAssign", call -> {
            JsonObject wo = order(s, call.param("id"));
            handOver(s, wo, call, "isDistribute", "指派工单");
            if ("01".equals(StubServer.text(wo, "woStatus"))) {
                wo.addProperty("woStatus", "03");
            }
            return StubServer.ok(null);
        });
        s.route("/wo/woService/doTurnWo", call -> {
            JsonObject wo = order(s, call.param("id"));
            handOver(s, wo, call, "isTurnWo", "转单");
            return StubServer.ok(null);
        });
        s.route("/wo/woService/doUpdateWo", call -> {
            JsonObject wo = order(s, call.param("id"));
            wo.addProperty("description", call.param("description"));
            step(wo, call, "修改工单");
            return StubServer.ok(null);
        });
        s.route("/wo/planWo/getPlanWoContentById", call -> items(s, call, "planItems"));
        s.route("/wo/planWo/savePlanWo", call -> saveItems(s, call, "planItems"));
        s.route("/wo/inspectionWo/getInspectionWoDetailById", call -> items(s, call, "inspectionItems"));
        s.route("/wo/inspectionWo/submitInspectionWo", call -> saveItems(s, call, "inspectionItems"));
        s.route("/tool/face/auth", call -> {
            JsonObject wo = order(s, call.param("woId"));
            wo.addProperty("faceChecked", true);
            JsonObject image = new JsonObject();
            image.addProperty("url", call.param("imgUrl"));
            JsonArray images = new JsonArray();
            images.add(image);
            step(wo, call, "人脸验证").add("imgList", images);
            return StubServer.ok(null);
        });
    }

    /** One page of the request's project's orders that the filter takes, as lobby rows or as the user's. */
    private static JsonObject page(StubServer s, StubServer.Call call, java.util.function.Predicate<JsonObject> filter, boolean lobby) {
        JsonArray list = new JsonArray();
        for (JsonObject wo : orders(s, call)) {
            if (filter.test(wo)) {
                list.add(row(wo, lobby));
            }
        }
        return StubServer.rows(list, call.intParam("page", 1), call.intParam("limit", 0));
    }

    /** The orders of the request's project, newest first. */
    private static Iterable<JsonObject> orders(StubServer s, StubServer.Call call) {
        java.util.List<JsonObject> list = s.all("workOrders", "projectId", call.param("projectId"));
        java.util.Collections.reverse(list);
        return list;
    }

    private static JsonObject order(StubServer s, String id) {
        JsonObject wo = s.find("workOrders", "id", String.valueOf(id));
        if (wo == null) {
            throw new StubServer.Failure(404, "工单不存在");
        }
        return wo;
    }

    /** A list row: the order with its status text and, in the lobby, its accept button. */
    private static JsonObject row(JsonObject wo, boolean lobby) {
        JsonObject row = wo.deepCopy();
        String status = StubServer.text(wo, "woStatus");
        String[] names = {"01", "待接单", "03", "处理中", "05", "已完成", "19", "质检中", "20", "已关闭"};
        for (int i = 0; i < names.length; i += 2) {
            if (names[i].equals(status)) {
                row.addProperty("woStatusStr", names[i + 1]);
            }
        }
        JsonArray buttons = new JsonArray();
        if (lobby) {
            buttons.add(button("accept", "接单", null, null));
        }
        row.add("operateButtonVoList", buttons);
        return row;
    }

    private static boolean handles(JsonObject wo, StubServer.Call call) {
        String status = StubServer.text(wo, "woStatus");
        return ("03".equals(status) || "19".equals(status)) && call.user.get("id").getAsString().equals(StubServer.text(wo, "userId"));
    }

    /**
     * The operations an order offers the user: accept (and assign, for assigners) while it waits;
     * its handler works it in hand ("03", "19" for quality checks); a done repair or complaint is
     * evaluated. "next" is the status an operation leads to.
     */
    private static JsonArray buttons(JsonObject wo, StubServer.Call call) {
        JsonArray list = new JsonArray();
        String type = StubServer.text(wo, "woType");
        String status = StubServer.text(wo, "woStatus");
        if ("01".equals(status)) {
            list.add(button("accept", "接单", null, "03"));
            if ("1".equals(StubServer.text(call.user, "isAssign"))) {
                list.add(button("assign", "指派", "actionType_104", null));
            }
        } else if (handles(wo, call)) {
            if ("2".equals(type) || "5".equals(StubServer.text(wo, "woTypeDetail"))) {
                list.add(button("finish", "完成", "actionType_100", "05"));
                return list;
            }
            if ("3".equals(type)) {
                list.add(button("ship", "发货", "actionType_121", null));
            } else if (!"4".equals(type)) {
                list.add(button("handle", "处理", "actionType_103", null));
                list.add(button("update", "修改", "actionType_102", null));
                if (!wo.has("faceChecked")) {
                    list.add(button("face", "人脸验证", "actionType_119", null));
                }
            }
            list.add(button("finish", "完成", null, "05"));
        } else if ("05".equals(status) && ("repair".equals(StubServer.text(wo, "incidentType")) || "cmplain".equals(StubServer.text(wo, "incidentType")))) {
            list.add(button("evaluate", "评价", "actionType_105", "20"));
        }
        return list;
    }

    private static JsonObject button(String id, String name, String actions, String next) {
        JsonObject button = new JsonObject();
        button.addProperty("operateId", id);
        button.addProperty("operateName", name);
        button.addProperty("operateType", id);
        button.addProperty("actions", actions);
        button.addProperty("next", next);
        return button;
    }

    /** Appends a step done by the user now, with the request's remark. */
    private static JsonObject step(JsonObject wo, StubServer.Call call, String name) {
        JsonObject step = new JsonObject();
        step.addProperty("currStep", name);
        step.addProperty("createTime", StubServer.now());
        step.addProperty("description", call.param("remark") != null ? call.param("remark") : call.user.get("name").getAsString());
        step.add("conTel", call.user.get("mobilePhone"));
        if (!wo.has("steps")) {
            wo.add("steps", new JsonArray());
        }
        wo.getAsJsonArray("steps").add(step);
        return step;
    }

    /** Gives the order to the chosen user of its project, marking how (flag). */
    private static void handOver(StubServer s, JsonObject wo, StubServer.Call call, String flag, String name) {
        JsonObject user = s.find("users", "id", call.param("userId"));
        wo.addProperty("userId", user.get("id").getAsString());
        wo.addProperty(flag, "1");
        step(wo, call, name + "：" + user.get("name").getAsString());
    }

    private static boolean member(JsonObject user, JsonObject wo) {
        return user.getAsJsonArray("projects").contains(wo.get("projectId"));
    }

    private static JsonObject items(StubServer s, StubServer.Call call, String key) {
        JsonObject wo = order(s, call.param("id"));
        return StubServer.ok(StubServer.arrayOrEmpty(wo, key));
    }

    /** Marks the order's items in the body's itemIds finished, the others not. */
    private static JsonObject saveItems(StubServer s, StubServer.Call call, String key) {
        JsonObject wo = order(s, call.param("id"));
        JsonArray ids = call.json.getAsJsonObject().getAsJsonArray("itemIds");
        for (JsonElement e : wo.getAsJsonArray(key)) {
            JsonObject item = e.getAsJsonObject();
            item.addProperty("finished", ids.contains(item.get("id")));
        }
        return StubServer.ok(null);
    }
}
