/*
 * Shows a WebView page with a line of Spanish text above two remote ad frames laid out in a table.
 * It also builds email intents for sharing the app or sending a request. onClick picks the message
 * by the clicked view's id and opens it through a chooser.
 */
package com.solsatra.biblelouis;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

public class Sponsor extends Activity implements View.OnClickListener{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select);
		final WebView webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		String kk="<html><body>";
		
		kk=kk+"Si necesita comprar alguna cosa, ayudara a mantener el programa si lo hace desde este link<br>";
		kk=kk+"<TABLE BORDER='0'>";
		kk=kk+"<TR>";
		kk=kk+"<TH>";
		kk=kk+"<iframe src='http://rcm.amazon.com/e/cm?t=YOUR_ASSOCIATE_TAG&o=1&p=14&l=ur1&category=kindle&banner=YOUR_BANNER_ID&f=ifr' width='160' height='600' scrolling='no' border='0' marginwidth='0' style='border:none;' frameborder='0'></iframe>";
		kk=kk+"</TH>";
		kk=kk+"<th width='10'></th>";
		kk=kk+"<TH>";
		kk=kk+"<a href='http://ad.zanox.com/ppc/?YOUR_ZANOX_AD_ID'><img src='http://ad.zanox.com/ppv/?YOUR_ZANOX_AD_ID' align='bottom' width='120' height='600' border='0' hspace='1' alt='25082011 120x600_Skyscraper'></a></a>";
		kk=kk+"</TH>";
		kk=kk+"</TR>";
		kk=kk+"</TABLE>";
		kk=kk+"</body></html>";
		// loadData takes the markup itself, and the framed content is fetched from its remote
		// addresses when the page renders.
		webView.loadData(kk, "text/html", "utf-8");
	}
	@Override
	public void onClick(View v) {
		Resources res = getResources();
		Intent i;
		switch (v.getId()) {
		case R.id.btShare:
			i = new Intent(android.content.Intent.ACTION_SEND);

			// The message/rfc822 type steers the chooser toward email apps.
			i.setType("message/rfc822");
			// EXTRA_EMAIL takes an array of recipient addresses, here holding a single fixed one.
			i.putExtra(Intent.EXTRA_EMAIL, new String[] { "recipients@mail.example" });
			i.putExtra(android.content.Intent.EXTRA_SUBJECT, "Share the bible");
			// The body joins two string resources with no separator between them.
			i.putExtra(android.content.Intent.EXTRA_TEXT, res.getString(R.string.btshare)
					+ res.getString(R.string.download));
			startActivity(Intent.createChooser(i, res.getString(R.string.emailprogram)));
			break;
		case R.id.btRequest:
			i = new Intent(android.content.Intent.ACTION_SEND);

			i.setType("message/rfc822");
			i.putExtra(Intent.EXTRA_EMAIL, new String[] { "developer@mail.example" });
			// The request message takes both its subject and its body from string resources.
			i.putExtra(android.content.Intent.EXTRA_SUBJECT, res.getString(R.string.request));
			i.putExtra(android.content.Intent.EXTRA_TEXT, res.getString(R.string.ithink));
			startActivity(Intent.createChooser(i, res.getString(R.string.emailprogram)));
			break;
		}
	}
}
