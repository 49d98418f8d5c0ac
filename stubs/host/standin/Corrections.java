// Part of the stand-in for the app's web API (see ApiStandIn): voter-ID corrections, pension applications
// and the polling-booth lists counted from them.
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

class Corrections implements ApiStandIn.Area {

    /** CorrectionVoterDetails bodies as sent, photos replaced by their URLs, plus seqno, statusId, createddate, trackingid. */
    static JSONArray corrections = new JSONArray();
    /** SavePensionDetails bodies as sent, plus seqno, statusId, createddate. */
    static JSONArray pensions = new JSONArray();

    @Override
    public void reset() {
        corrections = new JSONArray();
        pensions = new JSONArray();
    }

    @Override
    public JSONObject answer(String endpoint, Map<String, String> query, JSONObject body) throws JSONException {
        String type = ApiStandIn.param(query, "TypeId");
        String user = ApiStandIn.param(query, "UserID");
        if (endpoint.equals("CorrectionVoterDetails")) {
            return ApiStandIn.store(corrections, body, "VC", "voterfronttpath", "aadharfrntpath", "aadharbacktpath", "profilepic",
                    "fullnamepath", "guardiannamepath");
        }
        if (endpoint.equals("SavePensionDetails")) {
            return ApiStandIn.store(pensions, body, null);
        }
        if (endpoint.equals("GetMasters") && type.equals("41")) {
            return userCorrections(user);
        }
        if (endpoint.equals("GetMasters") && (type.equals("42") || type.equals("43"))) {
            return booths(user, type.equals("42"));
        }
        return null;
    }

    /** GetMasters TypeId 41 (FilterId: the dashboard's Type, "1"): objresult.corrections[] of the user, newest first, with the status name. */
    private static JSONObject userCorrections(String user) throws JSONException {
        JSONArray rows = new JSONArray();
        for (int i = corrections.length() - 1; i >= 0; i--) {
            JSONObject c = corrections.getJSONObject(i);
            if (c.optString("createdby").equals(user)) {
                rows.put(new JSONObject().put("seqno", c.getString("seqno"))
                        .put("linkedvoterid", c.optString("linkedvoterid")).put("fullname", c.optString("fullname"))
                        .put("checktype", c.optString("checktype")).put("status", Summaries.statusName(c.getString("statusId")))
                        .put("createddate", c.getString("createddate")).put("trackingid", c.getString("trackingid")));
            }
        }
        return ApiStandIn.ok(ApiStandIn.table("corrections", rows));
    }

    /**
     * GetMasters TypeId 42 / 43: objresult.boothDetails[] {pbno, pbname, count} for the booths of the user's
     * assembly. The stored records carry an assembly, not a booth, so each booth counts its assembly's:
     * missing voters = correction requests for that assembly; probable pensioners = pension applications
     * made by users of that assembly.
     */
    private static JSONObject booths(String user, boolean missingVoters) throws JSONException {
        String assembly = assemblyOf(user);
        JSONArray stored = missingVoters ? corrections : pensions;
        int count = 0;
        for (int j = 0; j < stored.length(); j++) {
            JSONObject item = stored.getJSONObject(j);
            if (missingVoters ? item.optString("assemblyid").equals(assembly) : assembly.equals(assemblyOf(item.optString("createdby")))) {
                count++;
            }
        }
        JSONArray booths = ApiStandIn.data.getJSONArray("booths");
        JSONArray rows = new JSONArray();
        for (int i = 0; i < booths.length(); i++) {
            JSONObject booth = booths.getJSONObject(i);
            if (booth.getString("assemblyId").equals(assembly)) {
                rows.put(new JSONObject().put("pbno", booth.getString("number")).put("pbname", booth.getString("name"))
                        .put(missingVoters ? "missingvoters" : "pensioners", String.valueOf(count)));
            }
        }
        return ApiStandIn.ok(ApiStandIn.table("boothDetails", rows));
    }

    /** The assemblyId of a user, "" for an unknown one. */
    private static String assemblyOf(String seqId) {
        JSONObject user = ApiStandIn.find(ApiStandIn.users, "seqId", seqId);
        return user == null ? "" : user.optString("assemblyId");
    }
}
