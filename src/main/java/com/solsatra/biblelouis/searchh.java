/*
 * Searches the verse text of bundled asset XML files for a typed phrase and lets the user return
 * one hit to the calling activity. onCreate fills a spinner with an "all books" entry followed by
 * the AT and NT book names, and the spinner listener stores the chosen position in libroscope.
 * buscar reads that scope and the static Sharethebible.NT_or_AT flag to choose which asset files
 * to open. It shows each match as a clickable TextView. onClick turns a clicked match back into
 * zero-based book, chapter and verse numbers and finishes with them as the result.
 */
package com.solsatra.biblelouis;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class searchh extends Activity implements View.OnClickListener {
	ProgressDialog dialog;
	public static Resources res;
	Spinner sp;
	String[] nombresNT = null;
	String[] nombresAT = null;
	String[] Numcapitulos = null;
	/**
	 * Spinner position: 0 means all books, and n means the single book at index n-1.
	 */
	int libroscope = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept in a static field; buscar and onClick read strings from it later.
		res = getResources();
		Numcapitulos = res.getStringArray(R.array.capitulos);
		nombresNT = res.getStringArray(R.array.NT);
		nombresAT = res.getStringArray(R.array.AT);
		
		setContentView(R.layout.search);

		Button btReset = (Button) findViewById(R.id.btReset);
		Button btRequest = (Button) findViewById(R.id.btRequest);

		btReset.setOnClickListener(this);
		btRequest.setOnClickListener(this);
		// position 0 is "all books", followed by the AT and NT book names
		String[] datos = new String[nombresAT.length + nombresNT.length + 1];
		// With 39 AT names, the AT names fill slots 1 to 39 and the NT names start at slot 40.
		for (int i = 0; i < nombresAT.length; i++) {
			datos[i + 1] = nombresAT[i];
		}
		for (int i = 0; i < nombresNT.length; i++) {
			datos[i + nombresAT.length + 1] = nombresNT[i];
		}
		datos[0] = res.getString(R.string.allbooks);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, datos);
		sp = (Spinner) findViewById(R.id.Spinner01);
		sp.setAdapter(adapter);
		// Starts on the first book rather than on "all books", so the default search covers a
		// single file.
		sp.setSelection(1);
		sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,
					int posicion, long id) {
				libroscope = sp.getSelectedItemPosition();
			}

			public void onNothingSelected(AdapterView<?> parent) {
				// vacio	
			}
		});

	}

	@Override
	public void onClick(View v) {
		// buscar gives result rows ids from 900 to 1099, so an id in this range is read as a
		// clicked result.
		if (v.getId()<=1100) {// buscando un libro
			TextView temp = (TextView) findViewById(v.getId());
			// result text has the form "n-book(b):chapter:verse"
			String resultado = (String) temp.getText();
			resultado = resultado.substring(resultado.indexOf("-") + 1);
			String[] partes = resultado.split(":");
			// For example "3-Name(1):2:5" leaves "Name(1):2:5" after the dash and splits into
			// "Name(1)", "2" and "5". The digits after "(" give 1, and each number loses 1, giving
			// "0@1@4".
			resultado = "" + (Integer.parseInt(partes[0].substring(partes[0].indexOf("(") + 1).replace(")", "")) - 1) + "@"
					+ (Integer.parseInt(partes[1]) - 1) + "@"
					+ (Integer.parseInt(partes[2]) - 1);
			// The caller gets the zero-based triple in the "libro" extra.
			setResult(RESULT_OK,
					getIntent().putExtra("libro", resultado));
			finish();
		}
		switch (v.getId()) {
		case R.id.btReset:
			EditText mEdit = (EditText) findViewById(R.id.EditText01);
			TextView temp1 = (TextView) findViewById(R.id.Text02);
			// Both buttons first put the status text back to the limit message, replacing any
			// earlier "not found" text.
			temp1.setText(res.getString(R.string.limit));
			mEdit.setText("");
			break;
		case R.id.btRequest:
			EditText mEdit3 = (EditText) findViewById(R.id.EditText01);
			TextView temp = (TextView) findViewById(R.id.Text02);
			temp.setText(res.getString(R.string.limit));
			buscar(mEdit3.getText());
		}
	}

	/**
	 * Searches one book, or books 0 to 65 when libroscope is 0. Matching is a case-insensitive
	 * substring test, so an empty query matches every verse until the 200 cap.
	 */
	String buscar(Editable texto) {
		LinearLayout mainlinear = (LinearLayout) findViewById(R.id.kk);
		mainlinear.removeAllViews();
		// Sized to match the 200-result cap enforced below.
		TextView[] botondinamico = new TextView[200];
		int contadorresultado = 0;
		int desde, hasta;
		// Scope n becomes the half-open range [n-1, n), one book; scope 0 becomes [0, 66).
		if (libroscope != 0) {
			desde = libroscope - 1;
			hasta = libroscope;
		} else {
			desde = 0;
			hasta = 66;
		}
		String buscado = texto.toString().toLowerCase();
		for (int i = desde; i < hasta; i++) {
			String filename;
			AssetManager assetManager = getBaseContext().getAssets();
			String numerolibro = "";
			// Book numbers are two digits: i=0 gives "01" and i=9 gives "10".
			if (i < 9) {
				numerolibro = "0" + (i + 1);
			} else {
				numerolibro = "" + (i + 1);
			}
			// The flag picks the file prefix: 0 gives "n", and any other value gives "a".
			if (Sharethebible.NT_or_AT == 0) {
				filename = "n" + numerolibro + ".xml";
			} else {
				filename = "a" + numerolibro + ".xml";
			}
			StringBuilder buf = new StringBuilder();
			InputStream entrada = null;
			// If the open or read fails, buf stays short or empty, and an empty buf makes the
			// check below skip the book.
			try {
				entrada = assetManager.open(filename);
				BufferedReader in = new BufferedReader
				(new InputStreamReader(entrada, "UTF-8"));
				String str;
				while ((str = in.readLine()) != null) {
					buf.append(str).append('\n');
				}
				in.close();
			} catch (IOException e) {
			}
			String nombrelibro;
			// Indices below 39 name an AT book and the rest are offset into the NT list; for
			// example i=40 gives nombresNT[1].
			if (i < 39) {
				nombrelibro = nombresAT[i];
			} else {
				nombrelibro = nombresNT[i - 39];
			}
			if (buf.length() > 0) {
				String contenido = buf.toString();
				// Chunk 0 of each split is the text before the first tag, so capitulo and versiculo
				// count from 1. onClick subtracts 1 from each. versiculo starts at 1, so
				// neither the header nor a chapter's tag is taken for a verse.
				String[] capitulos = contenido.split("<string-array");
				for (int capitulo = 0; capitulo < capitulos.length; capitulo++) {
					String[] versiculos = capitulos[capitulo].split("<item");
					for (int versiculo = 1; versiculo < versiculos.length; versiculo++) {
						if (versiculos[versiculo].toLowerCase().contains(buscado)) {
							// The label is count-name(book):chapter:verse, for example
							// "1-Name(1):2:5" for the first hit. onClick parses exactly this
							// shape.
							String resultado = contadorresultado + 1 + "-" + nombrelibro + "(" + (i + 1) + "):" + capitulo + ":" + versiculo;
							contadorresultado++;
							botondinamico[contadorresultado - 1] = new TextView(this);
							botondinamico[contadorresultado - 1].setText(resultado);
							// The ids run from 900 for the first hit to 1099 for the 200th.
							botondinamico[contadorresultado - 1].setId(contadorresultado + 900 - 1);
							botondinamico[contadorresultado - 1].setOnClickListener(this);
							botondinamico[contadorresultado - 1].setTextSize(16);
							mainlinear.addView(botondinamico[contadorresultado - 1]);
							// Returning at the cap also skips the "not found" check.
							if (contadorresultado >= 200) {
								return "";
							}
						}
					}
				}
			}
		}if(contadorresultado==0){
			// Shown only when no verse matched in any searched book.
			TextView temp1 = (TextView) findViewById(R.id.Text02);
			temp1.setText(res.getString(R.string.nofound));
		}
		return "";
	}
}
