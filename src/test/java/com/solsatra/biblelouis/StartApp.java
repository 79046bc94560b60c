/*
 * Prints one chapter to the console from the real launcher. The -Dlivre and -Dchapitre properties
 * are read with Integer.getInteger, which gives 1 when a property is unset or not a number.
 */
package com.solsatra.biblelouis;

import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app: runs the launcher activity Sharethebible under Robolectric, chooses the book and
 * chapter given as -Dlivre and -Dchapitre (1-based; Genesis 1 by default) and prints the screen.
 * Not part of the test run: start it with -Dtest=StartApp (see the README).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() {
		Sharethebible launcher = Robolectric.buildActivity(Sharethebible.class).setup().get();
		Spinner livre = (Spinner) launcher.findViewById(R.id.Spinner01);
		Spinner chapitre = (Spinner) launcher.findViewById(R.id.Spinner02);
		// The 1-based book becomes a spinner position; for example, -Dlivre=40 selects position
		// 39, Matthieu.
		livre.setSelection(Integer.getInteger("livre", 1) - 1);
		chapitre.setSelection(Integer.getInteger("chapitre", 1) - 1);
		// Prints the activity title, then the book and chapter entries that the spinners hold.
		System.out.println(launcher.getTitle() + " : " + livre.getSelectedItem() + " " + chapitre.getSelectedItem());
		ListView versets = (ListView) launcher.findViewById(R.id.ListView01);
		for (int i = 0; i < versets.getCount(); i++) {
			// Each line shows the verse's 1-based number before its text.
			System.out.println((i + 1) + " " + versets.getItemAtPosition(i));
		}
	}
}
