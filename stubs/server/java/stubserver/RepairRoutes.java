/*
 * Part of the stand-in for the app's backend, which cannot be had here: its paths for repair requests and the address pickers (see StubServer):
 * incident types, the project's block tree ("blocks": blocks, buildings, units, floors, houses),
 * its public areas, the home houses, and the creation of a repair request as a work order.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

final class RepairRoutes {

    private RepairRoutes() {
    }

    static void register(StubServer s) {
        s.route("/app/house/getHomesHouses", call -> StubServer.ok(s.all("homeHouses", "projectId", call.param("projectId"))));
        s.route("/admin/spatial/getBlockAndBuildInfoListByProjectId", call -> StubServer.ok(s.all("blocks", "projectId", call.param("projectId"))));
        s.route("/admin/spatial/getPublicAreaList", call -> StubServer.ok(s.all("publicAreas", "projectId", call.param("projectId"))));
        s.route("/admin/spatial/getUnitInfoListByBuildId", call -> children(s, "buildId", call.param("buildId"), "unitInfoVos"));
        s.route("/admin/spatial/getFloorInfoListByUnitId", call -> children(s, "unitId", call.param("unitId"), "floorInfoVos"));
        s.route("/admin/spatial/getUnitInfoListByFloorId", call -> children(s, "floorId", call.param("floorId"), "houseInfoVos"));
        s.route("/wo/woService/getIncidentClassify", call -> StubServer.ok(s.all("incidentTypes", "type", call.param("incidentType"))));
        s.route("/wo/woService/createWo", call -> {
            JsonObject type = s.find("incidentTypes", "code", call.param("classifyCode"));
            // A new request waits in the lobby ("01", no handler); see WorkOrderRoutes.
            JsonObject wo = new JsonObject();
            wo.addProperty("id", "wo" + System.currentTimeMillis());
            wo.addProperty("woCode", "BX" + (s.array("workOrders").size() + 1));
            wo.addProperty("projectId", call.param("projectId"));
            wo.addProperty("woType", "1");
            wo.addProperty("incidentType", call.param("incidentType"));
            wo.addProperty("woStatus", "01");
            wo.addProperty("createTimeStr", StubServer.now());
            wo.addProperty("busName", StubServer.text(type, "name"));
            wo.addProperty("description", call.param("description"));
            wo.addProperty("houseId", call.param("houseId"));
            wo.addProperty("addr", call.param("address"));
            wo.add("contactName", call.user.get("name"));
            wo.add("contactTel", call.user.get("mobilePhone"));
            s.array("workOrders").add(wo);
            return StubServer.ok(wo.get("id").getAsString());
        });
    }

    /** The child list of the node with the id anywhere in the block tree; empty when there is none. */
    private static JsonObject children(StubServer s, String field, String id, String childKey) {
        List<JsonObject> path = StubServer.path(s.array("blocks"), field, id);
        return StubServer.ok(path == null ? new JsonArray() : StubServer.arrayOrEmpty(path.get(path.size() - 1), childKey));
    }
}
