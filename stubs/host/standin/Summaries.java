// Part of the stand-in for the app's web API (see ApiStandIn): verification and application summaries.
// GetMasters TypeId 38 (counts per status), 36 (a beneficiary's activities), 35 (the status list),
// GetBeneficiariesByUser, SaveActivities, GetApplicationSummaryByFilter and GetApplicationSummaryByFilter1.
// "For the user" (TypeId 38, GetBeneficiariesByUser) means the applications of the user's assembly
// (users[].assemblyId), or all applications when the user has none.
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

class Summaries implements ApiStandIn.Area {

    /** Status changes as SaveActivities stored them: id, voterid, statusid, comments, userid, submitteddate, attachedProof, donorId, latitude, longitude, address. */
    static JSONArray activities = new JSONArray();

    @Override
    public void reset() {
        activities = new JSONArray();
    }

    @Override
    public JSONObject answer(String endpoint, Map<String, String> query, JSONObject body) throws JSONException {
        String type = ApiStandIn.param(query, "TypeId");
        if (endpoint.equals("GetMasters") && type.equals("38")) {
            return statusCounts(forUser(ApiStandIn.param(query, "UserID")), "dashboarddtls");
        }
        if (endpoint.equals("GetMasters") && type.equals("36")) {
            return activitiesOf(ApiStandIn.param(query, "FilterId"));
        }
        if (endpoint.equals("GetMasters") && type.equals("35")) {
            JSONArray rows = new JSONArray();
            JSONArray statuses = ApiStandIn.data.getJSONArray("statuses");
            for (int i = 0; i < statuses.length(); i++) {
                rows.put(new JSONObject().put("statusId", statuses.getJSONObject(i).getString("id"))
                        .put("statusNm", statuses.getJSONObject(i).getString("name")));
            }
            return ApiStandIn.ok(ApiStandIn.table("statuslist", rows));
        }
        if (endpoint.equals("GetBeneficiariesByUser")) {
            JSONArray mine = forUser(ApiStandIn.param(query, "Userid"));
            return beneficiaries(mine, ApiStandIn.param(query, "Status"), "houseHoldDetails");
        }
        if (endpoint.equals("SaveActivities")) {
            return saveActivity(body);
        }
        if (endpoint.equals("GetApplicationSummaryByFilter") || endpoint.equals("GetApplicationSummaryByFilter1")) {
            return summary(query, endpoint.endsWith("1"));
        }
        return null;
    }

    /**
     * One application as the beneficiary lists read it (GetBeneficiariesByUser, GetApplicationSummaryByFilter,
     * GetDonorListByFilter, and SearchVoters and GetMasters TypeId 40 of other areas): every key they read with
     * getString, the status name under each name they read it by (statusnm, statusNm, rationStatus, status1) and
     * under status; JSON null (read as "null") where there is nothing.
     */
    static JSONObject beneficiaryRow(JSONObject application) throws JSONException {
        String statusId = application.optString("statusId");
        JSONObject row = new JSONObject();
        row.put("seqno", application.optString("seqno"));
        row.put("fullname", application.optString("fullname"));
        row.put("guardian", application.optString("guardianname"));
        row.put("statusId", statusId);
        row.put("statusnm", statusName(statusId));
        row.put("statusNm", statusName(statusId));
        row.put("rationStatus", statusName(statusId));
        row.put("status1", statusName(statusId));
        row.put("status", statusName(statusId));
        row.put("emailaddress", orNull(application.optString("emailaddress")));
        row.put("mobileno", orNull(application.optString("mobileno")));
        row.put("address", orNull(application.optString("ADDRESS")));
        row.put("pinCode", orNull(application.optString("PINCODE")));
        row.put("aadharfrontsidepath", orNull(application.optString("aadharfrntpath")));
        row.put("aadharbacksidepath", orNull(application.optString("aadharbacktpath")));
        row.put("profilepic", orNull(application.optString("profilepic")));
        row.put("trackingid", orNull(application.optString("trackingid")));
        row.put("createddate", orNull(application.optString("createddate")));
        row.put("bloDate", JSONObject.NULL);
        row.put("verifiedDate", orNull(changedOn(application.optString("seqno"), "2")));
        row.put("finalDate", orNull(changedOn(application.optString("seqno"), "12")));
        return row;
    }

