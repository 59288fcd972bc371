/*
 * Lets the user walk the folder tree from the external storage folder, make subfolders and store
 * the folder shown as a working path. CaricaCartelle is the only method that sets PercorsoAttuale
 * and rebuilds Cartelle and the list. The list clicks, the new folder dialog and the select button
 * all read those two fields, so onCreate loads the starting folder before any tap can reach them.
 * Select stores the path with DBLocale.AggiungePercorso. Both select and back then start Dirs and
 * finish this screen. Each tap plays the click sound from the SoundPool, which onDestroy releases.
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
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Folder chooser: browses from the external storage folder, makes new folders and stores the
 * folder shown as a working folder.
 */
public class SceltaCartella extends Activity {
	Context context;
	String PercorsoAttuale;
	/**
	 * Subfolder names of PercorsoAttuale in list order; list row i+1 shows Cartelle.get(i),
	 * because row 0 is "..".
	 */
	List<String> Cartelle;
	SoundPool soundPool;
	/**
	 * Key 1 holds the id that SoundPool.load returns for the click sound.
	 */
	HashMap<Integer, Integer> soundPoolMap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scelta_cartella);

		context = this;

		// At most 4 sounds play at once, on the music stream.
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
		soundPoolMap = new HashMap<Integer, Integer>();
		soundPoolMap.put(1, soundPool.load(this, R.raw.premuto, 1));

		TextView ts = (TextView) findViewById(R.id.txtSeleziona);
		TextView tn = (TextView) findViewById(R.id.txtNuovaC);
		// Any value other than "INGLESE", the empty string included, gives the Italian texts.
		if (MainActivity.Lingua.equals("INGLESE")) {
			ts.setText("Select this folder");
			tn.setText("New folder");
		} else {
			ts.setText("Seleziona questa cartella");
			tn.setText("Nuova cartella");
		}

		ImageView imgIndietro = (ImageView) findViewById(R.id.imgIndietroSCa);
		imgIndietro.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SuonAudio s = new SuonAudio();
				s.SuonaAudio(1, soundPool);

				TornaADirs();
			}
		});

		ImageView imgSeleziona = (ImageView) findViewById(R.id.imgSeleziona);
		imgSeleziona.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SuonAudio s = new SuonAudio();
				s.SuonaAudio(1, soundPool);

				DBLocale dbl = new DBLocale();
				// Stores the folder shown now, which is the last one loaded by CaricaCartelle.
				dbl.AggiungePercorso(context, PercorsoAttuale);
				TornaADirs();
			}
		});

		ImageView imgNuova = (ImageView) findViewById(R.id.imgNuova);
		imgNuova.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SuonAudio s = new SuonAudio();
				s.SuonaAudio(1, soundPool);

				if (MainActivity.Lingua.equals("INGLESE")) {
					VisualizzaPOPUP(context, "Name of the new folder");
				} else {
					VisualizzaPOPUP(context, "Nome della nuova cartella");
				}
			}
		});

		ListView lvT = (ListView) findViewById(R.id.lstFolder);
		lvT.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				SuonAudio s = new SuonAudio();
				s.SuonaAudio(1, soundPool);

				// Row 0 is ".." and goes up one level; the others follow Cartelle, one row later.
				if (position == 0) {
					GestioneFilesCartelle gfc = new GestioneFilesCartelle();
					// PrendeNomeCartella gives the folder above: from <root>/foto the test comes
					// back to <root>.
					CaricaCartelle(gfc.PrendeNomeCartella(PercorsoAttuale));
				} else {
					// Example: with rows "..", "Archivio", "foto", "Musica", position 2 reads
					// Cartelle.get(1) = "foto" and opens PercorsoAttuale + "/foto".
					CaricaCartelle(new File(PercorsoAttuale, Cartelle.get(position - 1)).getPath());
				}
			}
		});

		// Sets PercorsoAttuale before any listener can run.
		CaricaCartelle(Environment.getExternalStorageDirectory().getPath());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		soundPool.release();
	}

	/**
	 * finish() takes the chooser off the back stack, so Back from Dirs does not come back here.
	 */
	private void TornaADirs() {
		Intent Indietro = new Intent(SceltaCartella.this, Dirs.class);
		startActivity(Indietro);
		finish();
	}

	/**
	 * OK makes the folder named in the dialog inside the folder shown and reloads the list.
	 */
	private void VisualizzaPOPUP(Context context, String Messaggio) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		if (MainActivity.Lingua.equals("INGLESE")) {
			builder.setTitle("Same files cleaner");
		} else {
			builder.setTitle("PuliPuli");
		}
		builder.setMessage(Messaggio);
		final EditText NomeCartella = new EditText(context);
		builder.setView(NomeCartella);
		builder.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// Closes the dialog before the folder is made and the list reloaded.
						dialog.cancel();
						// A blank or spaces-only name makes no folder.
						String Nome = NomeCartella.getText().toString().trim();
						if (!Nome.equals("")) {
							GestioneFilesCartelle gfc = new GestioneFilesCartelle();
							// The new folder goes inside the folder shown.
							gfc.CreaCartella(new File(PercorsoAttuale, Nome).getPath());
							// Reloads the list so the new folder appears in sorted place, e.g.
							// "Bozze" between "Archivio" and "foto".
							CaricaCartelle(PercorsoAttuale);
						}
					}
				});
		// A button with no listener just closes the dialog.
		if (MainActivity.Lingua.equals("INGLESE")) {
			builder.setNegativeButton("Cancel", null);
		} else {
			builder.setNegativeButton("Annulla", null);
		}
		builder.show();
	}

	/**
	 * Shows Percorso and lists its subfolders, sorted, after the ".." row.
	 */
	private void CaricaCartelle(String Percorso) {
		GestioneFilesCartelle gfc = new GestioneFilesCartelle();
		// Set first, so the header and later clicks use the new path.
		PercorsoAttuale = Percorso;

		TextView t = (TextView) findViewById(R.id.txtPercorsoSC);
		t.setText(PercorsoAttuale);

		Cartelle = new ArrayList<String>();
		// listFiles gives null when the path cannot be listed; the list then shows only "..".
		File[] files = new File(PercorsoAttuale).listFiles();
		if (files != null) {
			for (File file : files) {
				// Only folders are listed; files are left out.
				if (file.isDirectory()) {
					Cartelle.add(file.getName());
				}
			}
		}
		// The returned list is not used, yet the rows built from Cartelle below come out sorted,
		// e.g. Archivio, foto, Musica, with case ignored.
		gfc.OrdinaListaFiles(Cartelle);

		ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
		// The ".." row, with the up icon, is always first; this is the one-row shift that the
		// click listener undoes.
		HashMap<String, Object> Riga = new HashMap<String, Object>();
		Riga.put("cartella", "..");
		Riga.put("imgCartella", R.drawable.su);
		data.add(Riga);
		for (int i = 0; i < Cartelle.size(); i++) {
			Riga = new HashMap<String, Object>();
			Riga.put("cartella", Cartelle.get(i));
			Riga.put("imgCartella", R.drawable.folder);
			data.add(Riga);
		}

		// SimpleAdapter puts each "cartella" text into txtCartella and each drawable id into
		// imgCartella.
		String[] from = { "cartella", "imgCartella" };
		SimpleAdapter adapter = new SimpleAdapter(context, data,
				R.layout.listview_cartelle, from, new int[] { R.id.txtCartella,
						R.id.imgCartella });
		ListView Lista = (ListView) findViewById(R.id.lstFolder);
		// Each load sets a new adapter, which replaces the rows of the previous folder.
		Lista.setAdapter(adapter);
	}
}
