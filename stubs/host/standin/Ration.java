// Part of the stand-in for the app's web API (see ApiStandIn): the location lists, the ration-kit
// applications and the pledges.
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class Ration implements ApiStandIn.Area {

    /** The stored pledges (see pledges()). */
    private static JSONArray pledges = new JSONArray();

    /**
     * The pledges _SavePledge stored, oldest first: each is the body PledgeActivity sent, as sent, plus
     * createddate (yyyy-MM-dd'T'HH:mm:ss). Keys: "Name", "Mobile", "Email", "RationKits" (the number of kits,
     * a String), "Total" (the amount, a number: kits x 600), "SubmittedUser" (the donor's user id, seqId, a
     * String), "createddate".
     */
    public static JSONArray pledges() {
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
        if (endpoint.equals("GetMasters") && type.equals("5")) {
            return myApplications(ApiStandIn.param(query, "UserID"));
        }
        if (endpoint.equals("SaveVoterDetails")) {
            return saveApplication(body);
        }
        if (endpoint.equals("_SavePledge")) {
            pledges.put(new JSONObject(body.toString()).put("createddate", ApiStandIn.now()));
            return ApiStandIn.ok(new JSONObject().put("pledgeId", String.valueOf(pledges.length())));
        }
        return null;
    }

    /**
     * GetMasters TypeId 5: the applications the user created, as objresult.complaints[] with the 20 keys
     * StatusActivity reads. "ration Status" is the name of the application's statusId; "ngO Name" is the
     * name of the verifier (role E) of the application's assembly. Dates not (yet) on the application are
     * null, those StatusActivity shows unformatted are "".
     */
    private static JSONObject myApplications(String userId) throws JSONException {
        JSONArray rows = new JSONArray();
        for (int i = 0; i < ApiStandIn.applications.length(); i++) {
            JSONObject app = ApiStandIn.applications.getJSONObject(i);
            if (!app.optString("createdby").equals(userId)) {
                continue;
            }
            String ngo = "";
            for (int u = 0; u < ApiStandIn.users.length(); u++) {
                JSONObject user = ApiStandIn.users.getJSONObject(u);
                if (user.optString("role").equals("E") && user.optString("assemblyId").equals(app.optString("ASSEMBLYID"))) {
                    ngo = user.optString("name");
                }
            }
            rows.put(new JSONObject().put("seqno", app.optString("seqno")).put("fullname", app.optString("fullname"))
                    .put("guardian", app.optString("guardianname")).put("grelation", app.optString("grelation"))
                    .put("mobileno", app.optString("mobileno"))
                    .put("ration Status", Summaries.statusName(app.optString("statusId")))
                    .put("status", app.optString("statusId")).put("ngO Name", ngo).put("trader Name", "")
                    .put("aadharfrontsidepath", app.optString("aadharfrntpath"))
                    .put("aadharbacksidepath", app.optString("aadharbacktpath"))
                    .put("profilepic", app.optString("profilepic"))
                    .put("trackingid", app.optString("trackingid"))
                    .put("createddate", app.optString("createddate"))
                    .put("verifiedDate", date(app, "verifiedDate")).put("bloDate", date(app, "bloDate"))
                    .put("finalDate", date(app, "finalDate"))
                    .put("matched Donor Date", app.optString("matchedDonorDate"))
                    .put("delivery Date", app.optString("deliveryDate"))
                    .put("payment Made Dt", app.optString("paymentDate")));
        }
        return ApiStandIn.ok(ApiStandIn.table("complaints", rows));
    }

    private static Object date(JSONObject app, String key) {
        return app.has(key) ? app.opt(key) : JSONObject.NULL;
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
        return ApiStandIn.store(ApiStandIn.applications, body, "FI", "aadharfrntpath", "aadharbacktpath", "currentbill", "profilepic");
    }
}
