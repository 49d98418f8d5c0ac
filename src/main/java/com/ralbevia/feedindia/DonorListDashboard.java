/*
 * Shows a donor's two-tile dashboard. onCreate tints the status bar and picks the action-bar title
 * and the two tile captions for the selected language. It then calls gridViewClass, which reads
 * those captions from fields, so it has to run after they are set. ListViewAdapter pairs each
 * caption with the icon at the same index of imageId. A tap on tile 0 opens the state list and a
 * tap on tile 1 opens the donor's selected beneficiaries.
 */
package com.ralbevia.feedindia;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

public class DonorListDashboard extends Activity {
    private String[] image_text = {"Correction Voter ID", "Status of Applied Correction Voter ID"};
    /**
     * Supplies one icon per tile by index, so it needs at least as many entries as the captions
     * handed to the adapter, or getView throws ArrayIndexOutOfBoundsException.
     */
    private int[] imageId = {R.mipmap.apply_voters, R.mipmap.status_app};
    SharedPreferences prefs;
    /**
     * strLanguage gets a numeric code string per language key: "1" en, "2" hin, "3" urd, "4" ben,
     * "5" tel.
     */
    String language, strLanguage, selectBeneficiariesCaption, selectedBeneficiariesCaption;
    private GridView grid;
    private Locale myLocale;

    /**
     * Lint's NewApi warning is silenced because setStatusBarColor exists only from API 21, and the
     * runtime version check below keeps older devices from reaching it.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        // ab is dereferenced in every branch below, so the activity's theme must supply an action
        // bar.
        ActionBar ab = getActionBar();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // The status bar colour only takes effect when the window draws system bar
            // backgrounds, so the flag is added before the colour is set.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#A52A2A"));
        }

        // the language is fixed to English
        language = "en";

        // Each branch sets the same three values: title, first caption and second caption. A key
        // matching no branch leaves both captions null, and the tiles then show empty text.
        if (language.equals("en")) {
            strLanguage = "1";
            ab.setTitle("Donor");
            selectBeneficiariesCaption = "Select Beneficiaries for Donate";
            selectedBeneficiariesCaption = "My Selected Beneficiaries";

        } else if (language.equals("hin")) {
            strLanguage = "2";
            ab.setTitle("\u0938\ufffd?\u0927\u093e\u0930 \u092e\u0924\u0926\u093e\u0924\u093e \u092a\u0939\u091a\u093e\u0928 \u092a\u0924\ufffd?\u0930");

            selectBeneficiariesCaption = "\u0938\ufffd?\u0927\u093e\u0930 \u092e\u0924\u0926\u093e\u0924\u093e \u092a\u0939\u091a\u093e\u0928 \u092a\u0924\ufffd?\u0930";
            selectedBeneficiariesCaption = "\ufffd?\u092a\ufffd?\u0932\u093e\u0907\u0921 \u0915\u0930\u0947\u0915\ufffd?\u0936\u0928 \u0915\u0940 \u0938\ufffd?\u0925\u093f\u0924\u093f \u0935\u094b\u091f\u0930 \u0906\u0908\u0921\u0940";

        } else if (language.equals("urd")) {
            strLanguage = "3";
            ab.setTitle("اصلاحی ووٹر کی شناخت");

            selectBeneficiariesCaption = "اصلاحی ووٹر کی شناخت";
            selectedBeneficiariesCaption = "\u0644\u0627\u06af\u0648 \u0627\u0635\u0644\u0627\u062d\u06cc \u0631\u0627\u0626\u06d2 \u062f\ufffd?\u0646\u062f\u06af\u0627\u0646 \u06a9\u06cc \u062d\u06cc\u062b\u06cc\u062a";
        } else if (language.equals("ben")) {
            strLanguage = "4";
            ab.setTitle("সংশোধন ভোটার আইডি");

            selectBeneficiariesCaption = "সংশোধন ভোটার আইডি";
            selectedBeneficiariesCaption = "\u09ab\u09b2\u09bf\u09a4 \u09b8\u0982\u09b6\u09cb\u09a7\u09a8 \u09ad\u09cb\u099f\u09be\u09b0 \u0986\u0987\u09a1\u09bf\u09b0 \u09b8\ufffd?\u09a5\u09bf\u09a4\u09bf";
        } else if (language.equals("tel")) {
            strLanguage = "5";
            ab.setTitle("\u0c2a\u0c46\u0c28\ufffd?\u0c37\u0c28\ufffd? \u0c15\u0c4b\u0c38\u0c02 \u0c26\u0c30\u0c16\u0c3e\u0c38\ufffd?\u0c24\ufffd? \u0c1a\u0c47\u0c38\ufffd?\u0c15\u0c4b\u0c02\u0c21\u0c3f");

            selectBeneficiariesCaption = "\u0c2a\u0c46\u0c28\ufffd?\u0c37\u0c28\ufffd? \u0c15\u0c4b\u0c38\u0c02 \u0c26\u0c30\u0c16\u0c3e\u0c38\ufffd?\u0c24\ufffd? \u0c1a\u0c47\u0c38\ufffd?\u0c15\u0c4b\u0c02\u0c21\u0c3f";
            selectedBeneficiariesCaption = "\u0c05\u0c2a\ufffd?\u0c32\u0c48\u0c21\ufffd? \u0c2a\u0c46\u0c28\ufffd?\u0c37\u0c28\ufffd?\u0c32 \u0c38\ufffd?\u0c25\u0c3f\u0c24\u0c3f";
        }

        // Must follow the language branches, because gridViewClass copies the caption fields into
        // the adapter's array.
        gridViewClass();

    }

    private void gridViewClass() {

        // The order fixes tile positions: index 0 is the select caption and index 1 is the
        // selected-list caption, and the click handler relies on exactly this order.
        String[] image_text = {selectBeneficiariesCaption, selectedBeneficiariesCaption};

        ListViewAdapter adapter_grid = new ListViewAdapter(DonorListDashboard.this, image_text, imageId);

        grid = (GridView) findViewById(R.id.grid_view);
        grid.setAdapter(adapter_grid);

        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                // Positions match the caption order built above, and any other position does
                // nothing.
                if (position == 0) {
                    Intent donorStatesIntent = new Intent(DonorListDashboard.this, DonorStatesList.class);
                    // With CLEAR_TOP, if the target is already in the task, the activities above
                    // it are finished and it comes forward instead of being stacked again.
                    donorStatesIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    donorStatesIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(donorStatesIntent);
                }

                if (position == 1) {
                    Intent selectedBeneficiariesIntent = new Intent(DonorListDashboard.this,MySelectedBeneficiaryForDonor.class);
                    selectedBeneficiariesIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    selectedBeneficiariesIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Sent as the String "1", so it reads back with getStringExtra, not
                    // getIntExtra.
                    selectedBeneficiariesIntent.putExtra("Type","1");
                    startActivity(selectedBeneficiariesIntent);
                }

            }
        });
    }

    /**
     * Takes captions as an int array, and TextView.setText(int) treats each one as a string
     * resource id, so every entry must be a valid resource id.
     */
    public class CustomGrid extends BaseAdapter {
        private Context mContext;
        private final int[] Imageid;
        private final int[] imageText;

