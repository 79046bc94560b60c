package com.solsatra.biblelouis;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReadChapterTest {
	Sharethebible launcher;

	@Before
	public void launch() {
		Sharethebible.libro = 0;
		Sharethebible.capitulo = 0;
		launcher = Robolectric.buildActivity(Sharethebible.class).setup().get();
	}

	void choose(int book, int chapter) {
		((Spinner) launcher.findViewById(R.id.Spinner01)).setSelection(book);
		shadowOf(getMainLooper()).idle();
		((Spinner) launcher.findViewById(R.id.Spinner02)).setSelection(chapter);
		shadowOf(getMainLooper()).idle();
	}

	ListAdapter verses() {
		return ((ListView) launcher.findViewById(R.id.ListView01)).getAdapter();
	}

	@Test
	public void showsTheChosenChaptersVerses() {
		choose(0, 1);
		assertEquals(3, verses().getCount());
		assertEquals("Ainsi furent achevés les cieux et la terre, et toute leur armée.", verses().getItem(0));

		choose(39, 0);
		assertEquals(28, ((Spinner) launcher.findViewById(R.id.Spinner02)).getCount());
		assertEquals("Généalogie de Jésus Christ, fils de David, fils d'Abraham.", verses().getItem(0));
	}

	@Test
	public void aChapterWithoutTextShowsNoVerse() {
		choose(0, 2); // Genesis 3, past the sample's chapters
		assertEquals(0, verses().getCount());
		choose(1, 0); // Exodus, no asset at all
		assertEquals(0, verses().getCount());
	}
}
