/*
 * Shows a grid of five report shortcuts whose labels follow the language code saved in the
 * CommonPrefs preferences, and opens the matching report screen on tap. onCreate colours the
 * status bar on Lollipop and later, then reads the language code. It fills the title and the four
 * report label fields for that language and applies the locale. Only then does it build the grid,
 * because gridViewClass reads those label fields. ListViewAdapter pairs each label with the icon
 * at the same index in imageId and tints a line view per position, and the click listener maps
 * positions 0 to 4 to their target screens.
 */
package com.ralbevia.feedindia;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

public class ReportActivity extends Activity {

    SharedPreferences prefs;
    /**
     * strLanguage maps the language code to a number ("en" 1, "hin" 2, "urd" 3, "ben" 4, "tel" 5);
     * the report_ fields hold the grid labels and stay null when the code matches none of those
     * five.
     */
    String language,strLanguage,report_1,report_4,report_5,report_6;
    private Locale myLocale;
    /**
     * Resource ids of report titles; gridViewClass builds its own label array from the report_
     * fields and shadows this name with a local.
     */
    private int image_text[] = {R.string.report_1,R.string.report_4,R.string.report_5,R.string.report_6};
    /**
     * Five icons, one per grid cell in click order: applied report, then state, PC and assembly
     * ranks, then team. Its length must match the label array built in gridViewClass, since the
     * adapter indexes both with the same position.
     */
    private int imageId[] = {R.mipmap.my_app_report,R.mipmap.state_vol_rank,R.mipmap.pc_vol_rank,R.mipmap.assembly_vol_rank,R.mipmap.team};
    private GridView grid;
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        ActionBar ab = getActionBar();
        ab.setTitle("Reports");
        // setStatusBarColor exists only from API 21, hence the version check and the NewApi
        // suppression; the draw-system-bar-backgrounds flag is needed for the window to paint that
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#A52A2A"));
        }
        prefs = this.getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE);
        // Defaults to "en" when no language has been stored.
        language = prefs.getString("Language", "en");

        // Matches are exact and case-sensitive; for any other code the "Reports" title set above
        // stays and the four labels stay null.
        if (language.equals("en"))
        {
            strLanguage = "1";
            ab.setTitle("Reports");
            report_1 = "1.My Applied Applications Report";
            report_4 = "2. State Volunteer Rank";
            report_5 = "3.PC Volunteer Rank";
            report_6 = "4.Assembly Volunteer Rank";
        }
        else if (language.equals("hin"))
        {
            strLanguage = "2";
            ab.setTitle("रिपोर्ट");
            report_1 = "1.मेरी अनुप्रयुक्त आवेदन रिपोर्ट";
            report_4 = "2.स्टेट वालंटियर रैंक";
            report_5 = "3.लोक सभा स्वयंसेवक रैंक";
            report_6 = "4.विधान सभा स्वयंसेवक रैंक";
        }
        else if (language.equals("urd"))
        {
            strLanguage = "3";
            ab.setTitle("رپورٹیں");
            report_1 = "1. میری لاگو درخواستوں کی رپورٹ";
            report_4 = "2. ریاستی رضاکارانہ درجہ";
            report_5 = "3.PC رضاکارانہ درجہ";
            report_6 = "4. آسانی سے رضاکارانہ درجہ";
        }

        else if (language.equals("ben"))
        {
            strLanguage = "4";
            ab.setTitle("প্রতিবেদন");
            report_1 = "1.আমার প্রয়োগিত অ্যাপ্লিকেশন রিপোর্ট";
            report_4 = "2. রাষ্ট্রীয় স্বেচ্ছাসেবীর পদমর্যাদা";
            report_5 = "3.পিসি স্বেচ্ছাসেবীর স্থান";
            report_6 = "4.অসাধারণ স্বেচ্ছাসেবীর স্থান";
        }
        else if (language.equals("tel"))
        {
            strLanguage = "5";
            ab.setTitle("నివేదికలు");
            report_1 = "1. నా అప్లైడ్ అప్లికేషన్స్ రిపోర్ట్";
            report_4 = "2. రాష్ట్ర వాలంటీర్ ర్యాంక్";
            report_5 = "3.పిసి వాలంటీర్ ర్యాంక్";
            report_6 = "4.అసెంబ్లీ వాలంటీర్ ర్యాంక్";
        }

        // Runs before gridViewClass so the my_team string is read after the configuration update.
        setLocale(language);
        gridViewClass();
    }

    /**
     * Builds a Locale from the raw code, makes it the JVM default and pushes it into the base
     * context's resources so that later getString calls resolve against it; any exception is
     * printed and the previous configuration stays in place.
     */
    public void setLocale(String lang){
        try {
            myLocale =  new Locale(lang);
            Locale.setDefault(myLocale);
            Configuration config = new Configuration();
            config.locale = myLocale;
            getBaseContext().getResources().updateConfiguration(config,
                    getBaseContext().getResources().getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void gridViewClass() {
        // Five labels: the four localized report strings plus the team label from resources. The
        // indices line up with imageId and with the positions tested in the click listener.
        String[] image_text = {report_1,report_4,report_5,report_6,getString(R.string.my_team)};
        ListViewAdapter adapter_grid = new ListViewAdapter(this,image_text,imageId);
        grid = (GridView) findViewById(R.id.grid_view);
        grid.setAdapter(adapter_grid);
        // The position decides the target. The three rank positions open the same screen and
        // differ only in the Type extra: position 1 sends "1", position 2 sends "3" and position 3
        // sends "2". Each intent clears activities above an existing instance of its target and
        // adds the new-task flag.
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (position==0){
                    Intent applied_intent = new Intent(ReportActivity.this, MyDateWiseReportsActivity.class);
                    applied_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    applied_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(applied_intent);
                }
                if (position==1){
                    Intent state_intent = new Intent(ReportActivity.this, VolunteerRankReportsActivity.class);
                    state_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    state_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    state_intent.putExtra("Type","1");
                    startActivity(state_intent);
                }
                if (position==2){
                    Intent pc_intent = new Intent(ReportActivity.this, VolunteerRankReportsActivity.class);
                    pc_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    pc_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    pc_intent.putExtra("Type","3");
                    startActivity(pc_intent);
                }
                if (position==3){
                    Intent assembly_intent = new Intent(ReportActivity.this, VolunteerRankReportsActivity.class);
                    assembly_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    assembly_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    assembly_intent.putExtra("Type","2");
                    startActivity(assembly_intent);
                }
                if (position==4){
                    Intent team_intent = new Intent(ReportActivity.this, TeamActivityList.class);
                    team_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    team_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(team_intent);
                }
            }
        });



    }

    /**
     * Adapter over resource-id arrays that binds text and icon only when it inflates a new cell; a
     * recycled convertView is returned unchanged.
     */
    public class CustomGrid extends BaseAdapter {
        private Context mContext;
        private final int[] Imageid;
        private final int[] imageText;

        public CustomGrid(Context c,int[] imageText, int[] Imageid) {
            mContext = c;
            this.Imageid = Imageid;
            this.imageText = imageText;
        }

        @Override
        public int getCount() {
            // Row count follows the text array, so Imageid must be at least as long.
            return imageText.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {


            View grid;
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if (convertView == null) {

                grid = new View(mContext);
                grid = inflater.inflate(R.layout.grid_single_1, null);
                TextView textView = (TextView) grid.findViewById(R.id.txtItemName);
                ImageView imageView = (ImageView) grid.findViewById(R.id.img_icon);
                textView.setText(imageText[position]);
                imageView.setImageResource(Imageid[position]);
            } else {
                grid = convertView;
            }

            return grid;
        }
    }

    /**
     * Adapter used by the grid: it holds parallel label and icon arrays and recycles cells through
     * a ViewHolder stored as each view's tag.
     */
    public class ListViewAdapter extends BaseAdapter {

        private final Context ctx;
        private final LayoutInflater inflater;
        private final int[] Imageid;
        private final String[] imageText;
        private Context mContext;
        public ListViewAdapter(Context con,String[] imageText, int[] Imageid){
            this.ctx=con;
            this.inflater= LayoutInflater.from(ctx);
            this.Imageid = Imageid;
            this.imageText = imageText;
        }
        @Override
        public int getCount() {
            return imageText.length;
        }

        @Override
        public Object getItem(int position) {
            return imageText.length;
        }

        @Override
        public long getItemId(int position) {
            // The id is the position, so onItemClick receives an id equal to its position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;

            // The first use of a cell inflates grid_single_1 and caches its child views in a
            // holder. Recycled views reuse that holder, so findViewById runs once per cell.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(
                        R.layout.grid_single_1, null);

                holder.title = (TextView) convertView
                        .findViewById(R.id.txtItemName);
                holder.image = (ImageView) convertView
                        .findViewById(R.id.img_icon);
                holder.view_line = convertView
                        .findViewById(R.id.ll_line);

                convertView.setTag(holder);
            } else {

                holder = (ViewHolder) convertView.getTag();
            }

            // Text and icon are set on every call, new or recycled, so a reused cell shows the
            // current position's data.
            holder.title.setText((imageText[position]));

            holder.image.setImageResource((Imageid[position]));
            // Colour is set in both branches so a recycled cell never keeps the previous
            // position's tint; with five cells, positions 0, 1 and 4 get green and positions 2 and
            // 3 get orange.
            if (position == 0 || position== 1 || position == 4 || position == 5){
                holder.view_line.setBackgroundColor(Color.parseColor("#37b34a"));
            }else {
                holder.view_line.setBackgroundColor(Color.parseColor("#f6921e"));
            }

            return convertView;

        }
        /**
         * Caches the child views of one cell; getView fills only title, image and view_line.
         */
        public class ViewHolder {
            TextView title,description,date;
            ImageView image;
            Bitmap bimage = null;
            View view_line;
        }
    }
    }
