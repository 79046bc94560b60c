/*
 * When tapped, scans the installed packages for one whose name contains the static buscar string.
 * If one is found, it opens Sharethebible with that string in the "biblia" extra. Otherwise it
 * shows a dialog whose positive button opens a store details page for that package id.
 */
package com.solsatra.biblelouis;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import java.util.List;

public class select extends Activity implements View.OnClickListener {

	static String buscar = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select);
	}

	@Override
	public void onClick(View v) {
		Log.d("buscando", buscar);
		final List<PackageInfo> packages = this.getPackageManager()
				.getInstalledPackages(0);
		PackageInfo info;
		boolean instalado = false;
		for (int i = 0; i < packages.size(); i++) {
			info = packages.get(i);
			// Packages with no version name are skipped before the name test.
			if (info.versionName == null) {
				continue;
			}
			Log.d("tag", info.packageName);
			if (info.packageName.contains(buscar)) {
				// Pushing i past the end stops the loop at the first match.
				i = packages.size() + 1;
				instalado = true;
			}
		}
		if (instalado) {
			Intent myIntent = new Intent(this, Sharethebible.class);
			myIntent.putExtra("biblia", buscar);
			startActivity(myIntent);
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// The dialog cannot be cancelled, so it closes only through one of its two buttons.
			builder.setMessage(R.string.downloadPrompt).setCancelable(false)
					.setPositiveButton(R.string.downloadPrompt_ok,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.cancel();
									// buscar is used as the package id in the details page URI,
									// which is opened with ACTION_VIEW.
									String str = ("https://market.android.com/details?id="+buscar);
									Uri uri = Uri.parse(str);
									startActivity(new Intent(Intent.ACTION_VIEW,uri));
									Log.d("tag", buscar);								
								}
							}).setNegativeButton(R.string.downloadPrompt_no,							
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									dialog.cancel();
								}
							});
			AlertDialog alert = builder.create();
			alert.setTitle(R.string.downloadPrompt_title);
			alert.show();
		}

	}
}
