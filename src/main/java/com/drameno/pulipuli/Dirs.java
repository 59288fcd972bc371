/*
 * Lists the saved working directories from DBLocale in a ListView and lets the user delete one
 * with a long press followed by a confirmation dialog. The add icon opens SceltaCartella and the
 * exit icon returns to MainActivity, each after a click sound. Percorsi keeps the paths in the
 * same order as the list rows, so a row position indexes it directly. QualePerc carries the chosen
 * path from the long press to the dialog's OK handler, which deletes it and rebuilds the list.
 */
package com.drameno.pulipuli;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Dirs extends Activity {
	/**
	 * Reloaded by every CaricaPercorsi call, so it stays aligned with the adapter's rows.
	 */
	List<String> Percorsi;
	Context context;
	/**
	 * Set on a long press and reset to "" after the deletion is confirmed.
	 */
	String QualePerc;
	SoundPool soundPool;
	HashMap<Integer, Integer> soundPoolMap;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dirs);

		context = this;

		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
		soundPoolMap = new HashMap<Integer, Integer>();
		soundPoolMap.put(1, soundPool.load(this, R.raw.premuto, 1));

		new Banner(context, (RelativeLayout)findViewById(R.id.adMobFox2));

		ImageView imgUscita = (ImageView) findViewById(R.id.imgUscita);
		imgUscita.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SuonAudio s = new SuonAudio();
				s.SuonaAudio(1, soundPool);

				Intent Indietro = new Intent(Dirs.this, MainActivity.class);
				startActivity(Indietro);
				finish();
			}
		});

		ImageView imgAgg = (ImageView) findViewById(R.id.imgAggiunge);
		imgAgg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SuonAudio s = new SuonAudio();
				s.SuonaAudio(1, soundPool);

				Intent Indietro = new Intent(Dirs.this, SceltaCartella.class);
				startActivity(Indietro);
				finish();
			}
		});

		TextView t = (TextView) findViewById(R.id.txtTitoloDir);
		TextView ta = (TextView) findViewById(R.id.txtTestoTastoAgg);
		if (MainActivity.Lingua.equals("INGLESE")) {
			t.setText("Working dir");
			ta.setText("Add dir");
		} else {
			t.setText("Directory di lavoro");
			ta.setText("Aggiunge dir");
		}

		// The list is filled before its listeners are attached, and the long-press handler reads
		// Percorsi, which this call sets.
		CaricaPercorsi(context);

		ListView lvT = (ListView) findViewById(R.id.lstPercorsi);
		lvT.setClickable(true);

		// A short tap on a row does nothing.
		lvT.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
			}
		});

		lvT.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View v,
					int index, long arg3) {
				// The index maps straight to Percorsi, since CaricaPercorsi builds one row for
				// each path in order.
				QualePerc = Percorsi.get(index);

				if (MainActivity.Lingua.equals("INGLESE")) {
					VisualizzaPOPUP(context, "Do you want delete selected path?", true, 1);
				} else {
					VisualizzaPOPUP(context, "Si vuole eliminare il percorso selezionato?", true, 1);
				}

				// Returning true consumes the long press, so no item click follows it.
				return true;
			}
		});

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		soundPool.release();
	}

	/**
	 * With Tasti true, OK deletes QualePerc, clears it and reloads the list, and a Cancel/Annulla
	 * button only closes the dialog. With false, only OK is shown and it just closes the dialog.
	 */
	private void VisualizzaPOPUP(Context context, String Messaggio, Boolean Tasti, int QualeOperazione) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		if (MainActivity.Lingua.equals("INGLESE")) {
			builder.setTitle("Same files cleaner");
		} else {
			builder.setTitle("PuliPuli");
		}
		builder.setMessage(Messaggio);
		builder.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
						if (Tasti == true) {
							DBLocale dbl = new DBLocale();
							dbl.EliminaPercorso(context, QualePerc);
							QualePerc = "";
							CaricaPercorsi(context);
						}
					}
				});
		if (Tasti == true) {
			if (MainActivity.Lingua.equals("INGLESE")) {
				builder.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});
			} else {
				builder.setNegativeButton("Annulla",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});
			}

		}
		builder.show();
	}

	/**
	 * Reads the paths again and binds each one to a row map; every row gets the same R.drawable.su
	 * icon. A new adapter replaces the old one on each call, so deletions show at once.
	 */
	private void CaricaPercorsi(Context context) {
        DBLocale dbl = new DBLocale();

		ListView Lista = (ListView) findViewById(R.id.lstPercorsi);

		Percorsi = dbl.RitornaPercorsi(context);
        int QuantiPercorsi = Percorsi.size();

		HashMap<String, Object> ListaPercorsi;
		ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
		int pref;
		pref = R.drawable.su;

		for (int i = 0; i < QuantiPercorsi; i++ ) {
			try {
				String Percorso = Percorsi.get(i);
				ListaPercorsi = new HashMap<String, Object>();
				ListaPercorsi.put("cartella", Percorso);
				ListaPercorsi.put("imgCartella", pref);

				data.add(ListaPercorsi);

			} catch (Exception e) {

			}
		}

		// The keys line up by position with the view ids below: "cartella" goes to txtCartella and
		// "imgCartella" to imgCartella.
		String[] from = { "cartella", "imgCartella" };

		SimpleAdapter adapter = new SimpleAdapter(context, data,
				R.layout.listview_cartelle, from, new int[] { R.id.txtCartella,
						R.id.imgCartella });
		Lista.setAdapter(adapter);
	}

}
