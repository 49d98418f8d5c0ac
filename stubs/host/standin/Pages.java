// Part of the stand-in for the app's web API (see ApiStandIn): pages, articles, reports and team.
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

class Pages implements ApiStandIn.Area {

    @Override
    public void reset() {
    }

    @Override
    public JSONObject answer(String endpoint, Map<String, String> query, JSONObject body) throws JSONException {
        if (endpoint.equals("GetMasters") && ApiStandIn.param(query, "TypeId").equals("4")) {
            return page(ApiStandIn.param(query, "FilterId"));
        }
        return null;
    }

    /** GetMasters TypeId 4: the page of the FilterId, as objresult.menuDescription[] {menuID, menuName, menuDescription}. */
    private static JSONObject page(String filterId) throws JSONException {
        JSONObject page = ApiStandIn.find(ApiStandIn.data.getJSONArray("pages"), "filterId", filterId);
        if (page == null) {
            return ApiStandIn.fail("-100", "No page found");
        }
        JSONObject row = new JSONObject().put("menuID", filterId)
                .put("menuName", page.getString("content").replaceAll("(?s)^<h3>(.*?)</h3>.*", "$1"))
                .put("menuDescription", page.getString("content"));
        return ApiStandIn.ok(ApiStandIn.table("menuDescription", new JSONArray().put(row)));
    }
}
