/*
 * Drives the launcher and the screens it opens under Robolectric, with the app's real layouts and
 * assets, as a user would. Each test first resets the statics shared by Sharethebible and select.
 * The helpers then pick a book and chapter, click a menu item to get the started intent, build the
 * target screen from that intent, and feed a screen's result back into the launcher's
 * onActivityResult. Preferences, toasts and the media player shadow are inspected to check what
 * each screen stored, said or streamed.
 */
package com.solsatra.biblelouis;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.LayerDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Each job run as a user runs it: from the launcher, through the real screens. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
	Sharethebible launcher;

	@Before
	public void launch() {
		// These statics outlive each activity, and onCreate reopens whatever they hold, so without
		// this reset one test's chapter or player would leak into the next.
		Sharethebible.libro = 0;
		Sharethebible.capitulo = 0;
		Sharethebible.mState = Sharethebible.State.Stopped;
		Sharethebible.mp = null;
		select.buscar = "";
		// setup() runs the launcher through to resumed.
		launcher = Robolectric.buildActivity(Sharethebible.class).setup().get();
	}

	void choose(int book, int chapter) {
		((Spinner) launcher.findViewById(R.id.Spinner01)).setSelection(book);
		// Lets the book spinner's callback run mostrar and install the new chapter list. Without
		// it, the chapter selection would land on the old list and then be reset to 0 by mostrar.
		shadowOf(getMainLooper()).idle();
		((Spinner) launcher.findViewById(R.id.Spinner02)).setSelection(chapter);
		shadowOf(getMainLooper()).idle();
	}

	ListView verseList() {
		return (ListView) launcher.findViewById(R.id.ListView01);
	}

	ListAdapter verses() {
		return verseList().getAdapter();
	}

	/** Picks an item of the launcher's menu and gives the intent of the screen it started. */
	Intent open(int menuItem) {
		shadowOf(launcher).clickMenuItem(menuItem);
		// Takes the oldest started intent off the shadow's queue, so each call sees only the
		// newest screen.
		return shadowOf(launcher).getNextStartedActivity();
	}

	<T extends Activity> T start(Class<T> screen, Intent intent) {
		// Fails early if the menu item started a different screen than the test expects.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Hands what a screen started for a result returned back to the launcher. */
	void returnTo(Intent started, Activity screen) {
		// Passes on the result code and intent that the screen set, as the framework would on
		// return.
		shadowOf(launcher).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
	}

	static List<String> texts(LinearLayout views) {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < views.getChildCount(); i++) {
			texts.add(((TextView) views.getChildAt(i)).getText().toString());
		}
		return texts;
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheChosenChaptersVerses() {
		choose(0, 1);
		// Genesis 2 in the sample assets has three verses.
		assertEquals(3, verses().getCount());
		assertEquals("Ainsi furent achevés les cieux et la terre, et toute leur armée.", verses().getItem(0));

		choose(9, 0); // 2 Samuel, the tenth book
		assertEquals("Après la mort de Saül, David, qui avait battu les Amalécites, était depuis deux jours de retour à Tsiklag.",
				verses().getItem(0));

		choose(39, 0);
		// Book 39 is the first NT book, and its capitulos entry gives 28 chapters.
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

	@Test
	public void searchFindsVersesAndBringsTheLauncherToTheOneTapped() {
		Intent started = open(R.id.menu_search);
		searchh search = start(searchh.class, started);
		EditText field = (EditText) search.findViewById(R.id.EditText01);
		Spinner books = (Spinner) search.findViewById(R.id.Spinner01);
		LinearLayout results = (LinearLayout) search.findViewById(R.id.kk);

		field.setText("Commencement");
		// Position 0 of the search spinner means all books, so its positions run one ahead of the
		// launcher's: 43 is Jean, launcher book 42.
		books.setSelection(0); // all books
		search.findViewById(R.id.btRequest).performClick();
		// Each label reads counter-Book(1-based book number):chapter:verse, with the counter
		// starting at 1.
		assertEquals(Arrays.asList("1-Genèse(1):1:1", "2-Jean(43):1:1", "3-Jean(43):1:2"), texts(results));
		books.setSelection(43); // Jean alone
		search.findViewById(R.id.btRequest).performClick();
		assertEquals(Arrays.asList("1-Jean(43):1:1", "2-Jean(43):1:2"), texts(results));

		field.setText("introuvable");
		search.findViewById(R.id.btRequest).performClick();
		assertEquals(0, results.getChildCount());
		// When nothing matches, the results are emptied and the nofound message replaces the hint.
		assertEquals(search.getString(R.string.nofound), text(search, R.id.Text02));
		// Reset empties the field and restores the limit hint.
		search.findViewById(R.id.btReset).performClick();
		assertEquals("", field.getText().toString());
		assertEquals(search.getString(R.string.limit), text(search, R.id.Text02));

		field.setText("Tsiklag");
		books.setSelection(10); // 2 Samuel
		search.findViewById(R.id.btRequest).performClick();
		assertEquals(Arrays.asList("1-2 Samuel(10):1:1"), texts(results));
		field.setText(""); // an empty text lists verses only, not the file's header or tags
		books.setSelection(1); // Genèse
		search.findViewById(R.id.btRequest).performClick();
		assertEquals("1-Genèse(1):1:1", texts(results).get(0));

		field.setText("septième");
		search.findViewById(R.id.btRequest).performClick();
		// septième matches two verses of Genesis 2, and the second one is tapped next.
		assertEquals(Arrays.asList("1-Genèse(1):2:2", "2-Genèse(1):2:3"), texts(results));
		results.getChildAt(1).performClick();
		// Genèse(1):2:3 is returned 0-based as "0@1@2".
		assertEquals("0@1@2", shadowOf(search).getResultIntent().getStringExtra("libro"));
		returnTo(started, search);
		assertEquals(1, ((Spinner) launcher.findViewById(R.id.Spinner02)).getSelectedItemPosition());
		assertEquals("Ainsi furent achevés les cieux et la terre, et toute leur armée.", verses().getItem(0));
	}

	/** Holds a finger on a view past the long-press time, then lifts it, as a user does. */
	static void pressLong(View view) {
		long down = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
		// One second is longer than the long-press timeout, so the view sees a long press and not
		// a tap.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
		view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
		shadowOf(getMainLooper()).idle();
	}

	@Test
	public void longPressedVersesAreBookmarkedListedAndDeleted() {
		// Calls the listener directly. Position 1 of Genesis 1 is stored as "0@0@1".
		verseList().getOnItemLongClickListener().onItemLongClick(verseList(), null, 1, 1);
		choose(39, 0);
		verseList().getOnItemLongClickListener().onItemLongClick(verseList(), null, 2, 2);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(launcher);
		// Two long presses used slots 1 and 2.
		assertEquals(2, prefs.getInt("ultimo_fav", 0));
		assertEquals("0@0@1", prefs.getString("1", null));
		assertEquals("39@0@2", prefs.getString("2", null));

		Intent started = open(R.id.menu_bookmarks);
		Bookmarks bookmarks = start(Bookmarks.class, started);
		// Bookmarks gives its buttons the ids 0, 1 and so on, in slot order.
		Button genesis = (Button) bookmarks.findViewById(0);
		Button matthew = (Button) bookmarks.findViewById(1);
		// The stored "0@0@1" is shown 1-based as Genèse 1:2.
		assertEquals("Genèse 1:2", genesis.getText().toString());
		assertEquals("Matthieu 1:3", matthew.getText().toString());
		// Matthieu, book 39, is coloured as the New Testament
		assertEquals(new PorterDuffColorFilter(0x99FF0000, PorterDuff.Mode.MULTIPLY),
				((LayerDrawable) matthew.getBackground()).getDrawable(0).getColorFilter());
		genesis.performClick();
		returnTo(started, bookmarks);
		assertEquals(0, ((Spinner) launcher.findViewById(R.id.Spinner01)).getSelectedItemPosition());
		assertEquals("Au commencement, Dieu créa les cieux et la terre.", verses().getItem(0));

		bookmarks = start(Bookmarks.class, open(R.id.menu_bookmarks));
		// A long press on a bookmark deletes it and closes the screen without a result, so the
		// launcher does not move.
		pressLong(bookmarks.findViewById(1));
		assertTrue(bookmarks.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(bookmarks).getResultCode());
		bookmarks = start(Bookmarks.class, open(R.id.menu_bookmarks));
		assertNotNull(bookmarks.findViewById(0));
		// Only the Genesis bookmark is left after reopening the screen.
		assertNull(bookmarks.findViewById(1));
	}

	@Test
	public void aVersesNoteIsSavedShownAgainListedAndDeleted() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(launcher);
		// Saved under the key format that Notes uses, so the list must show it.
		prefs.edit().putString("nnn11:1:3", "Salomon").commit(); // 1 Rois 1:3
		// The third verse of Genesis 1 sends the link "vers1:1:3". Notes drops "vers" and stores
		// the text under "nnn1:1:3".
		shadowOf(verseList()).performItemClick(2);
		Notes note = start(Notes.class, shadowOf(launcher).getNextStartedActivity());
		assertEquals("Genèse 1:3", text(note, R.id.Textview01));
		assertEquals("", text(note, R.id.EditText01));
		note.findViewById(R.id.btReset).performClick();
		((EditText) note.findViewById(R.id.EditText01)).setText("La lumière");
		note.findViewById(R.id.btRequest).performClick();
		assertEquals("La lumière", prefs.getString("nnn1:1:3", null));

		shadowOf(verseList()).performItemClick(2);
		note = start(Notes.class, shadowOf(launcher).getNextStartedActivity());
		assertEquals("La lumière", text(note, R.id.EditText01));

		Notes list = start(Notes.class, open(R.id.menu_notes));
		LinearLayout saved = (LinearLayout) list.findViewById(R.id.kk);
		List<String> names = texts(saved);
		// Compared as sets because preference entries have no set order. Labels read
		// Book#book:chapter:verse.
		assertEquals(new HashSet<String>(Arrays.asList("Genèse#1:1:3", "1 Rois#11:1:3")), new HashSet<String>(names));
		saved.getChildAt(names.indexOf("Genèse#1:1:3")).performClick();
		assertEquals("La lumière", text(list, R.id.EditText01));
		// A long click deletes only that note, and the Genesis note stays.
		saved.getChildAt(names.indexOf("1 Rois#11:1:3")).performLongClick();
		assertNull(prefs.getString("nnn11:1:3", null));
		assertEquals("La lumière", prefs.getString("nnn1:1:3", null));
	}

	@Test
	public void savingInTheNotesListBeforeChoosingANoteOnlyAsksForOne() {
		Notes list = start(Notes.class, open(R.id.menu_notes));
		// Saving before choosing a note only shows the seleccion_nota toast.
		list.findViewById(R.id.btRequest).performClick();
		assertEquals(list.getString(R.string.seleccion_nota), ShadowToast.getTextOfLatestToast());
		list.findViewById(R.id.btRequest).performClick();
		// Even a second attempt writes nothing to preferences.
		assertTrue(PreferenceManager.getDefaultSharedPreferences(list).getAll().isEmpty());
	}

	@Test
	public void listenStreamsTheChosenChapterAndStopFreesThePlayer() {
		choose(0, 1);
		// Genesis chapter 2, chosen above as book 0 and chapter 1, streams gen_02.
		String file = "http://www.ffmp3.com/bible_fr/gen_02.mp3";
		// A 60-second track whose preparation takes 5 seconds.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file), new ShadowMediaPlayer.MediaInfo(60000, 5000));
		Reader reader = start(Reader.class, open(R.id.menu_listen));
		long pressed = SystemClock.uptimeMillis();
		reader.findViewById(R.id.playbutton).performClick();
		// The clock has not moved, so the click returned without waiting for preparation to end.
		assertEquals(pressed, SystemClock.uptimeMillis()); // the screen isn't held while the stream prepares
		// Passes the 5-second preparation, after which playback starts.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
		MediaPlayer player = Sharethebible.mp;
		assertEquals(DataSource.toDataSource(file), shadowOf(player).getDataSource());
		assertEquals("Genèse Chapitre 2", text(reader, R.id.leyendo));
		assertEquals(Sharethebible.State.Playing, Sharethebible.mState);
		assertTrue(player.isPlaying());

		// Passes the 60-second duration, so the track has completed.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60)); // the chapter ends
		reader.findViewById(R.id.playbutton).performClick();
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
		// Play after completion starts the same player again.
		assertTrue(player.isPlaying());

		reader.findViewById(R.id.stopbutton).performClick();
		assertEquals(Sharethebible.State.Stopped, Sharethebible.mState);
		assertNull(Sharethebible.mp);
		// END means the player was released and not just stopped.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
	}

	@Test
	public void aStreamThatCannotBeReachedShowsTheConnectionError() {
		// setDataSource on this URL throws the IOException.
		ShadowMediaPlayer.addException(DataSource.toDataSource("http://www.ffmp3.com/bible_fr/gen_01.mp3"),
				new IOException("unreachable"));
		Reader reader = start(Reader.class, open(R.id.menu_listen));
		reader.findViewById(R.id.playbutton).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("erreur de connexion"));
		assertEquals(Sharethebible.State.Stopped, Sharethebible.mState);
		MediaPlayer player = Sharethebible.mp;
		reader.findViewById(R.id.playbutton).performClick();
		assertEquals(2, ShadowToast.shownToastCount()); // tried again
		// The retry reuses and resets the existing player instead of creating a second one.
		assertSame(player, Sharethebible.mp); // the same player, reset, and no other left beside it

		choose(0, 1); // a server that fails while the stream prepares
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://www.ffmp3.com/bible_fr/gen_02.mp3"),
				new ShadowMediaPlayer.MediaInfo(60000, -1));
		reader.findViewById(R.id.playbutton).performClick();
		// An IO error during preparation must raise a third toast and leave the state Stopped.
		shadowOf(Sharethebible.mp).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
		assertEquals(3, ShadowToast.shownToastCount());
		assertEquals(Sharethebible.State.Stopped, Sharethebible.mState);
	}

	/** The text of the mail that a screen's button offers through a chooser. */
	static String mailText(Activity screen, int button) {
		screen.findViewById(button).performClick();
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		// Mail goes through a chooser wrapping a message/rfc822 intent, so any mail app can take
		// it.
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("message/rfc822", mail.getType());
		return mail.getStringExtra(Intent.EXTRA_TEXT);
	}

	@Test
	public void helpSharesAndRequestsByMail() {
		help screen = start(help.class, open(R.id.menu_help));
		// The share mail is the btshare text followed by the download text.
		assertEquals(screen.getString(R.string.btshare) + screen.getString(R.string.download),
				mailText(screen, R.id.btShare));
		assertEquals(screen.getString(R.string.ithink), mailText(screen, R.id.btRequest));
	}

	@Test
	public void sponsorShowsTheBannerPageAndSharesAndRequestsByMail() {
		Sponsor screen = start(Sponsor.class, open(R.id.menu_sponsor));
		WebView page = (WebView) screen.findViewById(R.id.webview);
		// The banner is loaded as page data containing an iframe.
		assertTrue(shadowOf(page).getLastLoadData().data.contains("<iframe"));
		assertEquals(screen.getString(R.string.btshare) + screen.getString(R.string.download),
				mailText(screen, R.id.btShare));
		assertEquals(screen.getString(R.string.ithink), mailText(screen, R.id.btRequest));
	}

	@Test
	public void selectOpensAnInstalledBibleOrOffersItsStorePage() {
		PackageInfo installed = new PackageInfo();
		installed.packageName = "org.exemple.bible.darby";
		installed.versionName = "2.0";
		// Installs a fake package whose name contains the searched text.
		shadowOf(launcher.getPackageManager()).installPackage(installed);
		// select looks for installed packages matching this static.
		select.buscar = "bible.darby";
		select screen = start(select.class, open(R.id.menu_select));
		screen.findViewById(R.id.btShare).performClick();
		Intent bible = shadowOf(screen).getNextStartedActivity();
		assertEquals(Sharethebible.class.getName(), bible.getComponent().getClassName());
		// An installed match reopens the launcher, passing the searched text as "biblia".
		assertEquals("bible.darby", bible.getStringExtra("biblia"));

		select.buscar = "bible.ostervald";
		screen.findViewById(R.id.btRequest).performClick();
		// With no installed match nothing starts, and a dialog asks first.
		assertNull(shadowOf(screen).getNextStartedActivity());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
		Intent store = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// The positive button opens the store page, with buscar as the package id.
		assertEquals(Uri.parse("https://market.android.com/details?id=bible.ostervald"), store.getData());
	}
}
