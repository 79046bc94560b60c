/*
 * Launcher screen that shows one chapter's verses and opens the search, bookmarks, notes, audio
 * and other screens from its menu. mostrar is the single path that moves the reader: it sets the
 * static libro and capitulo, rebuilds the chapter spinner from the capitulos counts, and only then
 * loads the verses through RssItem.getRssItems. onCreate, the spinner callbacks and
 * onActivityResult all go through it. The statics outlive the activity, so a recreated launcher
 * reopens the last chapter.
 */
package com.solsatra.biblelouis;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Launcher: choose a book and a chapter and read its verses. Holds the state that the other
 * screens share: the chosen book and chapter (0-based), the asset prefix and the audio player.
 */
public class Sharethebible extends Activity implements AdapterView.OnItemSelectedListener,
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
	/**
	 * Index into the combined AT-then-NT book list. Bookmarks and search results store this same
	 * index.
	 */
	public static int libro = 0;
	public static int capitulo = 0;
	/** 0 reads the "n" assets, any other value the "a" ones (see RssItem). */
	public static int NT_or_AT = 0;
	public static boolean pausado = false;
	/**
	 * Player shared with the audio screen. Stopping playback there releases it and sets this back
	 * to null.
	 */
	public static MediaPlayer mp;

	public enum State { Stopped, Playing, Paused }

	public static State mState = State.Stopped;

	Spinner spLibro;
	Spinner spCapitulo;
	ListView lista;
	String[] capitulos;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		capitulos = getResources().getStringArray(R.array.capitulos);
		// books 0 to 38 are the AT names, 39 to 65 the NT ones
		ArrayList<String> libros = new ArrayList<String>();
		Collections.addAll(libros, getResources().getStringArray(R.array.AT));
		// AT is added before NT, so an index stored by a bookmark or a search result names the
		// same book as the spinner position.
		Collections.addAll(libros, getResources().getStringArray(R.array.NT));
		spLibro = (Spinner) findViewById(R.id.Spinner01);
		spCapitulo = (Spinner) findViewById(R.id.Spinner02);
		lista = (ListView) findViewById(R.id.ListView01);
		spLibro.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, libros));
		// Both spinners share one listener, and onItemSelected tells them apart by parent.
		spLibro.setOnItemSelectedListener(this);
		spCapitulo.setOnItemSelectedListener(this);
		lista.setOnItemClickListener(this);
		lista.setOnItemLongClickListener(this);
		// Starts at verse 0 of whatever chapter the statics still hold.
		mostrar(libro, capitulo, 0);
	}

	/** Moves to a book, chapter and verse, all 0-based, and shows that chapter's verses. */
	void mostrar(int quelibro, int quecapitulo, int queversiculo) {
		libro = quelibro;
		capitulo = quecapitulo;
		// capitulos holds each book's chapter count as text. For example, "50" yields the entries
		// "1" to "50".
		String[] numeros = new String[Integer.parseInt(capitulos[libro])];
		for (int i = 0; i < numeros.length; i++) {
			numeros[i] = String.valueOf(i + 1);
		}
		// The chapter adapter is replaced before setSelection(capitulo), so that position exists
		// in the new book's list.
		spCapitulo.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, numeros));
		// These selections are reported back to onItemSelected, where position equals libro and
		// capitulo, so they cause no second reload.
		spLibro.setSelection(libro);
		spCapitulo.setSelection(capitulo);
		ArrayList<String> versiculos = new ArrayList<String>();
		ArrayList<RssItem> items = RssItem.getRssItems(this);
		// null when the book has no asset; RssItem.toString needs a date, so show the description
		if (items != null) {
			for (RssItem item : items) {
				versiculos.add(item.getDescription());
			}
		}
		lista.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, versiculos));
		// Scrolls to the verse chosen in search or bookmarks, and to the top for a plain move.
		lista.setSelection(queversiculo);
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// The spinners also report the positions that mostrar sets; only a new choice moves.
		if (parent == spLibro && position != libro) {
			// A new book goes back to its first chapter, because the old chapter number may not
			// exist in it.
			mostrar(position, 0, 0);
		} else if (parent == spCapitulo && position != capitulo) {
			mostrar(libro, position, 0);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	/** A verse tapped opens its note; Notes drops the first four characters and counts from 1. */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, Notes.class);
		// For book 0, chapter 0 and position 2 the link is "vers1:1:3".
		intent.putExtra("link", "vers" + (libro + 1) + ":" + (capitulo + 1) + ":" + (position + 1));
		startActivity(intent);
	}

	/** A verse long-pressed is bookmarked in the next slot, as "book@chapter@verse", 0-based. */
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
		// ultimo_fav is the last slot used, so the first bookmark goes under key "1" and later
		// ones never overwrite earlier slots.
		int finfavs = sharedPref.getInt("ultimo_fav", 0) + 1;
		SharedPreferences.Editor editorfav = sharedPref.edit();
		editorfav.putString(String.valueOf(finfavs), libro + "@" + capitulo + "@" + position);
		editorfav.putInt("ultimo_fav", finfavs);
		editorfav.commit();
		// Returning true consumes the long press, so no item click follows it.
		return true;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_search:
			// Search and bookmarks both use request code 0. onActivityResult does not check the
			// code because both return the same "libro" format.
			startActivityForResult(new Intent(this, searchh.class), 0);
			return true;
		case R.id.menu_bookmarks:
			startActivityForResult(new Intent(this, Bookmarks.class), 0);
			return true;
		case R.id.menu_notes:
			// "#@$" opens the list of notes rather than one verse's note
			startActivity(new Intent(this, Notes.class).putExtra("link", "#@$"));
			return true;
		case R.id.menu_listen:
			startActivity(new Intent(this, Reader.class));
			return true;
		case R.id.menu_help:
			startActivity(new Intent(this, help.class));
			return true;
		case R.id.menu_sponsor:
			startActivity(new Intent(this, Sponsor.class));
			return true;
		case R.id.menu_select:
			startActivity(new Intent(this, select.class));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/** searchh and Bookmarks return the chosen verse under "libro" as "book@chapter@verse". */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK && data != null) {
			// The result "0@1@2", for example, calls mostrar(0, 1, 2): Genesis, second chapter,
			// third verse.
			String[] partes = data.getStringExtra("libro").split("@");
			mostrar(Integer.parseInt(partes[0]), Integer.parseInt(partes[1]), Integer.parseInt(partes[2]));
		}
	}
}