    /** The name of a status of the data file, or "" for an unknown one. */
    static String statusName(String statusId) {
        JSONObject status = ApiStandIn.find(ApiStandIn.data.optJSONArray("statuses"), "id", statusId);
        return status == null ? "" : status.optString("name");
    }

    private static Object orNull(String value) {
        return value == null || value.isEmpty() || value.equals("null") ? JSONObject.NULL : value;
    }

    /** When the application last got that status through SaveActivities, or "". */
    private static String changedOn(String seqno, String statusId) {
        String date = "";
        for (int i = 0; i < activities.length(); i++) {
            JSONObject activity = activities.optJSONObject(i);
            if (activity.optString("voterid").equals(seqno) && activity.optString("statusid").equals(statusId)) {
                date = activity.optString("submitteddate");
            }
        }
        return date;
    }

    /** The applications of the user's assembly, or all when the user has no assembly. */
    private static JSONArray forUser(String userId) {
        JSONObject user = ApiStandIn.find(ApiStandIn.users, "seqId", userId);
        String assembly = user == null ? "" : user.optString("assemblyId");
        if (assembly.isEmpty() || assembly.equals("0")) {
            return ApiStandIn.applications;
        }
        JSONArray mine = new JSONArray();
        for (int i = 0; i < ApiStandIn.applications.length(); i++) {
            JSONObject application = ApiStandIn.applications.optJSONObject(i);
            if (application.optString("ASSEMBLYID").equals(assembly)) {
                mine.put(application);
            }
        }
        return mine;
    }

    /** objresult.name[] {statusId, status, cnt}: every status of the data file with its count among the applications. */
    private static JSONObject statusCounts(JSONArray applications, String name) throws JSONException {
        JSONArray rows = new JSONArray();
        JSONArray statuses = ApiStandIn.data.getJSONArray("statuses");
        for (int i = 0; i < statuses.length(); i++) {
            String id = statuses.getJSONObject(i).getString("id");
            rows.put(new JSONObject().put("statusId", id).put("status", statuses.getJSONObject(i).getString("name"))
                    .put("cnt", String.valueOf(count(applications, "statusId", id))));
        }
        return ApiStandIn.ok(ApiStandIn.table(name, rows));
    }

    /** objresult.name[]: beneficiary rows of the applications with that status ("0" or "": any). */
    private static JSONObject beneficiaries(JSONArray applications, String statusId, String name) throws JSONException {
        JSONArray rows = new JSONArray();
        for (int i = 0; i < applications.length(); i++) {
            JSONObject application = applications.getJSONObject(i);
            if (any(statusId) || application.optString("statusId").equals(statusId)) {
                rows.put(beneficiaryRow(application));
            }
        }
        return ApiStandIn.ok(ApiStandIn.table(name, rows));
    }

    static boolean any(String id) {
        return id == null || id.isEmpty() || id.equals("0");
    }

    /** How many objects of the list have the value under the key. */
    static int count(JSONArray list, String key, String value) {
        int count = 0;
        for (int i = 0; i < list.length(); i++) {
            if (list.optJSONObject(i).optString(key).equals(value)) {
                count++;
            }
        }
        return count;
    }

    /** GetMasters TypeId 36: objresult.activities[] of one application, oldest first. */
    private static JSONObject activitiesOf(String seqno) throws JSONException {
        JSONArray rows = new JSONArray();
        for (int i = 0; i < activities.length(); i++) {
            JSONObject activity = activities.getJSONObject(i);
            if (activity.optString("voterid").equals(seqno)) {
                JSONObject user = ApiStandIn.find(ApiStandIn.users, "seqId", activity.optString("userid"));
                JSONObject donor = ApiStandIn.find(ApiStandIn.users, "seqId", activity.optString("donorId"));
                rows.put(new JSONObject(activity.toString())
                        .put("statusnm", statusName(activity.optString("statusid")))
                        .put("userName", user == null ? JSONObject.NULL : user.optString("name"))
                        .put("donor", donor == null ? JSONObject.NULL : donor.optString("name")));
            }
        }
        return ApiStandIn.ok(ApiStandIn.table("activities", rows));
    }

