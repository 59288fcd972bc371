/*
 * Helpers that let the tests act as a user. Each tap, row touch and dialog answer idles the main
 * looper afterwards, so work posted by the app runs before the next assertion. Dialogs are reached
 * through the latest AlertDialog that Robolectric recorded. The files are written under the
 * emulated external storage.
 */
package com.drameno.pulipuli;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** What the tests do as a user would: taps, dialogs, and the files they work on. */
class Prove {

	static void Clicca(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Runs what the click posted on the main looper.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String Testo(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static void TocaRiga(Activity activity, int idLista, int riga) {
		ListView lista = (ListView) activity.findViewById(idLista);
		// The view passed is null; the listeners in use read only the position.
		lista.performItemClick(null, riga, lista.getItemIdAtPosition(riga));
		shadowOf(Looper.getMainLooper()).idle();
	}

	static AlertDialog Dialogo() {
		// Only the most recent dialog can be reached.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static String Messaggio() {
		return shadowOf(Dialogo()).getMessage().toString();
	}

	/** Types the text in the dialog's field, if it has one, and presses the button. */
	static void Risponde(String testo, int tasto) {
		AlertDialog dialogo = Dialogo();
		if (testo != null) {
			((EditText) shadowOf(dialogo).getView()).setText(testo);
		}
		// The button is found by its DialogInterface constant, e.g. BUTTON_POSITIVE.
		dialogo.getButton(tasto).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void Conferma() {
		Risponde(null, DialogInterface.BUTTON_POSITIVE);
	}

	/** A file of the external storage, with its folders made. */
	static File File(String nome, byte[] contenuto) throws IOException {
		File file = new File(Environment.getExternalStorageDirectory(), nome);
		// Makes the missing parent folders, e.g. "A" for "A/rotta.jpg".
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(contenuto);
		}
		return file;
	}

	static File Png(String nome, int larghezza, int altezza) throws IOException {
		// Made through File so that the parent folders exist, then overwritten with a blank PNG of
		// the size given, e.g. 30 x 20.
		File file = File(nome, new byte[0]);
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(larghezza, altezza, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}
}
