/*
 * Landing screen that links out to fixed web pages and into login, registration and calling.
 * onCreate binds the views and attaches an adapter of 11 hard-coded rows. It wires a click
 * listener that opens a fixed link for each row position, plus buttons for two more links, login
 * and registration. Tapping the number text starts a call intent using the displayed digits. After
 * wiring, it asks for CALL_PHONE on Android M and later. The row click listener and the adapter's
 * getView both branch on positions 0 to 10 and must be kept in the same order.
 */
package com.ralbevia.feedindia;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norratec.utils.CommonUtilities;

public class FirstActivity extends Activity {
    /**
     * Of these, only strtraining, stryoutube and strArticleUrl are assigned, each just before its
     * link is opened.
     */
    String strtraining;
    String stryoutube;
    String strArticleUrl;
    String stryoutube2;
    String stryoutube3;
    String stryoutube4;
    String stryoutube5;
    String stryoutube6;
    String stryoutube7;
    String stryoutube8;
    String stryoutube9;
    String stryoutube10;
    Button login, register;
    ImageView youtube, training;
    TextView txtNumber;
    /**
     * Taken from txtNumber's current text at tap time, not stored in advance.
     */
    String telePhone;
    ListView listArticles;
    ListViewAdapter adapter;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        final ActionBar ab = getActionBar();
        ab.setTitle(getResources().getString(R.string.missing_voter_app));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // finally change the color
            window.setStatusBarColor(Color.parseColor("#A52A2A"));
        }

        login = (Button) findViewById(R.id.login);
        youtube = (ImageView) findViewById(R.id.imgyoutube);
        training = (ImageView) findViewById(R.id.imgtraining);
        register = (Button) findViewById(R.id.register);
        txtNumber = (TextView) findViewById(R.id.txtNumber);
        listArticles = (ListView) findViewById(R.id.listviewArticle);
        // The adapter needs no fetched data, so it is attached immediately.
        adapter = new ListViewAdapter(FirstActivity.this);
        listArticles.setAdapter(adapter);

        listArticles.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position n here must open the link whose title getView shows at position n. Each
                // branch opens one fixed URI with ACTION_VIEW, and the system chooses the app.
                // getCount limits positions to 0 to 10.
                if (position == 0) {
                    stryoutube = "https://www.thehansindia.com/telangana/hyderabad-techies-help-the-poor-to-beat-lockdown-blues-616973?infinitescroll=1";
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(stryoutube)));

                } else if (position == 1) {
                    strArticleUrl = "https://mumbaimirror.indiatimes.com/coronavirus/news/an-app-to-feed-hungry-souls-during-lockdown-amid-covid-19/articleshow/75187329.cms";
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(strArticleUrl)));
                } else if (position == 2) {
                    strArticleUrl = "https://timesofindia.indiatimes.com/city/hyderabad/techie-develops-app-to-ensure-free-rations-reach-the-needy/articleshow/75170295.cms?utm_source=whatsapp&utm_medium=social&utm_campaign=TOIMobile&from=mdr";
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(strArticleUrl)));
                } else if (position == 3) {
                    stryoutube = "https://youtu.be/y8uoJb3_qlA";
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(stryoutube)));
                } else if (position == 4) {
                    stryoutube = "https://youtu.be/SCLvRt_4WUA";
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(stryoutube)));
                } else if (position == 5) {
                    strArticleUrl = "https://www.newslivetv.com/india/free-ration-app-comes-to-rescue-of-needy-amid-lockdown/";
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(strArticleUrl)));
                } else if (position == 6) {
                    strArticleUrl = "https://economictimes.indiatimes.com/news/politics-and-nation/free-ration-app-comes-to-the-rescue-during-coronavirus-pandemic/boon-for-the-needy/slideshow/75319779.cms";
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(strArticleUrl)));
                } else if (position == 7) {
                    strArticleUrl = "https://www.business-standard.com/article/news-ani/free-ration-app-comes-to-rescue-of-needy-amid-lockdown-120042300077_1.html";
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(strArticleUrl)));
                } else if (position == 8) {
                    strArticleUrl = "https://www.latestly.com/agency-news/free-ration-app-comes-to-rescue-of-needy-amid-lockdown-1702223.html/amp";
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(strArticleUrl)));
                } else if (position == 9) {
                    strArticleUrl = "https://in.news.yahoo.com/free-ration-app-comes-rescue-needy-amid-lockdown-190700284.html";
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(strArticleUrl)));
                } else if (position == 10) {
                    strArticleUrl = "https://www.aninews.in/news/national/general-news/free-ration-app-comes-to-rescue-of-needy-amid-lockdown20200423003703/";
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(strArticleUrl)));
                }

            }
        });

        // Opens a fixed link with ACTION_VIEW, the same way the list rows do.
        youtube.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                stryoutube = "https://www.youtube.com/watch?v=kQqs8JyAAak";
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(stryoutube)));
            }
        });
        training.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                strtraining = "https://www.youtube.com/watch?v=mGMnYT96PoQ";
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(strtraining)));
            }
        });
        // Login and registration each start their own activity on top of this one, without closing
        // it.
        login.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(FirstActivity.this, LoginActivity.class));
            }
        });
        register.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(FirstActivity.this, MobileNumberVerification.class));
            }
        });
        // Builds a "tel:" URI from the displayed text. The intent's action comes from
        // CommonUtilities.callAction for this activity.
        txtNumber.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                telePhone = txtNumber.getText().toString();
                Intent intent = new Intent(CommonUtilities.callAction(FirstActivity.this));
                intent.setData(Uri.parse("tel:" + telePhone));
                startActivity(intent);
            }
        });

        // Runs after all listeners are set, so the screen is usable whatever the user answers.
        askForCallingPermission();
    }

    /**
     * Does nothing below API 23 or when CALL_PHONE is already granted. If the system says a
     * rationale should be shown, an explanation dialog is displayed and the request is made when
     * it closes. Otherwise the request is made at once. Both paths use request code 1, which
     * onRequestPermissionsResult matches.
     */
    @SuppressLint("NewApi")
    public void askForCallingPermission() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {

                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.CALL_PHONE)) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("Permission access needed");

                    builder.setPositiveButton(android.R.string.ok, null);
                    builder.setMessage("Please Allow Call access");
                    // The OK button has no listener of its own and just closes the dialog. Any
                    // dismissal, by OK or otherwise, leads to the permission request.
                    builder.setOnDismissListener(new DialogInterface.OnDismissListener() {

                        @TargetApi(Build.VERSION_CODES.M)
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Calls the platform requestPermissions directly, hence the M target
                            // annotation. It is reached only inside the SDK check above.
                            requestPermissions(new String[]{Manifest.permission.CALL_PHONE},
                                    1);
                        }
                    });
                    builder.show();
                } else {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.CALL_PHONE},
                            1);

                }

            }
        }
    }

    /**
     * Request code 1 is the code used by askForCallingPermission. grantResults can be empty when
     * the request is interrupted, hence the length check.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1: {


                if (grantResults.length > 0) {
                    int permissionsStatus = grantResults[0];
                }

            }
            default:
                break;
        }
    }

    /**
     * Serves a fixed set of rows with no backing list. getItem and getItemId both return the
     * position itself.
     */
    public class ListViewAdapter extends BaseAdapter {
        private final LayoutInflater inflater;
        private final Context ctx;

        public ListViewAdapter(Context con) {
            ctx = con;
            inflater = LayoutInflater.from(ctx);
        }

        @Override
        public int getCount() {
            // Must equal the number of position branches in both getView and the item click
            // listener, which cover positions 0 to 10.
            return 11;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.social_media_videos_list_display, null);
                holder.name = (TextView) convertView.findViewById(R.id.txt_Name);
                holder.url = (TextView) convertView.findViewById(R.id.txt_Url);
                holder.image = (ImageView) convertView.findViewById(R.id.img_thumbnil);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // OR-ing the underline flag onto the existing flags is idempotent, so recycled views
            // are not affected by repeated calls.
            holder.name.setPaintFlags(holder.name.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            // Each position sets a fixed title and thumbnail resource. Rows 5 and 10 use the same
            // image resource.
            if (position == 0) {
                holder.name.setText("Hyderabad: Techies help the poor to beat lockdown blues.");
                holder.image.setBackgroundResource(R.mipmap.img_new1);
            } else if (position == 1) {
                holder.name.setText("An App to feed hungry souls during lockdown.");
                holder.image.setBackgroundResource(R.mipmap.img_new2);
            } else if (position == 2) {
                holder.name.setText("Hyderabad techie develops app to ensure free rations reach the needy | Hyderabad News -  Times of India.");
                holder.image.setBackgroundResource(R.mipmap.img_new3);
            } else if (position == 3) {
                holder.name.setText("Fever 94.3 FM RJ Meera interview Free Ration App Co Founder Ravi Varma.");
                holder.image.setBackgroundResource(R.mipmap.img_new4);
            } else if (position == 4) {
                holder.name.setText("Times Now Inerview : Free Ration App Co Founder Ravi Varma.");
                holder.image.setBackgroundResource(R.mipmap.img_new5);
            } else if (position == 5) {
                holder.name.setText("Free Ration App' comes to rescue of needy amid lockdown");
                holder.image.setBackgroundResource(R.mipmap.img_new6);
            } else if (position == 6) {
                holder.name.setText("Free Ration App' comes to the rescue during coronavirus pandemic");
                holder.image.setBackgroundResource(R.mipmap.img_new7);
            } else if (position == 7) {
                holder.name.setText("Fighting Covid-19: 'Free Ration App' comes to rescue of needy amid lockdown");
                holder.image.setBackgroundResource(R.mipmap.img_new8);
            } else if (position == 8) {
                holder.name.setText("Free Ration App' Comes to Rescue of Needy Amid Lockdown");
                holder.image.setBackgroundResource(R.mipmap.img_new9);
            } else if (position == 9) {
                holder.name.setText("Free Ration App' comes to rescue of needy amid lockdown");
                holder.image.setBackgroundResource(R.mipmap.img_new10);
            } else if (position == 10) {
                holder.name.setText("'Free Ration App' comes to rescue of needy amid lockdown");
                holder.image.setBackgroundResource(R.mipmap.img_new6);
            }
            return convertView;
        }

        /**
         * Caches the looked-up child views on the row's tag, so recycled rows skip findViewById.
         */
        public class ViewHolder {
            TextView name, url;
            ImageView image;
        }

    }
}
