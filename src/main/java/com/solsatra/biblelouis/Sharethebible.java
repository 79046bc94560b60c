package com.solsatra.biblelouis;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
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
public class Sharethebible extends Activity implements AdapterView.OnItemSelectedListener {
	public static int libro = 0;
	public static int capitulo = 0;
	/** 0 reads the "n" assets, any other value the "a" ones (see RssItem). */
	public static int NT_or_AT = 0;
	public static boolean pausado = false;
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
		Collections.addAll(libros, getResources().getStringArray(R.array.NT));
		spLibro = (Spinner) findViewById(R.id.Spinner01);
		spCapitulo = (Spinner) findViewById(R.id.Spinner02);
		lista = (ListView) findViewById(R.id.ListView01);
		spLibro.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, libros));
		spLibro.setOnItemSelectedListener(this);
		spCapitulo.setOnItemSelectedListener(this);
		mostrar(libro, capitulo, 0);
	}

	/** Moves to a book, chapter and verse, all 0-based, and shows that chapter's verses. */
	void mostrar(int quelibro, int quecapitulo, int queversiculo) {
		libro = quelibro;
		capitulo = quecapitulo;
		String[] numeros = new String[Integer.parseInt(capitulos[libro])];
		for (int i = 0; i < numeros.length; i++) {
			numeros[i] = String.valueOf(i + 1);
		}
		spCapitulo.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, numeros));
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
		lista.setSelection(queversiculo);
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// The spinners also report the positions that mostrar sets; only a new choice moves.
		if (parent == spLibro && position != libro) {
			mostrar(position, 0, 0);
		} else if (parent == spCapitulo && position != capitulo) {
			mostrar(libro, position, 0);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