    /** SaveActivities: stores the status change with its photo, place and comments and moves the application to that status. */
    private static JSONObject saveActivity(JSONObject body) throws JSONException {
        JSONObject application = ApiStandIn.find(ApiStandIn.applications, "seqno", body.optString("VoterId"));
        if (application == null) {
            return ApiStandIn.fail("-1", "Application not found");
        }
        if (statusName(body.optString("Status")).isEmpty()) {
            return ApiStandIn.fail("-1", "Please select a status");
        }
        if (body.optString("Comments").trim().isEmpty()) {
            return ApiStandIn.fail("-1", "Please enter comments");
        }
        String id = String.valueOf(activities.length() + 1);
        activities.put(new JSONObject().put("id", id).put("voterid", application.optString("seqno"))
                .put("statusid", body.optString("Status")).put("comments", body.optString("Comments"))
                .put("userid", body.optString("UserId")).put("submitteddate", ApiStandIn.now())
                .put("attachedProof", orNull(ApiStandIn.savePhoto(body.optString("FilePath"))))
                .put("donorId", body.optString("Donor", "0"))
                .put("latitude", body.optString("Latitude")).put("longitude", body.optString("Longitude"))
                .put("address", body.optString("Address")));
        application.put("statusId", body.optString("Status"));
        return ApiStandIn.ok(new JSONObject().put("id", id));
    }

    /**
     * GetApplicationSummaryByFilter[1]: the applications with that status (StatusId 0: any) counted per state
     * (StateId 0), constituency (PCID 0), assembly (AssemblyId 0) or, within an assembly, per status
     * (GetApplicationSummaryByFilter with StatusId 0); otherwise the beneficiary rows of the assembly.
     */
    private static JSONObject summary(Map<String, String> query, boolean byType) throws JSONException {
        String statusId = ApiStandIn.param(query, "StatusId");
        String state = ApiStandIn.param(query, "StateId");
        String pc = ApiStandIn.param(query, "PCID");
        String assembly = ApiStandIn.param(query, "AssemblyId");
        JSONArray chosen = new JSONArray();
        for (int i = 0; i < ApiStandIn.applications.length(); i++) {
            JSONObject application = ApiStandIn.applications.getJSONObject(i);
            if ((any(statusId) || application.optString("statusId").equals(statusId))
                    && (any(state) || application.optString("STATEID").equals(state))
                    && (any(pc) || application.optString("PCID").equals(pc))
                    && (any(assembly) || application.optString("ASSEMBLYID").equals(assembly))) {
                chosen.put(application);
            }
        }
        if (any(state)) {
            return places(chosen, "states", null, null, "STATEID", "stateName");
        }
        if (any(pc)) {
            return places(chosen, "constituencies", "stateId", state, "PCID", "pcname");
        }
        if (any(assembly)) {
            return places(chosen, "assemblies", "pcId", pc, "ASSEMBLYID", "filter");
        }
        if (!byType && any(statusId)) {
            return statusCounts(chosen, "table");
        }
        return beneficiaries(chosen, statusId, "table");
    }

    /** objresult.table[] {seqno, nameKey, cnt}: each place of the data list under the parent with its count. */
    static JSONObject places(JSONArray applications, String list, String parentKey, String parentId,
            String applicationKey, String nameKey) throws JSONException {
        JSONArray all = ApiStandIn.data.getJSONArray(list);
        JSONArray rows = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject place = all.getJSONObject(i);
            if (parentKey == null || place.getString(parentKey).equals(parentId)) {
                rows.put(new JSONObject().put("seqno", place.getString("id")).put(nameKey, place.getString("name"))
                        .put("cnt", String.valueOf(count(applications, applicationKey, place.getString("id")))));
            }
        }
        return ApiStandIn.ok(ApiStandIn.table("table", rows));
    }
}
