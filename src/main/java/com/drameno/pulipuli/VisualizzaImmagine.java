/*
 * Shows one image file, whose path is read from the static MainActivity.NomeImmagineVisualizzata
 * when the screen is created. Turning works only on the Bitmap held in memory, and the fit button
 * only switches the ImageView scale type. Rename and delete share one dialog method, chosen by an
 * operation code; GestioneFilesCartelle does the file work. NomeFile is the state they share: a
 * rename updates it and the static, so the info text and later actions use the new path. Exit and
 * delete both start MainActivity and finish.
 */
package com.drameno.pulipuli;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;

/**
 * Shows the image named in MainActivity.NomeImmagineVisualizzata; it can be turned, fitted,
 * renamed or deleted.
 */
public class VisualizzaImmagine extends Activity {
	Context context;
	/**
	 * Full path of the file shown.
	 */
	String NomeFile;
	/**
	 * Ruota does nothing while this is null.
	 */
	Bitmap Immagine;
	ImageView img;
	/**
	 * Starts true, so the first tap on imgAdatta makes it false and shows the picture at real size
	 * (CENTER).
	 */
	Boolean Adatta = true;
	SoundPool soundPool;
	HashMap<Integer, Integer> soundPoolMap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.visua_immagine);

		context = this;

		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
		soundPoolMap = new HashMap<Integer, Integer>();
		soundPoolMap.put(1, soundPool.load(this, R.raw.premuto, 1));

		// Read once here; only a rename writes the static back.
		NomeFile = MainActivity.NomeImmagineVisualizzata;
		// A photo is shown at most 2048 pixels a side, so that it and its turned copy fit in memory.
		Immagine = new GestioneFilesCartelle().RitornaImmagineRidotta(NomeFile, 2048);
		img = (ImageView) findViewById(R.id.imgImmagineVI);
		img.setImageBitmap(Immagine);
		// The info comes from the file itself, so the sizes are the file's real pixels, not those
		// of the reduced bitmap.
		VisualizzaInfo();

		ImageView imgRuotaSx = (ImageView) findViewById(R.id.imgRuotaSx);
		imgRuotaSx.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SuonAudio s = new SuonAudio();
				s.SuonaAudio(1, soundPool);
				// -90 turns left and 90 turns right; four taps the same way bring the picture back
				// to its first position.
				Ruota(-90);
			}
		});

		ImageView imgRuotaDx = (ImageView) findViewById(R.id.imgRuotaDx);
		imgRuotaDx.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SuonAudio s = new SuonAudio();
				s.SuonaAudio(1, soundPool);
				Ruota(90);
			}
		});

		ImageView imgAdatta = (ImageView) findViewById(R.id.imgAdatta);
		imgAdatta.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SuonAudio s = new SuonAudio();
				s.SuonaAudio(1, soundPool);
				// Switches between fitting the picture to the screen and its real size.
				Adatta = !Adatta;
				if (Adatta) {
					img.setScaleType(ImageView.ScaleType.FIT_CENTER);
				} else {
					img.setScaleType(ImageView.ScaleType.CENTER);
				}
			}
		});

		ImageView imgRinomina = (ImageView) findViewById(R.id.imgRinominaVI);
		imgRinomina.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SuonAudio s = new SuonAudio();
				s.SuonaAudio(1, soundPool);
				if (MainActivity.Lingua.equals("INGLESE")) {
					VisualizzaPOPUP(context, "New name of the file", 1);
				} else {
					VisualizzaPOPUP(context, "Nuovo nome del file", 1);
				}
			}
		});

		ImageView imgElimina = (ImageView) findViewById(R.id.imgEliminaVI);
		imgElimina.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SuonAudio s = new SuonAudio();
				s.SuonaAudio(1, soundPool);
				if (MainActivity.Lingua.equals("INGLESE")) {
					VisualizzaPOPUP(context, "Do you want to delete the selected file?", 2);
				} else {
					VisualizzaPOPUP(context, "Si vuole eliminare il file selezionato?", 2);
				}
			}
		});

		ImageView imgUscita = (ImageView) findViewById(R.id.imgUscitaVI);
		imgUscita.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SuonAudio s = new SuonAudio();
				s.SuonaAudio(1, soundPool);
				TornaAlMenu();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		soundPool.release();
	}

	private void TornaAlMenu() {
		Intent Menu = new Intent(VisualizzaImmagine.this, MainActivity.class);
		startActivity(Menu);
		finish();
	}

	/**
	 * Turns the picture shown by Gradi degrees; the file stays as it is.
	 */
	private void Ruota(int Gradi) {
		if (Immagine != null) {
			Matrix m = new Matrix();
			m.postRotate(Gradi);
			// Each turn replaces Immagine with a turned copy, so a 40 x 20 bitmap becomes 20 x 40.
			// Passing true filters the pixels.
			Immagine = Bitmap.createBitmap(Immagine, 0, 0, Immagine.getWidth(), Immagine.getHeight(), m, true);
			img.setImageBitmap(Immagine);
		}
	}

	/**
	 * Name, pixel size and bytes of the file, e.g. "a.png\n40 x 20 pixel\nBytes: 812".
	 */
	private void VisualizzaInfo() {
		GestioneFilesCartelle gfc = new GestioneFilesCartelle();
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Only the size is read: no bitmap is made, and outWidth and outHeight are filled in. They
		// stay at -1 if the file cannot be decoded.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(NomeFile, options);

		TextView t = (TextView) findViewById(R.id.txtInfoImm);
		t.setText(gfc.PrendeNomeFile(NomeFile) + "\n" + options.outWidth + " x " + options.outHeight + " pixel\nBytes: " + gfc.DimensioniFile(NomeFile));
	}

	/**
	 * QualeOperazione 1 asks the new name and renames the file; 2 deletes it after the
	 * confirmation and goes to the main screen.
	 */
	private void VisualizzaPOPUP(Context context, String Messaggio, final int QualeOperazione) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		if (MainActivity.Lingua.equals("INGLESE")) {
			builder.setTitle("Same files cleaner");
		} else {
			builder.setTitle("PuliPuli");
		}
		builder.setMessage(Messaggio);
		final GestioneFilesCartelle gfc = new GestioneFilesCartelle();
		final EditText NuovoNome = new EditText(context);
		// The name field is only for rename, filled with the current name. The delete dialog has
		// no field, and NuovoNome goes unused there.
		if (QualeOperazione == 1) {
			NuovoNome.setText(gfc.PrendeNomeFile(NomeFile));
			builder.setView(NuovoNome);
		}
		builder.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
						switch (QualeOperazione) {
							case 1:
								// A blank name leaves the file as it is.
								String Nome = NuovoNome.getText().toString().trim();
								if (!Nome.equals("")) {
									String Cartella = gfc.PrendeNomeCartella(NomeFile);
									// Renames inside the same folder, from the old file name to
									// the new one.
									gfc.RinominaFile(Cartella, gfc.PrendeNomeFile(NomeFile), Nome);
									// Rebuilt with "/", e.g. "/sd/Foto" + "/" + "b.png". It must
									// follow the rename so later actions reach the file under its
									// new name.
									NomeFile = Cartella + "/" + Nome;
									MainActivity.NomeImmagineVisualizzata = NomeFile;
									// Refreshes the name and sizes; the bitmap shown is kept and
									// not reloaded.
									VisualizzaInfo();
								}
								break;
							case 2:
								gfc.EliminaFile(NomeFile);
								// Nothing is left to show, so the screen goes back to the main
								// menu.
								TornaAlMenu();
								break;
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
}
