// Part of the stand-in for the app's web API (see ApiStandIn): pages, articles, reports and team.
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.imageio.ImageIO;

class Pages implements ApiStandIn.Area {

    /** The Status UpdateUserStatus last set, by user seqId ("0" = rejected from the team). */
    static final Map<String, String> userStatus = new HashMap<String, String>();

    /** Forgets the statuses and stores a small generated PNG under each article's thumbnail name. */
    @Override
    public void reset() {
        userStatus.clear();
        JSONArray articles = ApiStandIn.data.optJSONArray("articles");
        for (int i = 0; articles != null && i < articles.length(); i++) {
            String name = articles.optJSONObject(i).optString("thumbnail");
            if (!name.isEmpty()) {
                ApiStandIn.photos.put(name, png(new Color(0x40 * (i % 4), 0x80, 0xC0)));
            }
        }
    }

    @Override
    public JSONObject answer(String endpoint, Map<String, String> query, JSONObject body) throws JSONException {
        if (endpoint.equals("GetMasters") && ApiStandIn.param(query, "TypeId").equals("4")) {
            return page(ApiStandIn.param(query, "FilterId"));
        }
        if (endpoint.equals("GetMasters") && ApiStandIn.param(query, "TypeId").equals("3")) {
            return articles(ApiStandIn.param(query, "FilterId"));
        }
        if (endpoint.equals("GetBLCPerformanceRpt")) {
            return ranks(ApiStandIn.param(query, "Type"));
        }
        if (endpoint.equals("GetReportsByType")) {
            String report = ApiStandIn.param(query, "ReportID");
            String user = ApiStandIn.param(query, "Userid");
            if (report.equals("1")) {
                return perDay(user);
            }
            if (report.equals("3")) {
                return team(user);
            }
            return ApiStandIn.fail("-100", "No such report");
        }
        if (endpoint.equals("UpdateUserStatus")) {
            return updateStatus(ApiStandIn.param(query, "Userid"), ApiStandIn.param(query, "Status"));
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

    /**
     * GetMasters TypeId 3: all articles for FilterId 0, else the one with that id, as objresult.articles[]
     * {articleID, title, description, content, thumbPath (the URL the stand-in serves it at), addedOn, videoPath}.
     */
    private static JSONObject articles(String filterId) throws JSONException {
        JSONArray all = ApiStandIn.data.getJSONArray("articles");
        JSONArray rows = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject article = all.getJSONObject(i);
            if (filterId.equals("0") || article.getString("id").equals(filterId)) {
                String thumbnail = article.optString("thumbnail");
                rows.put(new JSONObject().put("articleID", article.getString("id"))
                        .put("title", article.getString("title"))
                        .put("description", article.getString("description"))
                        .put("content", article.getString("content"))
                        .put("thumbPath", thumbnail.isEmpty() ? "" : ApiStandIn.photoUrl(thumbnail))
                        .put("addedOn", article.getString("date"))
                        .put("videoPath", article.optString("video")));
            }
        }
        if (rows.length() == 0) {
            return ApiStandIn.fail("-100", "No article found");
        }
        return ApiStandIn.ok(ApiStandIn.table("articles", rows));
    }

    /**
     * GetBLCPerformanceRpt: the applications counted per user and per area of the application (Type 1 state,
     * 2 assembly, 3 constituency), most first, as objresult.userDetails[] {username, spa (the area's name), totalApplied}.
     */
    private static JSONObject ranks(String type) throws JSONException {
        String key;
        String list;
        if (type.equals("1")) {
            key = "STATEID";
            list = "states";
        } else if (type.equals("2")) {
            key = "ASSEMBLYID";
            list = "assemblies";
        } else if (type.equals("3")) {
            key = "PCID";
            list = "constituencies";
        } else {
            return ApiStandIn.fail("-100", "No such report type");
        }
        Map<List<String>, Integer> counts = new LinkedHashMap<List<String>, Integer>();
        for (int i = 0; i < ApiStandIn.applications.length(); i++) {
            JSONObject application = ApiStandIn.applications.getJSONObject(i);
            counts.merge(List.of(application.optString("createdby"), application.optString(key)), 1, Integer::sum);
        }
        List<Map.Entry<List<String>, Integer>> ranked = new ArrayList<Map.Entry<List<String>, Integer>>(counts.entrySet());
        ranked.sort((a, b) -> b.getValue() - a.getValue());
        JSONArray rows = new JSONArray();
        for (Map.Entry<List<String>, Integer> entry : ranked) {
            JSONObject user = ApiStandIn.find(ApiStandIn.users, "seqId", entry.getKey().get(0));
            JSONObject area = ApiStandIn.find(ApiStandIn.data.getJSONArray(list), "id", entry.getKey().get(1));
            rows.put(new JSONObject().put("username", user == null ? "" : user.getString("name"))
                    .put("spa", area == null ? "" : area.getString("name"))
                    .put("totalApplied", String.valueOf(entry.getValue())));
        }
        return ApiStandIn.ok(ApiStandIn.table("userDetails", rows));
    }

    /** GetReportsByType ReportID 1: the user's applications counted per day, newest first, as objresult.reportDetails[] {transactiondate, applications}. */
    private static JSONObject perDay(String userId) throws JSONException {
        TreeMap<String, Integer> counts = new TreeMap<String, Integer>();
        for (int i = 0; i < ApiStandIn.applications.length(); i++) {
            JSONObject application = ApiStandIn.applications.getJSONObject(i);
            if (application.optString("createdby").equals(userId)) {
                counts.merge(application.optString("createddate").split("T")[0], 1, Integer::sum);
            }
        }
        JSONArray rows = new JSONArray();
        for (Map.Entry<String, Integer> entry : counts.descendingMap().entrySet()) {
            rows.put(new JSONObject().put("transactiondate", entry.getKey()).put("applications", String.valueOf(entry.getValue())));
        }
        return ApiStandIn.ok(ApiStandIn.table("reportDetails", rows));
    }

    /**
     * GetReportsByType ReportID 3: the users whose leaderId is the user (but those UpdateUserStatus set to "0"),
     * as objresult.reportDetails[] {name, mobileno, totalactivities and appliedvoters (applications they
     * submitted), votersmet (of those, the ones a verifier has acted on: status no longer 1), missingvoters
     * (those still waiting: status 1), teamsize (users whose leaderId is the member)}.
     */
    private static JSONObject team(String userId) throws JSONException {
        JSONArray rows = new JSONArray();
        for (int i = 0; i < ApiStandIn.users.length(); i++) {
            JSONObject member = ApiStandIn.users.getJSONObject(i);
            String seqId = member.getString("seqId");
            if (!member.optString("leaderId").equals(userId) || "0".equals(userStatus.get(seqId))) {
                continue;
            }
            int applied = 0;
            int waiting = 0;
            for (int j = 0; j < ApiStandIn.applications.length(); j++) {
                JSONObject application = ApiStandIn.applications.getJSONObject(j);
                if (application.optString("createdby").equals(seqId)) {
                    applied++;
                    if (application.optString("statusId").equals("1")) {
                        waiting++;
                    }
                }
            }
            rows.put(new JSONObject().put("name", member.getString("name")).put("mobileno", member.getString("mobile"))
                    .put("totalactivities", String.valueOf(applied)).put("votersmet", String.valueOf(applied - waiting))
                    .put("missingvoters", String.valueOf(waiting)).put("appliedvoters", String.valueOf(applied))
                    .put("teamsize", String.valueOf(Summaries.count(ApiStandIn.users, "leaderId", seqId))));
        }
        return ApiStandIn.ok(ApiStandIn.table("reportDetails", rows));
    }

    /** UpdateUserStatus: stores the user's Status (1 accepted, 0 rejected) and answers objresult.userDetails[] {seqId, status}. */
    private static JSONObject updateStatus(String userId, String status) throws JSONException {
        if (ApiStandIn.find(ApiStandIn.users, "seqId", userId) == null) {
            return ApiStandIn.fail("-100", "No such user");
        }
        userStatus.put(userId, status);
        JSONObject row = new JSONObject().put("seqId", userId).put("status", status);
        return ApiStandIn.ok(ApiStandIn.table("userDetails", new JSONArray().put(row)));
    }

    private static byte[] png(Color color) {
        BufferedImage image = new BufferedImage(16, 12, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 12; y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
