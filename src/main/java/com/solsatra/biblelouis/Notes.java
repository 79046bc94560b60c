/*
 * Edits per-verse notes kept in default shared preferences under keys "nnn" followed by
 * book:chapter:verse, with one-based numbers. The "link" extra either names a verse or contains
 * "#@$", which means no verse is chosen yet. onCreate lists every stored note as a button labelled
 * name#book:chapter:verse. Tapping one sets que_versiculo from the part after "#" and loads its
 * text. Save writes the editor under that key and closes, and a long press deletes the note and
 * closes, so que_versiculo is the state all handlers share.
 */
package com.solsatra.biblelouis;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Map;

/*
 * We implement the OnClickListener interface in order to respond to button clicks.
 */
public class Notes extends Activity implements View.OnClickListener, View.OnLongClickListener {
 boolean nuevo=false;
 /**
  * Holds the book:chapter:verse key suffix of the verse being edited, or the raw link while it
  * still contains "#@$".
  */
 String que_versiculo="";
 public static Resources res;
	@Override
	public void onCreate(Bundle icicle) {
		/*
		 * Here we're just formatting our layout and setting the text.
		 */
		super.onCreate(icicle);
		setContentView(R.layout.notes);
		res =getResources();
		Bundle extras = getIntent().getExtras();
        TextView referencia = (TextView)findViewById(R.id.Textview01); 
        que_versiculo=extras.getString("link");
        // "#@$" marks selection mode, where Save is refused until a note button has been tapped.
        if	(que_versiculo.contains("#@$")){
        	/*seleccionar*/
        	setTitle(res.getString(R.string.nueva_nota));
        	nuevo=false;
        	referencia.setText(res.getString(R.string.seleccion_nota));
            
        } else {
           /*nuevo*/ 
           que_versiculo=que_versiculo.substring(4);
           String[] partes=que_versiculo.split(":");
           nuevo=true;
           Integer numlibro=Integer.parseInt(partes[0]);
           String ats[]=getResources().getStringArray(R.array.AT );
           String nt[]=getResources().getStringArray(R.array.NT );
           // One-based book: 1 to 39 index AT at numlibro-1, and 40 onward index NT at numlibro-40, so 40 maps
           // to NT[0].
           if(numlibro<40){
          	 referencia.setText(ats[numlibro-1] +" "+Integer.parseInt(partes[1])+":"+Integer.parseInt(partes[2]));
    	     } else {
    	    	 referencia.setText(nt[numlibro-39-1]+" "+Integer.parseInt(partes[1])+":"+Integer.parseInt(partes[2]));
    	     }
            
        }
        Button button = (Button)findViewById(R.id.btReset);
		button.setOnClickListener(this);
		Button button2 = (Button)findViewById(R.id.btRequest);
		button2.setOnClickListener(this);
		ScrollView  scroll = (ScrollView) findViewById(R.id.ScrollView01);
		
		LinearLayout view= (LinearLayout)findViewById(R.id.kk);
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // getAll also returns bookmark and count entries, so only keys containing "nnn" are
        // treated as notes, and the map gives the buttons no set order.
        Map<String,?> keys = sharedPref.getAll();
        
        Button boton;
		
		int num=0;
    	
        for(Map.Entry<String,?> entry : keys.entrySet()){
                Log.v("SharedPreferences", entry.getKey() + ":" + 
                                  entry.getValue().toString());
			String clave=entry.getKey();
			if(clave.contains("nnn")){
				
				boton= new Button(this);
				
				// Drops the first three characters, the "nnn" prefix when the key starts with it,
				// leaving book:chapter:verse.
				String vers=entry.getKey().substring(3);
				String[] partes=vers.split(":");
				Integer numlibro=Integer.parseInt(partes[0]);
				String anadir="";
				String ats[]=getResources().getStringArray(R.array.AT );
				String nt[]=getResources().getStringArray(R.array.NT );
				if(numlibro<40){ /**viejo testamento**/
					// The label keeps the numbers after "#" so onClick can rebuild the key, so
					// "nnn43:3:16" gives nt[3] + "#43:3:16", since 43-39-1 = 3.
					anadir=ats[numlibro-1]+"#"+numlibro+":"+Integer.parseInt(partes[1])+":"+Integer.parseInt(partes[2]) ;
					boton.setText(anadir);
					boton.getBackground().setColorFilter(0x990000FF, PorterDuff.Mode.MULTIPLY);
    			} else {
    				anadir=nt[numlibro-39-1]+"#"+numlibro+":"+Integer.parseInt(partes[1])+":"+Integer.parseInt(partes[2]) ;
    				boton.setText(anadir);
    				boton.getBackground().setColorFilter(0x99FF0000, PorterDuff.Mode.MULTIPLY);
    			}
				
				
				boton.setOnClickListener(this);
				boton.setOnLongClickListener(this);
				
				// Note buttons are numbered 0, 1, 2 and so on, in listing order.
				boton.setId(num);
				num++;
				boton.setTextColor(Color.WHITE);
				boton.setTextSize(12);
				view.addView(boton);
				// When the opened verse already has a note, its text is preloaded into the editor.
				if(entry.getKey().equals("nnn"+que_versiculo)){ 
					TextView editText = (TextView)findViewById(R.id.EditText01); 
					editText.setText(entry.getValue().toString());
				}
				
			}
				
        }
	}
	@Override
	public boolean onLongClick(View v) {
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editornotes = sharedPref.edit();
		// Loads the pressed note first, so que_versiculo is the verse of the button that was
		// pressed and its note is the one deleted.
		onClick(v);
		editornotes.remove("nnn"+que_versiculo);
		editornotes.commit();
        finish();
		
		
		
		return false;

}
	@Override
	public void onClick(View v) {
		if (v.getId()==R.id.btRequest) {
			if (que_versiculo.contains("#@$")) {
				
				Toast.makeText(this, res.getString(R.string.seleccion_nota), Toast.LENGTH_LONG).show();
			} else
				grabar_comentario();
			// Save is not a note button: its text must not become the current verse.
			return;
		}
		if (v.getId()==R.id.btReset) {
			// Reset only clears the editor; the verse stays the same.
			((TextView)findViewById(R.id.EditText01)).setText("");
			return;
		}
		 
		// Any other id belongs to a note button made in onCreate.
		Button btn=(Button)findViewById(v.getId());
		String texto=(String)btn.getText();
		int enc=texto.indexOf("#");
		// Everything after the first "#" becomes the current verse, such as "43:3:16".
		que_versiculo=texto.substring(enc+1);
		
		String clave="nnn"+que_versiculo;
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
		String nota;
		nota = sharedPref.getString(clave, "");
		TextView edittext ;
		edittext = (TextView)findViewById(R.id.EditText01);
		edittext.setText(nota);
		TextView tv= (TextView) findViewById(R.id.Textview01) ;
		// The header shows the full label, with the book name included.
		tv.setText(btn.getText());
	}
	/**
	 * Stores the editor's text as the note of que_versiculo, replacing any earlier note, and
	 * closes the screen. An empty editor still stores an empty note, which is listed again next
	 * time.
	 */
	void grabar_comentario(){
		    SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
		    SharedPreferences.Editor editor = sharedPref.edit();
		    Map<String,?> keys = sharedPref.getAll();

		    for(Map.Entry<String,?> entry : keys.entrySet()){
		            Log.v("SharedPreferences", entry.getKey() + ":" + entry.getValue().toString());
		    }
			    
			TextView edittext ; 
			edittext = (TextView)findViewById(R.id.EditText01); 
			String texto=edittext.getText().toString(); /*el texto es omo esta en la caja*/
			
			editor.putString("nnn"+que_versiculo, edittext.getText().toString());
			// commit writes synchronously, so the note is stored before finish runs.
			editor.commit();
		        finish();
		        edittext.setText(texto);  /*recuperar el texto original*/
	}
}
