// Part of the stand-in for the app's web API (see ApiStandIn): the location lists and the ration-kit
// applications.
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

class Ration implements ApiStandIn.Area {

    /** The _SavePledge bodies as PledgeActivity sends them (Name, Mobile, Email, RationKits, Total, SubmittedUser). */
    static JSONArray pledges = new JSONArray();

    /** The stored pledges, read by Donors for a donor's remaining kits. */
    static JSONArray pledges() {
        return pledges;
    }

    @Override
    public void reset() {
        pledges = new JSONArray();
    }

    @Override
    public JSONObject answer(String endpoint, Map<String, String> query, JSONObject body) throws JSONException {
        String type = ApiStandIn.param(query, "TypeId");
        String filter = ApiStandIn.param(query, "FilterId");
        if (endpoint.equals("GetMasters") && type.equals("9")) {
            return places("states", null, null, "stateID", "stateName");
        }
        if (endpoint.equals("GetMasters") && type.equals("11")) {
            return places("constituencies", "stateId", filter, "pcid", "pcName");
        }
        if (endpoint.equals("GetMasters") && type.equals("10")) {
            return places("assemblies", "pcId", filter, "assemblyId", "assemblyName");
        }
        if (endpoint.equals("SaveVoterDetails")) {
            return saveApplication(body);
        }
        return null;
    }

    /** GetMasters TypeId 9, 11, 10: objresult.state[] {idKey, nameKey} of the data list, those under the parent only. */
    private static JSONObject places(String list, String parentKey, String parentId, String idKey, String nameKey) throws JSONException {
        JSONArray all = ApiStandIn.data.getJSONArray(list);
        JSONArray rows = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject place = all.getJSONObject(i);
            if (parentKey == null || place.getString(parentKey).equals(parentId)) {
                rows.put(new JSONObject().put(idKey, place.getString("id")).put(nameKey, place.getString("name")));
            }
        }
        return ApiStandIn.ok(ApiStandIn.table("state", rows));
    }

    /** SaveVoterDetails: stores the application; a mobile number already applied with gets status -100. */
    private static JSONObject saveApplication(JSONObject body) throws JSONException {
        String mobile = body.optString("mobileno");
        if (ApiStandIn.find(ApiStandIn.applications, "mobileno", mobile) != null) {
            JSONObject answer = ApiStandIn.fail("-100", "Duplicate record");
            answer.put("objresult", ApiStandIn.table("table", new JSONArray().put(new JSONObject().put("duplicaterecord", "-100"))));
            return answer;
        }
        JSONObject application = new JSONObject(body.toString());
        for (String photo : new String[] {"aadharfrntpath", "aadharbacktpath", "currentbill", "profilepic"}) {
            application.put(photo, ApiStandIn.savePhoto(body.optString(photo)));
        }
        String seqno = String.valueOf(ApiStandIn.applications.length() + 1);
        application.put("seqno", seqno).put("statusId", "1").put("createddate", ApiStandIn.now())
                .put("trackingid", "FI" + (1000 + ApiStandIn.applications.length() + 1));
        ApiStandIn.applications.put(application);
        return ApiStandIn.ok(new JSONObject().put("seqno", seqno));
    }
}
