/*
 * Shows a seven-tile menu whose captions follow the language code saved under "Language" in
 * "CommonPrefs", and turns each tap into a screen launch or a toast. onCreate tints the status
 * bar, reads the code, fills the caption fields and the action bar title, then calls
 * gridViewClass. gridViewClass pairs those captions with the icon array in the inner adapter and
 * attaches the click handler. The adapter draws one tile per caption and reuses recycled views
 * through a holder kept in each view's tag. Captions, icons and click branches are all matched by
 * position, so the three must stay in the same order.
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
import android.widget.Toast;

import java.util.Locale;

public class AboutUsDashboard extends Activity{
	
	private GridView grid;
	/**
	 * language holds the stored code; strLanguage receives a matching numeric code from "1" to "5"
	 * in the branches below.
	 */
	String language,strLanguage;
	SharedPreferences prefs;
	String url = "https://electoralsearch.in/";
	private Locale myLocale;
	
	private int[] image_text = { R.string.about_us,R.string.private_policy, R.string.other_app,R.string.video,R.string.sponsors,R.string.about_founder,R.string.contact_info};
	/**
	 * One icon per grid position, in caption order; positions 3 and 5 share an icon, as do 4 and
	 * 6.
	 */
	private int[] imageId = {R.mipmap.about_us,R.mipmap.privacy,R.mipmap.how_to_apply,R.mipmap.what_to_expect,R.mipmap.why_this_app,R.mipmap.what_to_expect,R.mipmap.why_this_app};
	/**
	 * Caption fields filled by the language branch in onCreate; for a stored code matching none of
	 * the five branches, they stay null and the title is left unchanged.
	 */
	String about_us,private_policy,other_app,video,sponsors,about_founder,contact_info;
	@SuppressLint("NewApi") 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report);
		
		ActionBar ab = getActionBar();
		
		// setStatusBarColor exists only from API 21 (Lollipop), so older devices skip it; the flag
		// lets the window draw the bar background so the colour shows.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
        	Window window = getWindow();
        	window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        	window.setStatusBarColor(Color.parseColor("#A52A2A"));
        }
		
		
		// Falls back to "en" when no language has been saved yet.
		prefs = getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE);
		language = prefs.getString("Language", "en");
		
			// Menu captions in the selected language
			if(language.equals("en"))
	    	{
	    		 // English captions carry a "1." to "7." prefix equal to the tile's position plus
	    		 // one.
	    		 strLanguage="1";
	    		 ab.setTitle("About Us");
	    		 about_us     ="1.About Us";
	    		 private_policy    ="2.Privacy Policy";
	    		 other_app      ="3.Other Apps";
	    		 video           ="4.Videos";
	    		 sponsors   		="5.Sponsors";
	    		 about_founder           ="6.About Founder";
	    		 contact_info          ="7.Contact Info";
	    		 
	    		 
	    	}
	    	else if(language.equals("hin"))
	    	{
	    		 strLanguage="2";
	    		 ab.setTitle("हमारे बारे में");
	    		 about_us     ="हमारे बारे में";
	    		 private_policy    ="गोपनीयता नीति";
	    		 other_app       ="\u0926\u0942\u0938\u0930\u0947 \ufffd?\u092a\ufffd?\u0932\u093f\u0915\u0947\u0936\u0928";
	    		 video           ="वीडियो";
	    		 sponsors   ="\u092a\ufffd?\u0930\u093e\u092f\u094b\u091c\u0915";
	    		 about_founder           ="\u0938\u0902\u0938\ufffd?\u0925\u093e\u092a\u0915 \u0915\u0947 \u092c\u093e\u0930\u0947 \u092e\u0947\u0902";
	    		 contact_info          ="\u0938\u0902\u092a\u0930\ufffd?\u0915 \u0938\u0942\u091a\u0928\u093e";
	    		 
	    	}
	    	else if(language.equals("urd"))
	    	{
	    		 strLanguage="3";
	    		 ab.setTitle("\ufffd?\u0645\u0627\u0631\u06d2 \u0628\u0627\u0631\u06d2 \u0645\u06cc\u06ba");
	    		 about_us     ="1. \ufffd?\u0645\u0627\u0631\u06d2 \u0628\u0627\u0631\u06d2 \u0645\u06cc\u06ba";
	    		 private_policy     ="2. پرائیویسی پالیسی";
	    		 other_app      ="3. دیگر اطلاقات";
	    		 video           ="4. ویڈیوز";
	    		 sponsors           ="5. سپانسرز";
	    		 about_founder           ="6. بانی کے بارے میں";
	    		 contact_info           ="7.\u0645\u0639\u0644\u0648\u0645\u0627\u062a\u06cc \u0645\u0639\u0644\u0648\u0645\u0627\u062a";
	    		 
	    	}
	    	else if(language.equals("ben"))
	    	{
	    		 strLanguage="4";
	    		 ab.setTitle("\u0986\u09ae\u09be\u09a6\u09c7\u09b0 \u09b8\u09ae\ufffd?\u09aa\u09b0\ufffd?\u0995\u09c7");
	    		 about_us     ="1.\u0986\u09ae\u09be\u09a6\u09c7\u09b0 \u09b8\u09ae\ufffd?\u09aa\u09b0\ufffd?\u0995\u09c7";
	    		 private_policy     ="2. \u0997\u09cb\u09aa\u09a8\u09c0\u09af\u09bc\u09a4\u09be \u09a8\u09c0\u09a4\u09bf";
	    		 other_app      ="3.\u0985\u09a8\ufffd?\u09af \u0985\ufffd?\u09af\u09be\u09aa\u09b8";
	    		 video           ="4. ভিডিও";
	    		 sponsors           ="5. \u09b8\ufffd?\u09aa\u09a8\u09b8\u09b0";
	    		 about_founder                     ="6. \u09aa\ufffd?\u09b0\u09a4\u09bf\u09b7\ufffd?\u09a0\u09be\u09a4\u09be \u09b8\u09ae\ufffd?\u09aa\u09b0\ufffd?\u0995\u09c7";
	    		 contact_info           ="7. \u09af\u09cb\u0997\u09be\u09af\u09cb\u0997\u09c7\u09b0 \u09a4\u09a5\ufffd?\u09af";
	    		
	    	}
	    	else if(language.equals("tel"))
	    	{
	    		 strLanguage="5";
	    		 ab.setTitle("\u0c2e\u0c3e \u0c17\ufffd?\u0c30\u0c3f\u0c02\u0c1a\u0c3f");
	    		 about_us     ="1.\u0c2e\u0c3e \u0c17\ufffd?\u0c30\u0c3f\u0c02\u0c1a\u0c3f";
	    		 private_policy     ="2. \u0c2a\ufffd?\u0c30\u0c48\u0c35\u0c38\u0c40 \u0c2a\u0c3e\u0c32\u0c38\u0c40";
	    		 other_app      ="3.\u0c07\u0c24\u0c30 \u0c05\u0c28\ufffd?\u0c35\u0c30\ufffd?\u0c24\u0c28\u0c3e\u0c32\ufffd?";
	    		 video           ="4. \u0c35\u0c40\u0c21\u0c3f\u0c2f\u0c4b\u0c32\ufffd?";
	    		 sponsors           ="5. \u0c38\ufffd?\u0c2a\u0c3e\u0c28\ufffd?\u0c38\u0c30\ufffd?\u0c32\ufffd?";
	    		 about_founder                     ="6. \u0c35\ufffd?\u0c2f\u0c35\u0c38\ufffd?\u0c25\u0c3e\u0c2a\u0c15\ufffd?\u0c21\ufffd? \u0c17\ufffd?\u0c30\u0c3f\u0c02\u0c1a\u0c3f";
	    		 contact_info           ="7. \u0c38\u0c02\u0c2a\ufffd?\u0c30\u0c26\u0c3f\u0c02\u0c2a\ufffd? \u0c38\u0c2e\u0c3e\u0c1a\u0c3e\u0c30\u0c02";
	    		 
	    	}
		
			
			// Must run after the branch above, because gridViewClass copies the caption fields at
			// the moment it is called.
			gridViewClass();
			
			
	}

	private void gridViewClass() {
		
		// Local array shadowing the int field; it copies the current caption values, so later
		// changes to the fields do not reach the grid, and its order fixes each tile's position.
		String[] image_text = {about_us,private_policy,other_app,video,sponsors,about_founder,contact_info};
		final ListViewAdapter adapter_grid = new ListViewAdapter(AboutUsDashboard.this,image_text,imageId);
		grid = (GridView) findViewById(R.id.grid_view);
		grid.setAdapter(adapter_grid);
		// Positions 0 to 4 open HowToReports with FilterId "5", "4", "1", "2", "3" respectively,
		// position 5 shows a toast and position 6 opens ContactInfoActivity; for example, tapping
		// the third tile (position 2) sends FilterId "1".
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
	             
				if(position==0)
				{
					Intent intent = new Intent(getApplicationContext(),HowToReports.class);
					// With CLEAR_TOP and a standard launch mode, an existing HowToReports in the
					// task is finished along with everything above it and recreated, so the new
					// FilterId extra is the one it reads.
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	 				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	 				intent.putExtra("FilterId", "5");
	 				startActivity(intent);
				}
				
				if(position==1)
				{
					Intent intent = new Intent(getApplicationContext(),HowToReports.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("FilterId", "4");
					startActivity(intent);
				}
				
				if(position==2)
	         {
					Intent intent = new Intent(getApplicationContext(),HowToReports.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("FilterId", "1");
					startActivity(intent);
				}
				if(position==3)
	         {
					Intent intent = new Intent(getApplicationContext(),HowToReports.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("FilterId", "2");
					startActivity(intent);
				}
				if(position==4)
	         {
					Intent intent = new Intent(getApplicationContext(),HowToReports.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("FilterId", "3");
					startActivity(intent);
				}
				
				if(position==5)
	         {
					// Position 5 starts no screen; only the toast appears.
					Toast.makeText(AboutUsDashboard.this, "Coming Soon", Toast.LENGTH_SHORT).show();
					
				}
				
				if(position==6)
	         {
					// Unlike the other launches, no FilterId extra is attached here.
					Intent intent = new Intent(getApplicationContext(),ContactInfoActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				}
			}
		});
	}

	/**
	 * Builds grid tiles from two parallel arrays, a caption and an icon resource per position.
	 */
	public class ListViewAdapter extends BaseAdapter {

		private final Context ctx;
		private Context mContext;
		private final LayoutInflater inflater;
		private final int[] Imageid;
		private final String[] imageText;
		public ListViewAdapter(Context con,String[] imageText,int[] Imageid  ) {
			ctx = con;
			inflater = LayoutInflater.from(ctx);
			this.Imageid=Imageid;
			this.imageText=imageText;
			
		}

		@Override
		public int getCount() {
			// The count comes from the captions alone, so Imageid needs at least as many entries
			// or getView throws ArrayIndexOutOfBoundsException.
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

		/**
		 * Caches the child views found once per inflated tile, so recycled tiles skip
		 * findViewById.
		 */
		public class ViewHolder {
			TextView title,date,description;
			ImageView image;
			Bitmap bimage=null;
			View view_line;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// A null convertView means no recycled tile is available: inflate one and store its
			// holder in the tag; otherwise the tag already holds the holder.
			if (convertView == null) {

				holder = new ViewHolder();

				// Inflated with a null parent, so the layout's root layout parameters are not
				// applied against the grid.
				convertView = inflater.inflate(R.layout.grid_single_1, null);
				holder.title = (TextView) convertView.findViewById(R.id.txtItemName);
				holder.image = (ImageView) convertView.findViewById(R.id.img_icon);
				holder.view_line=convertView.findViewById(R.id.ll_line);
				convertView.setTag(holder);

			} else {

				holder = (ViewHolder) convertView.getTag();
			}

			// Text and icon are set on every call because a recycled tile may still show another
			// position's data.
			holder.title.setText(imageText[position]);
			holder.image.setImageResource(Imageid[position]);
			
			// Green accent line for items 0, 1, 4 and 5, orange for the rest
			if(position == 0 || position == 1 || position == 4 || position == 5)
				holder.view_line.setBackgroundColor(Color.parseColor("#37b34a"));
			else
			  holder.view_line.setBackgroundColor(Color.parseColor("#f6921e"));
			
			
			return convertView;
		}
	}

}
