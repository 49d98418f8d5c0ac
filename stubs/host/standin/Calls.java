// Part of the stand-in for the app's web API (see ApiStandIn): the tele-caller's numbers, calls and
// report, and the search of the stored applications.
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

class Calls implements ApiStandIn.Area {


    /** The searchable columns: the name SearchVoters sends, the label shown for it. */
    private static final String[][] COLUMNS = {
            {"Seqno", "Ration Kit Sequence No"}, {"FULLNAME", "Name"}, {"MOBILENO", "Mobile"},
            {"NEIGHBOURVOTERID", "Profession/Occuputation"}
    };

    /** Stored calls: id, mobileno, remarks, callstatus, userid, recordingproof (URL), calldate. */
    static JSONArray calls = new JSONArray();
    /** The number GetMasters TypeId 29 offered last, so a skipped number is not offered again at once. */
    static String lastOffered = "";

    @Override
    public void reset() {
        calls = new JSONArray();
        lastOffered = "";
    }

    @Override
    public JSONObject answer(String endpoint, Map<String, String> query, JSONObject body) throws JSONException {
        String type = ApiStandIn.param(query, "TypeId");
        if (endpoint.equals("GetMasters") && type.equals("29")) {
            return nextNumber();
        }
        if (endpoint.equals("GetMasters") && type.equals("26")) {
            JSONArray rows = new JSONArray();
            for (String[] column : COLUMNS) {
                rows.put(new JSONObject().put("aliasname", column[1]).put("systemcolumn", column[0]));
            }
            return ApiStandIn.ok(ApiStandIn.table("voterCloumns", rows));
        }
        if (endpoint.equals("SearchLeadNo")) {
            String mobile = ApiStandIn.param(query, "MobileNo").trim();
            for (String[] number : numbers()) {
                if (number[0].equals(mobile)) {
                    return ApiStandIn.ok(ApiStandIn.table("calling", new JSONArray().put(calling(number))));
                }
            }
            return ApiStandIn.fail("-1", "Number not found");
        }
        if (endpoint.equals("SaveCalling")) {
            return saveCall(body);
        }
        if (endpoint.equals("GetTeleCallerReport")) {
            return report(ApiStandIn.param(query, "Userid"));
        }
        if (endpoint.equals("SearchVoters")) {
            return search(query);
        }
        return null;
    }

    /** Every number to call, {mobile, id}: the applicants' mobiles (id A+seqno), then the leads (id L+n). */
    private static List<String[]> numbers() {
        List<String[]> numbers = new ArrayList<String[]>();
        List<String> seen = new ArrayList<String>();
        JSONArray apps = ApiStandIn.applications;
        for (int i = 0; i < apps.length(); i++) {
            String mobile = apps.optJSONObject(i).optString("mobileno").trim();
            if (!mobile.isEmpty() && !seen.contains(mobile)) {
                seen.add(mobile);
                numbers.add(new String[] {mobile, "A" + apps.optJSONObject(i).optString("seqno")});
            }
        }
        JSONArray leads = ApiStandIn.data.optJSONArray("leads");
        for (int i = 0; leads != null && i < leads.length(); i++) {
            String mobile = leads.optJSONObject(i).optString("mobile").trim();
            if (!mobile.isEmpty() && !seen.contains(mobile)) {
                seen.add(mobile);
                numbers.add(new String[] {mobile, "L" + (i + 1)});
            }
        }
        return numbers;
    }

    private static JSONObject calling(String[] number) throws JSONException {
        return new JSONObject().put("mobileno", number[0]).put("id", number[1]);
    }

    /** GetMasters TypeId 29: the first number not yet called after the one offered last (wrapping round). */
    private static JSONObject nextNumber() throws JSONException {
        List<String[]> open = new ArrayList<String[]>();
        for (String[] number : numbers()) {
            if (ApiStandIn.find(calls, "mobileno", number[0]) == null) {
                open.add(number);
            }
        }
        if (open.isEmpty()) {
            return ApiStandIn.fail("-1", "No numbers left to call");
        }
        int next = 0;
        for (int i = 0; i < open.size(); i++) {
            if (open.get(i)[0].equals(lastOffered)) {
                next = (i + 1) % open.size();
            }
        }
        lastOffered = open.get(next)[0];
        return ApiStandIn.ok(ApiStandIn.table("calling", new JSONArray().put(calling(open.get(next)))));
    }

