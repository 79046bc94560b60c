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
 /**
  * True once a verse was passed in, false in selection mode.
  */
 boolean nuevo=false;
 /**
  * Key suffix "book:chapter:verse" of the note being shown; a note is stored under "nnn" plus
  * this.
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
        TextView editText2 = (TextView)findViewById(R.id.Textview01); 
        que_versiculo=extras.getString("link");
        // A link containing "#@$" means no verse was chosen, so the screen only lists existing
        // notes.
        if	(que_versiculo.contains("#@$")){
        	/*seleccionar*/
        	setTitle(res.getString(R.string.nueva_nota));
        	nuevo=false;
        	editText2.setText(res.getString(R.string.seleccion_nota));
            
        } else {
           /*nuevo*/ 
           que_versiculo=que_versiculo.substring(4);
           String[] kk=que_versiculo.split(":");
           nuevo=true;
           Integer nn=Integer.parseInt(kk[0]);
           String ats[]=getResources().getStringArray(R.array.AT );
           String nt[]=getResources().getStringArray(R.array.NT );
           // One-based book: 1 to 39 index AT at nn-1, and 40 onward index NT at nn-40, so 40 maps
           // to NT[0].
           if(nn<40){
          	 editText2.setText(ats[nn-1] +" "+Integer.parseInt(kk[1])+":"+Integer.parseInt(kk[2]));
    	     } else {
    	    	 editText2.setText(nt[nn-39-1]+" "+Integer.parseInt(kk[1])+":"+Integer.parseInt(kk[2]));
    	     }
            
        }
        Button button = (Button)findViewById(R.id.btReset);
		button.setOnClickListener(this);
		Button button2 = (Button)findViewById(R.id.btRequest);
		button2.setOnClickListener(this);
		ScrollView  scroll = (ScrollView) findViewById(R.id.ScrollView01);
		
		LinearLayout view= (LinearLayout)findViewById(R.id.kk);
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Any key containing "nnn" is a note; the buttons follow the map's iteration order.
        Map<String,?> keys = sharedPref.getAll();
        
        Button boton= new Button(this);
		
		int num=0;
    	
        for(Map.Entry<String,?> entry : keys.entrySet()){
                Log.v("SharedPreferences", entry.getKey() + ":" + 
                                  entry.getValue().toString());
			String jj=entry.getKey();
			if(jj.contains("nnn")){
				
				boton= new Button(this);
				
				String vers=entry.getKey().substring(3);
				String[] kk=vers.split(":");
				Integer nn=Integer.parseInt(kk[0]);
				String anadir="";
				String ats[]=getResources().getStringArray(R.array.AT );
				String rec[]=getResources().getStringArray(R.array.NT );
				if(nn<40){ /**viejo testamento**/
					// The button text is "Name#book:chapter:verse"; onClick reads back the part
					// after "#" to rebuild the key.
					anadir=ats[nn-1]+"#"+nn+":"+Integer.parseInt(kk[1])+":"+Integer.parseInt(kk[2]) ;
					boton.setText(anadir);
					boton.getBackground().setColorFilter(0x990000FF, PorterDuff.Mode.MULTIPLY);
    			} else {
    				anadir=rec[nn-39-1]+"#"+nn+":"+Integer.parseInt(kk[1])+":"+Integer.parseInt(kk[2]) ;
    				boton.setText(anadir);
    				boton.getBackground().setColorFilter(0x99FF0000, PorterDuff.Mode.MULTIPLY);
    			}
				
				
				boton.setOnClickListener(this);
				boton.setOnLongClickListener(this);
				
				// Ids count from 0 in map order, not by verse.
				boton.setId(num);
				num++;
				boton.setTextColor(Color.WHITE);
				boton.setTextSize(12);
				view.addView(boton);
				// Prefills the editor when this note belongs to the verse that was passed in.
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
		int finnotes=sharedPref.getInt("ultimo_nota", 0);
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
			if (String.valueOf(que_versiculo).contains("#@$")) {
				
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
		 
		Button btn=(Button)findViewById(v.getId());
		String mm=(String)btn.getText();
		int enc=mm.indexOf("#");
		// Everything after "#" becomes the current verse, so later saves and deletes target this
		// note.
		que_versiculo=mm.substring(enc+1);
		
		String ide="nnn"+que_versiculo;
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
		String string1;
		string1 = sharedPref.getString(ide, "");
		TextView edittext ;
		edittext = (TextView)findViewById(R.id.EditText01);
		edittext.setText(string1);
		TextView tv= (TextView) findViewById(R.id.Textview01) ;
		tv.setText(btn.getText());
	}
	void grabar_comentario(){
		Boolean itemComments_grab=false;
		    SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
		    SharedPreferences.Editor editor = sharedPref.edit();
		    Map<String,?> keys = sharedPref.getAll();

		    for(Map.Entry<String,?> entry : keys.entrySet()){
		            Log.v("SharedPreferences", entry.getKey() + ":" + entry.getValue().toString());
		    }
			    
			TextView edittext ; 
			edittext = (TextView)findViewById(R.id.EditText01); 
			String kk=edittext.getText().toString(); /*el texto es omo esta en la caja*/
			
			// Overwrites any earlier note for the same verse.
			editor.putString("nnn"+que_versiculo, edittext.getText().toString());
			editor.commit();
		        finish();
		        edittext.setText(kk);  /*recuperar el texto original*/
	}
}