        public CustomGrid(Context c, int[] imageText, int[] Imageid) {
            mContext = c;
            this.Imageid = Imageid;
            this.imageText = imageText;
        }

        @Override
        public int getCount() {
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

            // Views are inflated and bound only when nothing is recycled. A recycled convertView
            // is returned as it is, with the text and icon of the position it was first built for.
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
     * The count comes from the caption array, and getView indexes Imageid with the same position,
     * so Imageid must be at least as long.
     */
    public class ListViewAdapter extends BaseAdapter {
        private final Context ctx;
        private final int[] Imageid;
        private final String[] imageText;
        private final LayoutInflater inflater;
        private Context mContext;

        public ListViewAdapter(Context con,
                               String[] imageText,
                               int[] Imageid) {
            ctx = con;
            inflater = LayoutInflater.from(ctx);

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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // Child views are looked up once per inflated row and kept in the tag, so recycled
            // rows skip findViewById.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.grid_single_1, null);

                holder.title = (TextView) convertView.findViewById(R.id.txtItemName);
                holder.image = (ImageView) convertView.findViewById(R.id.img_icon);
                holder.view_line = convertView.findViewById(R.id.ll_line);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }


            // Binding runs for both new and recycled rows, so a reused view always shows the
            // current position's caption and icon.
            holder.title.setText(imageText[position]);
            holder.image.setImageResource(Imageid[position]);
            // Positions 0, 1, 4 and 5 get the first line colour and all others get the second.
            // With the two tiles built here, both take the first.
            if (position == 0 || position == 1 || position == 4 || position == 5)
                holder.view_line.setBackgroundColor(Color.parseColor("#37b34a"));
            else
                holder.view_line.setBackgroundColor(Color.parseColor("#f6921e"));

            return convertView;
        }

        public class ViewHolder {
            TextView title;
            TextView description;
            TextView date;
            ImageView image;
            Bitmap bimage = null;
            View view_line;
        }
    }


}