    /** SaveCalling: stores the call with its status, remarks and proof photo. */
    private static JSONObject saveCall(JSONObject body) throws JSONException {
        String mobile = body.optString("MobileNo").trim();
        if (mobile.isEmpty() || mobile.equalsIgnoreCase("N/A")) {
            return ApiStandIn.fail("-1", "No number to save the call for");
        }
        String id = String.valueOf(calls.length() + 1);
        calls.put(new JSONObject().put("id", id).put("leadid", body.optString("Id")).put("mobileno", mobile)
                .put("remarks", body.optString("Remarks")).put("callstatus", body.optString("CallStatus"))
                .put("userid", body.optString("UserId"))
                .put("recordingproof", ApiStandIn.savePhoto(body.optString("RecordingProof")))
                .put("calldate", ApiStandIn.now()));
        return ApiStandIn.ok(new JSONObject().put("id", id));
    }

    /** GetTeleCallerReport: per day, the user's calls and the applications the user created, with amounts. */
    private static JSONObject report(String user) throws JSONException {
        // What a call and an application earn the caller (api-data.json "rates").
        int callRate = ApiStandIn.data.getJSONObject("rates").getInt("call");
        int applicationRate = ApiStandIn.data.getJSONObject("rates").getInt("application");
        TreeMap<String, int[]> days = new TreeMap<String, int[]>();
        for (int i = 0; i < calls.length(); i++) {
            JSONObject call = calls.getJSONObject(i);
            if (call.optString("userid").equals(user)) {
                day(days, call.optString("calldate"))[0]++;
            }
        }
        JSONArray apps = ApiStandIn.applications;
        for (int i = 0; i < apps.length(); i++) {
            JSONObject app = apps.getJSONObject(i);
            if (app.optString("createdby").equals(user)) {
                day(days, app.optString("createddate"))[1]++;
            }
        }
        int grand = 0;
        for (int[] counts : days.values()) {
            grand += counts[0] * callRate + counts[1] * applicationRate;
        }
        JSONObject employee = ApiStandIn.find(ApiStandIn.users, "seqId", user);
        String name = employee == null ? "" : employee.optString("name");
        JSONArray rows = new JSONArray();
        for (Map.Entry<String, int[]> day : days.descendingMap().entrySet()) {
            int[] counts = day.getValue();
            rows.put(new JSONObject().put("empname", name).put("transactiondate", day.getKey())
                    .put("calls", String.valueOf(counts[0]))
                    .put("callsamt", String.valueOf(counts[0] * callRate))
                    .put("applications", String.valueOf(counts[1]))
                    .put("applicationamount", String.valueOf(counts[1] * applicationRate))
                    .put("grandamount", String.valueOf(grand))
                    // Nothing records payments to callers, so nothing is paid yet.
                    .put("paidamount", "0"));
        }
        return ApiStandIn.ok(ApiStandIn.table("calling", rows));
    }

    private static int[] day(TreeMap<String, int[]> days, String date) {
        String key = date.split("T")[0];
        if (!days.containsKey(key)) {
            days.put(key, new int[2]);
        }
        return days.get(key);
    }

    /** SearchVoters: the applications whose Column holds Keyword, joined with Column1/Keyword1 by Condition. */
    private static JSONObject search(Map<String, String> query) throws JSONException {
        String condition = ApiStandIn.param(query, "Condition");
        String state = ApiStandIn.param(query, "Stateid");
        String assembly = ApiStandIn.param(query, "Assemblyid");
        JSONArray rows = new JSONArray();
        JSONArray apps = ApiStandIn.applications;
        for (int i = 0; i < apps.length(); i++) {
            JSONObject app = apps.getJSONObject(i);
            boolean first = matches(app, ApiStandIn.param(query, "Column"), ApiStandIn.param(query, "Keyword"));
            boolean second = matches(app, ApiStandIn.param(query, "Column1"), ApiStandIn.param(query, "Keyword1"));
            boolean found = condition.equalsIgnoreCase("AND") ? first && second
                    : condition.equalsIgnoreCase("OR") ? first || second : first;
            if (found && inPlace(app, "STATEID", state) && inPlace(app, "ASSEMBLYID", assembly)) {
                rows.put(Summaries.beneficiaryRow(app));
            }
        }
        return ApiStandIn.ok(ApiStandIn.table("voterDetails", rows));
    }

    /** The keyword in the column (sequence numbers whole, other columns in part, any case). */
    private static boolean matches(JSONObject app, String column, String keyword) {
        // BeneficiaryList encodes with URLEncoder, so a space arrives as "+".
        keyword = keyword.replace('+', ' ').trim().toLowerCase();
        String value = null;
        for (Iterator<String> keys = app.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (key.equalsIgnoreCase(column)) {
                value = app.optString(key).toLowerCase();
            }
        }
        if (value == null) {
            return false;
        }
        return column.equalsIgnoreCase("Seqno") ? value.equals(keyword) : value.contains(keyword);
    }

    /** "0" (or nothing) means every place. */
    private static boolean inPlace(JSONObject app, String key, String id) {
        return Summaries.any(id) || id.equals(app.optString(key));
    }
}
