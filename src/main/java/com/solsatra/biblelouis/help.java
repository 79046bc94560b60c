/*
 * Shows the help layout and wires its share and request buttons to onClick, which builds an email
 * intent for the pressed button and opens it through a chooser. Share sends a fixed subject with a
 * body made of two joined string resources. Request takes its subject and body from resources.
 */
package com.solsatra.biblelouis;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class help extends Activity implements View.OnClickListener{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
		// Both buttons have to exist in the help layout, or setOnClickListener would be called on
		// a null view.
		Button button  = (Button)findViewById(R.id.btShare);
		Button button2 = (Button)findViewById(R.id.btRequest);
		button.setOnClickListener(this);
		button2.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		Resources res = getResources();
		Intent i; 
		switch (v.getId()) {
		case R.id.btShare:
            i = new Intent(android.content.Intent.ACTION_SEND);
            
            // message/rfc822 limits the chooser to apps that handle email.
            i.setType("message/rfc822");
            i.putExtra(Intent.EXTRA_EMAIL, new String[]{"recipients@mail.example"});
            i.putExtra(android.content.Intent.EXTRA_SUBJECT, "Share the bible");
            // The two resources are joined with no separator between them.
            i.putExtra(android.content.Intent.EXTRA_TEXT,   res.getString(R.string.btshare) + res.getString(R.string.download));
            startActivity(Intent.createChooser(i, res.getString(R.string.emailprogram)));
			break;
		case R.id.btRequest:
            i = new Intent(android.content.Intent.ACTION_SEND);
            
            i.setType("message/rfc822");
            i.putExtra(Intent.EXTRA_EMAIL, new String[]{"developer@mail.example"});
            i.putExtra(android.content.Intent.EXTRA_SUBJECT, res.getString(R.string.request));
            i.putExtra(android.content.Intent.EXTRA_TEXT, res.getString(R.string.ithink));
            startActivity(Intent.createChooser(i, res.getString(R.string.emailprogram)));
			break;
		}
}
}
