// Part of the stand-in for the app's web API (see ApiStandIn): the donors' needy lists, their remaining
// kits, the beneficiaries they choose (SaveDonorMapping) and their chosen beneficiaries.
// "Needy" = a stored application that no donor has taken yet. Pledges are the Ration area's (_SavePledge).
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

class Donors implements ApiStandIn.Area {

    /** The mappings SaveDonorMapping stored: {DonorId, seqno (the application's), createddate}. */
    static JSONArray mappings = new JSONArray();

    /** The status an application gets when a donor takes it (api-data.json statuses). */
    private static final String DONOR_ASSIGNED = "11";

    @Override
    public void reset() {
        mappings = new JSONArray();
    }

    @Override
    public JSONObject answer(String endpoint, Map<String, String> query, JSONObject body) throws JSONException {
        if (endpoint.equals("GetDonorListByFilter")) {
            return needy(ApiStandIn.param(query, "StateId"), ApiStandIn.param(query, "PCID"), ApiStandIn.param(query, "AssemblyId"));
        }
        if (endpoint.equals("GetDonorReminingKits")) {
            JSONObject row = new JSONObject().put("remainingkits", String.valueOf(remainingKits(body.optString("DonorId"))));
            return ApiStandIn.ok(ApiStandIn.table("user", new JSONArray().put(row)));
        }
        if (endpoint.equals("SaveDonorMapping")) {
            return map(body.optString("DonorId"), body.optString("VoterList"));
        }
        if (endpoint.equals("GetMasters") && ApiStandIn.param(query, "TypeId").equals("40")) {
            return chosen(ApiStandIn.param(query, "UserID"));
        }
        return null;
    }

    /**
     * GetDonorListByFilter: the needy applications counted per state (all ids 0: seqno, stateName, cnt), per
     * constituency of a state (seqno, pcname, cnt), per assembly of a constituency (seqno, filter, cnt), or the
     * needy applications of an assembly (beneficiary rows), all in objresult.table.
     */
    private static JSONObject needy(String stateId, String pcId, String assemblyId) throws JSONException {
        JSONArray needy = new JSONArray();
        for (int i = 0; i < ApiStandIn.applications.length(); i++) {
            JSONObject application = ApiStandIn.applications.getJSONObject(i);
            if (isNeedy(application)) {
                needy.put(application);
            }
        }
        if (!Summaries.any(assemblyId)) {
            JSONArray rows = new JSONArray();
            for (int i = 0; i < needy.length(); i++) {
                if (needy.getJSONObject(i).optString("ASSEMBLYID").equals(assemblyId)) {
                    rows.put(Summaries.beneficiaryRow(needy.getJSONObject(i)));
                }
            }
            return ApiStandIn.ok(ApiStandIn.table("table", rows));
        }
        if (Summaries.any(stateId)) {
            return Summaries.places(needy, "states", null, null, "STATEID", "stateName");
        }
        if (Summaries.any(pcId)) {
            return Summaries.places(needy, "constituencies", "stateId", stateId, "PCID", "pcname");
        }
        return Summaries.places(needy, "assemblies", "pcId", pcId, "ASSEMBLYID", "filter");
    }

    private static boolean isNeedy(JSONObject application) {
        return ApiStandIn.find(mappings, "seqno", application.optString("seqno")) == null;
    }

    /** The kits the donor pledged (Ration's _SavePledge bodies, SubmittedUser and RationKits) less the beneficiaries taken. */
    private static int remainingKits(String donorId) throws JSONException {
        int kits = 0;
        JSONArray pledges = Ration.pledges();
        for (int i = 0; i < pledges.length(); i++) {
            JSONObject pledge = pledges.getJSONObject(i);
            if (pledge.optString("SubmittedUser").equals(donorId)) {
                try {
                    kits += Integer.parseInt(pledge.optString("RationKits").trim());
                } catch (NumberFormatException e) {
                    // not a number of kits: counts for nothing
                }
            }
        }
        for (int i = 0; i < mappings.length(); i++) {
            if (mappings.getJSONObject(i).optString("DonorId").equals(donorId)) {
                kits--;
            }
        }
        return kits;
    }

    /** SaveDonorMapping: the donor takes the needy application seqno; refused without kits left or when it is taken. */
    private static JSONObject map(String donorId, String seqno) throws JSONException {
        JSONObject application = ApiStandIn.find(ApiStandIn.applications, "seqno", seqno);
        if (remainingKits(donorId) <= 0) {
            return ApiStandIn.fail("-1", "You have no ration kits left to donate. Please pledge more kits first.");
        }
        if (application == null || !isNeedy(application)) {
            return ApiStandIn.fail("-1", "This beneficiary is no longer waiting for a donor.");
        }
        mappings.put(new JSONObject().put("DonorId", donorId).put("seqno", seqno).put("createddate", ApiStandIn.now()));
        application.put("statusId", DONOR_ASSIGNED);
        return ApiStandIn.ok(new JSONObject().put("seqno", seqno));
    }

    /** GetMasters TypeId 40: the donor's chosen beneficiaries, objresult.vDetails, status name under status1. */
    private static JSONObject chosen(String donorId) throws JSONException {
        JSONArray rows = new JSONArray();
        for (int i = 0; i < mappings.length(); i++) {
            JSONObject mapping = mappings.getJSONObject(i);
            JSONObject application = ApiStandIn.find(ApiStandIn.applications, "seqno", mapping.optString("seqno"));
            if (mapping.optString("DonorId").equals(donorId) && application != null) {
                rows.put(Summaries.beneficiaryRow(application));
            }
        }
        return ApiStandIn.ok(ApiStandIn.table("vDetails", rows));
    }
}
