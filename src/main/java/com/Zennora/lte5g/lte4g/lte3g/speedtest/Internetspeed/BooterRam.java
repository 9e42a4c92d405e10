/*
 * Shows RAM and storage use as two arc gauges and a pie chart, and on a button press closes
 * background apps and reports how much memory came free. onCreate records the available memory in
 * initialAvailMem as a baseline, draws the chart with used RAM only and animates both gauges. The
 * button sets press, kills background apps, re-reads memory and redraws the chart with a third
 * released slice. ArcProgressAnimation reads press on each frame to disable the button and, on its
 * final frame, swaps the button for the result views. RAM figures come from /proc/meminfo and
 * ActivityManager in whole megabytes.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import com.app.app.app.app.app.app.ActivitySetup;
import com.github.lzyzsd.circleprogress.ArcProgress;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;

import project.examp.com.data_conection_clone.n_ListAppClose_Rambooster;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class BooterRam extends AppCompatActivity {

	/**
	 * Created in onCreate and put into the re_ads container only after an ad loads; the lifecycle
	 * methods forward resume, pause and destroy to it.
	 */
	public AdView adView;

	/**
	 * Gauge for the used RAM percent; updateRamInfo animates it from 0 each time it runs.
	 */
	public ArcProgress arcProgress;

	/**
	 * Both arguments are percentages of total RAM: percentRam is the used share and percentFree
	 * the share released by cleaning, which is 0 before any cleaning. The free slice is 100 minus
	 * both, so the slices sum to 100; for example, total 4000 MB with 1500 MB available after
	 * cleaning and 1200 MB before gives used 62.5, released 7.5 and free 30.
	 */
	public void updateChart(float percentRam, float percentFree) {


		pieChart.setVisibility(View.VISIBLE);

		// Slices are shown as shares of the sum of the entries rather than as raw values.
		pieChart.setUsePercentValues(true);

		ArrayList<PieEntry> yvals = new ArrayList<PieEntry>();


		yvals.add(new PieEntry(percentRam, getResources().getString(R.string.m_used)));
		yvals.add(new PieEntry(100 - percentRam - percentFree, getResources().getString(R.string.m_free)));
		


		// Before cleaning, percentFree is 0 and the chart has only the used and free slices.
		if (percentFree != 0) {
			yvals.add(new PieEntry(percentFree, getResources().getString(R.string.m_release)));
		
		}

		PieDataSet dataSet = new PieDataSet(yvals, "");

		dataSet.setDrawValues(false);
		dataSet.setColors(ColorTemplate.MATERIAL_COLORS);

		ArrayList<String> xVals = new ArrayList<String>();
		
		xVals.add(getResources().getString(R.string.m_used));
		xVals.add(getResources().getString(R.string.m_free));

		if (percentFree != 0)
			xVals.add(getResources().getString(R.string.m_release));

		
		


		
		PieData data = new PieData(dataSet);

		PercentFormatter percentFormatter = new PercentFormatter();
		for (IPieDataSet iSet : data.getDataSets()) {
            iSet.setValueFormatter(percentFormatter);
        }
		
		for (IPieDataSet iSet : data.getDataSets()) {
		    iSet.setValueTextColor(Color.WHITE);
		}


		for (IPieDataSet iSet : data.getDataSets()) {
		    iSet.setValueTextSize(12f);
		}

		Typeface tf = Typeface.SERIF;

		for (IPieDataSet iSet : data.getDataSets()) {
		    iSet.setValueTypeface(tf);
		}
		

	

		pieChart.setData(data);

		pieChart.setDrawHoleEnabled(false);

		// undo all highlights
		pieChart.highlightValues(null);

		pieChart.invalidate();

		pieChart.getDescription().setEnabled(false);

		pieChart.getLegend().setEnabled(false);

		
	}

	/**
	 * Available RAM in MB, measured in onCreate before any cleaning; the button subtracts it from
	 * the post-cleaning figure to get the released amount.
	 */
	public double initialAvailMem = 0;

	public TextView releaseText;
	/**
	 * resultLayout and resultText are made visible by ArcProgressAnimation when a gauge animation
	 * ends after the button has been pressed.
	 */
	public RelativeLayout resultLayout;
	public TextView resultText;

	public PieChart pieChart;

	public Button button;

	@Override
	public void onBackPressed() {
		// super is not called, so back does not finish this screen; it opens MainActivity on top
		// of it instead.
		startActivity(new Intent(getApplicationContext(), MainActivity.class));

	}

	/**
	 * Set to 1 by the cleaning button and never reset. While it is 1, every ArcProgressAnimation
	 * frame disables the button, and a frame that reaches its target hides the button and shows
	 * the result views.
	 */
	public int press = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ActivitySetup.apply(this);

		setContentView(R.layout.activity_booter_ram);

		
		resultLayout = (RelativeLayout) findViewById(R.id.re_text_fi);
		releaseText = findViewById(R.id.textView25);

	
		ImageView backButton = (ImageView) this.findViewById(R.id.imageView15);

		backButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				goToMainActivity();
			}

		});

	
		tvTotalRam = (TextView) findViewById(R.id.textView17);

		
		tvUsedRam = (TextView) findViewById(R.id.textView18);

		tvAvailableRam = (TextView) findViewById(R.id.textView19);
		
		tvTotalDisk = (TextView) findViewById(R.id.textView22);

		
		tvUsedDisk = (TextView) findViewById(R.id.textView21);

		tvFreeDisk = (TextView) findViewById(R.id.textView20);
		
		resultText = findViewById(R.id.textView23);

		// Stays hidden until a gauge animation completes after the button press.
		resultText.setVisibility(View.GONE);



	

		arcProgress = (ArcProgress) findViewById(R.id.arc_progress1);
		diskArcProgress = (ArcProgress) findViewById(R.id.arc_progress2);

		button = (Button) findViewById(R.id.button2);

	
		pieChart = (PieChart) this.findViewById(R.id.piechart);
		
		button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {


				press = 1;



				// Background apps are closed before memory is re-read, so the readings below
				// reflect the state after cleaning.
				helper.BackgroundAppKiller.INSTANCE.killBackgroundApps(getApplicationContext());

				// Restarts the RAM gauge from 0 to the new used percent; with press now 1, its
				// frames disable the button and its last frame reveals the result views.
				updateRamInfo();

				double availMemAftCleaning = getAvailableMemory();
				// Released memory is the rise in available MB since onCreate. A drop, such as 1100
				// after a baseline of 1200, would give -100 and is clamped to 0 below.
				double availMemReleased = availMemAftCleaning
						- initialAvailMem;

				if (availMemReleased < 0)
					availMemReleased = 0;

				// availMemReleased is a double, so the text shows a decimal such as 300.0 MB.
				releaseText.setText(getResources().getString(R.string.m_release) + " "
						+ availMemReleased + " MB " + getResources().getString(R.string.m_memory));
		
				double totalRam = getTotalMemory();

				// Clears the old data and any child views so the redraw starts from the
				// three-slice data alone.
				pieChart.clear();
				pieChart.removeAllViews();

				// The used percent comes from the post-cleaning reading, and the released share is
				// passed as the third slice.
				BooterRam.this.updateChart((float) ((totalRam - availMemAftCleaning) * 100 / totalRam), (float) (availMemReleased * 100 / totalRam));

				TextView textView = findViewById(
						R.id.textView57);

				// textView57 fades in with anin_alpha and from then on opens
				// n_ListAppClose_Rambooster when tapped; each press sets the listener again.
				textView.startAnimation(AnimationUtils.loadAnimation(
						BooterRam.this, R.anim.anin_alpha));
				BooterRam.this.findViewById(
						R.id.textView57).setOnClickListener(
						new View.OnClickListener() {
							public void onClick(View v) {

								Intent myIntent = new Intent(
										getApplicationContext(),
										n_ListAppClose_Rambooster.class);
								BooterRam.this
										.startActivity(myIntent);
							}

						});

				

			}
		});


		// The baseline is read here in onCreate, before the button can be pressed, because the
		// click handler measures the release against it.
		initialAvailMem = getAvailableMemory();
		double totalRam = getTotalMemory();

		// The first chart has no released slice.
		updateChart((float) ((totalRam - initialAvailMem) * 100 / totalRam), 0);

		updateRamInfo();
		updateDiskInfo();
		
		
	
		adView = new AdView(this);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// The adaptive banner width is given in dp: the screen width in pixels divided by the
		// density.
		adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (metrics.widthPixels / metrics.density)));
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		AdRequest adRequest = new AdRequest.Builder().build();

		adView.loadAd(adRequest);
		// The banner is placed into re_ads only after an ad has loaded, replacing whatever that
		// container held.
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				View content = findViewById(R.id.re_ads);
				if (content != null) {
					((RelativeLayout) content).removeAllViews();
					((RelativeLayout) content).addView(adView);
				}
			}
		});
	
	}

	/**
	 * Reads capacity and free bytes of external storage through StatFs, animates the disk gauge to
	 * the used percent, and shows total and used in GB and free in MB or GB.
	 */
	public void updateDiskInfo() {
		File path = Environment.getExternalStorageDirectory();
		StatFs stats = new StatFs(path.getPath());
		double diskSize = stats.getTotalBytes();

		StatFs stat = new StatFs(Environment.getExternalStorageDirectory()
				.getPath());
		double avail = stat.getFreeBytes();
		double total = stat.getTotalBytes();

		double used = total - avail;
		// diskSize and total come from the same path, so free equals the free byte count.
		double free = diskSize - used;

		// Truncated to a whole percent, so 23.9 becomes 23.
		int usedDiskPercent = (int) ((used * 100) / diskSize);
		
		 ArcProgressAnimation animation = new ArcProgressAnimation(
		 diskArcProgress, 0, usedDiskPercent);
		 animation.setDuration(600);

		diskArcProgress.startAnimation(animation);

		// Dividing the double by 1024 * 1024 * 1024 gives gigabytes, printed with two decimals by
		// %.2f in the default locale's number format.
		tvTotalDisk.setText(getResources().getString(R.string.m_total) + " : "
				+ String.format("%.2f", diskSize / (1024 * 1024 * 1024))
				+ " Gb");

		tvUsedDisk.setText(getResources().getString(R.string.m_used) + " : "
				+ String.format("%.2f", used / (1024 * 1024 * 1024)) + " Gb");

		String freeText = String.format("%.2f", (free / (1024 * 1024)))
				+ " MB";

		// free is now in KB, so any free space over 1 MB switches the text to GB; for 5368709120
		// bytes, the text 5120.00 MB is replaced by 5.00 GB.
		free = (free / 1024);
		if (free > 1024) {
			freeText = String.format("%.2f", (free / (1024 * 1024))) + " GB";
		}

		tvFreeDisk.setText(getResources().getString(R.string.m_free) + " : " + freeText);
		
	}
	
	/**
	 * Callers pass megabytes, which is why the smallest unit is MB. Zero or negative values give
	 * "0 MB".
	 */
	public static String formatMegabytes(long megabytes) {
        if (megabytes <= 0) return "0 MB";

        String[] units = {"MB", "GB", "TB"};
        // The unit index is the base-1024 logarithm rounded down. 3000 gives 1.15, so index 1, and
        // 3000 / 1024 prints as 2.93 GB; 512 gives index 0 and prints as 512 MB.
        long unitIndex = (long) (Math.log10(megabytes) / Math.log10(1024));

        // Prints up to two decimals, with grouping separators and no trailing zeros.
        DecimalFormat format = new DecimalFormat("#,##0.##");

        double result = megabytes / Math.pow(1024, unitIndex);

        String unit = units[(int) unitIndex];

        return format.format(result) + " " + unit;
    }

	/**
	 * Computes used RAM as total minus available, animates the RAM gauge from 0 to the used
	 * percent, and writes all three figures through formatMegabytes.
	 */
	public void updateRamInfo() {
		double totalRam = getTotalMemory();
		double availableRam = getAvailableMemory();
		double usedRam = totalRam - availableRam;
		
		// The value is cast to int before being stored, so the percent is truncated; 62.5 becomes
		// 62.
		double percent = (int) ((usedRam * 100) / totalRam);

		ArcProgressAnimation animation = new ArcProgressAnimation(arcProgress,
				0, (int) percent);

		animation.setDuration(600);

		arcProgress.startAnimation(animation);
		
		tvTotalRam.setText(getResources().getString(R.string.m_total) + " : " + formatMegabytes((long) totalRam));
		tvUsedRam.setText(getResources().getString(R.string.m_used) + " : " + formatMegabytes((long) usedRam));
		tvAvailableRam.setText(getResources().getString(R.string.m_free) + " : " + formatMegabytes((long) availableRam));
	}

	/**
	 * Gauge for the used share of external storage, animated by updateDiskInfo.
	 */
	public ArcProgress diskArcProgress;

	public TextView tvTotalRam;

	public TextView tvUsedRam;

	public TextView tvTotalDisk;

	public TextView tvUsedDisk;

	public TextView tvFreeDisk;

	public TextView tvAvailableRam;

	/**
	 * Reads the first line of /proc/meminfo, whose second whitespace-separated field is total
	 * memory in kB, and integer-divides it by 1024 to get whole MB; 3891200 kB gives 3800. Any
	 * exception, such as an unreadable file or a malformed line, returns 0.
	 */
	public final double getTotalMemory() {

		try {
			FileReader localFileReader = new FileReader("/proc/meminfo");
			BufferedReader localBufferedReader = new BufferedReader(
					localFileReader, 8192);
			double totalMb = Integer.valueOf(localBufferedReader.readLine().split(
					"\\s+")[1]).intValue() / 1024;
			localBufferedReader.close();
			return totalMb;
		} catch (Exception localIOException) {
		}
		return 0;
	}

	/**
	 * Asks ActivityManager for available memory in bytes and integer-divides by 1024 * 1024, so
	 * the result is whole MB; any exception leaves it at 0.
	 */
	public final double getAvailableMemory() {
		double availMem = 0;

		try {
			ActivityManager.MemoryInfo memoryinfo = new ActivityManager.MemoryInfo();
			ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

			manager.getMemoryInfo(memoryinfo);

			availMem = memoryinfo.availMem / (1024 * 1024);

		} catch (Exception e) {

		}
		return availMem;
	}


    
	/**
	 * Opens MainActivity without finishing this screen.
	 */
	public final void goToMainActivity() {
		Intent intent = new Intent(this.getApplicationContext(), MainActivity.class);
		startActivity(intent);
	}

	/**
	 * Resume is forwarded to the banner after the superclass call; pause and destroy are forwarded
	 * before it.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}

	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	/**
	 * Called before the activity is destroyed.
	 */
	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}
	
	/**
	 * Moves an ArcProgress from oldAngle to newAngle; callers pass percents as these values. It
	 * also drives the reveal after a button press, reading press, button, resultText and
	 * resultLayout from the enclosing activity.
	 */
	public class ArcProgressAnimation extends Animation {

		public ArcProgress progressView;
		public float oldAngle;
		public float newAngle;

		public ArcProgressAnimation(ArcProgress arcProgress, float oldAngle,
				float newAngle) {
			this.oldAngle = oldAngle;
			this.newAngle = newAngle;
			this.progressView = arcProgress;
		}

		@Override
		public void applyTransformation(float interpolatedTime,
				Transformation transformation) {
			super.applyTransformation(interpolatedTime, transformation);

			// Moves linearly from oldAngle at time 0 to exactly newAngle at time 1; going from 0
			// to 62, time 0.5 gives 31.
			float angle = oldAngle + ((newAngle - oldAngle) * interpolatedTime);

			progressView.setProgress((int) angle);

			// This runs on every frame of either gauge's animation once the button has been
			// pressed.
			if (press == 1) {
				button.setEnabled(false);

			}

			// At interpolatedTime 1, angle equals newAngle exactly, so this branch runs on the
			// final frame.
			if (angle == newAngle && press == 1) {

				button.setVisibility(View.GONE);

				resultText.setVisibility(View.VISIBLE);
				resultLayout.setVisibility(View.VISIBLE);

			}

		}
	}

}
