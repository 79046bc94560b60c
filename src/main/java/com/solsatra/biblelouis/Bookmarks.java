/*
 * Lists saved bookmarks as buttons and hands the chosen one back to the caller as an activity
 * result. Bookmarks live in default shared preferences under keys "1" up to the count stored in
 * "ultimo_fav". Each value has the form book@chapter@verse, with zero-based numbers. A tap returns
 * the stored string, and a long press deletes that slot and closes the screen.
 */
package com.solsatra.biblelouis;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class Bookmarks extends Activity implements View.OnClickListener, View.OnLongClickListener {
	public static Resources res;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		res = getResources();

		ScrollView scroller = new ScrollView(this);
		LinearLayout view = new LinearLayout(this);
		view.setOrientation(LinearLayout.VERTICAL);
		scroller.addView(view);

		TextView my_text = new TextView(this);
		my_text.setText(res.getString(R.string.longclick));
		view.addView(my_text);

		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

		int finfavs = sharedPref.getInt("ultimo_fav", 0);

		Button boton;
		// Removing a slot leaves "ultimo_fav" unchanged, so a deleted key falls back to "-" here
		// and is skipped, and the numbers of the other slots never shift.
		for (int x = 1; x <= finfavs; x++) {
			boton = new Button(this);
			String onefav = sharedPref.getString(String.valueOf(x), "-");
			if (!onefav.contains("-")) {
				String[] partes = onefav.split("@");
				// Books 0 to 38 index the AT array and 39 onward index NT at numlibro-39, and
				// chapter and verse are shown one-based, so "40@2@15" becomes nt[1] + " 3:16".
				Integer numlibro = Integer.parseInt(partes[0]);
				String nombrelibro = "";
				String[] ats = getResources().getStringArray(R.array.AT);
				String[] nt = getResources().getStringArray(R.array.NT);
				try {
					if (numlibro < 39) { /* viejo testamento */
						nombrelibro = ats[numlibro];
						boton.setText(nombrelibro + " " + (Integer.parseInt(partes[1]) + 1) + ":"
								+ (Integer.parseInt(partes[2]) + 1));
					} else {
						nombrelibro = nt[numlibro - 39];
						boton.setText(nombrelibro + " " + (Integer.parseInt(partes[1]) + 1) + ":"
								+ (Integer.parseInt(partes[2]) + 1));
					}
					boton.setOnClickListener(this);
					boton.setOnLongClickListener(this);
					// Slot x gets id x-1, and both handlers add one to get the preference key
					// back.
					boton.setId(x - 1);
					// NT buttons get a red multiply tint and AT buttons a blue one.
					if (numlibro >= 39) {
						boton.getBackground().setColorFilter(0x99FF0000, PorterDuff.Mode.MULTIPLY);
					} else {
						boton.getBackground().setColorFilter(0x990000FF, PorterDuff.Mode.MULTIPLY);
					}
					boton.setTextColor(Color.WHITE);
					boton.setTextSize(12);
					view.addView(boton);
				} catch (ArrayIndexOutOfBoundsException e) {
					// bookmarks with an out-of-range book index are skipped
				}

			}
		}

		setContentView(scroller);
	}

	@Override
	public boolean onLongClick(View v) {
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editorfav = sharedPref.edit();
		editorfav.remove(String.valueOf(v.getId() + 1));

		editorfav.commit();
		// Closing without setResult leaves the caller's result cancelled, and the list is rebuilt
		// only when the screen is opened again.
		finish();
		// Consumed, so the press doesn't also count as a tap on the removed slot.
		return true;

	}

	@Override
	public void onClick(View v) {
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
		String favorito = sharedPref.getString(String.valueOf(v.getId() + 1), "-");
		// The returned intent is the one that launched this screen, with "libro" set to the raw
		// book@chapter@verse string.
		Intent intent = this.getIntent().putExtra("libro", favorito);
		setResult(RESULT_OK, intent);
		finish();
	}
}
