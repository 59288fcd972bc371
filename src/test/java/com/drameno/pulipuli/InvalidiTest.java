/*
 * One scenario over the Invalid files screen. Three records are put in DBLocale: an image with
 * bytes and two empty audio files. The test filters them with the Images box, deletes one after
 * the confirmation, forgets one while its file stays, and opens the remaining image in the viewer.
 */
package com.drameno.pulipuli;

import static com.drameno.pulipuli.Prove.Clicca;
import static com.drameno.pulipuli.Prove.Testo;
import static com.drameno.pulipuli.Prove.TocaRiga;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

/** The Invalid files screen. */
@RunWith(RobolectricTestRunner.class)
public class InvalidiTest {

	@Test
	public void FiltraEliminaDimenticaEMostraLaRigaToccata() throws Exception {
		// Five bytes, read back below as "Bytes: 5".
		File rotta = Prove.File("A/rotta.jpg", "abcde".getBytes());
		File vuota = Prove.File("A/vuota.mp3", new byte[0]);
		File muta = Prove.File("B/muta.wav", new byte[0]);
		MainActivity m = Avvio.SchermataPrincipale();
		DBLocale dbl = new DBLocale();
		// The second value is the reason stored; RitornaInvalidi gives the rows as "path^reason".
		dbl.AggiungeFileNonValido(m, rotta.getPath(), "Non valido");
		dbl.AggiungeFileNonValido(m, vuota.getPath(), "0");
		dbl.AggiungeFileNonValido(m, muta.getPath(), "0");
		Clicca(m, R.id.imgInvalidi);
		Activity inv = Avvio.Prossima(m);
		assertEquals("Invalids", Testo(inv, R.id.txtTitoloNValidi));
		assertEquals("Rows: 3", Testo(inv, R.id.txtQuanteRighe));

		TocaRiga(inv, R.id.lstInvalidi, 0);
		assertEquals(rotta.getPath(), Testo(inv, R.id.txtMp31));
		assertEquals("Bytes: 5", Testo(inv, R.id.txtDime1));
		assertEquals(View.VISIBLE, inv.findViewById(R.id.layImmagini).getVisibility());

		// With Images unticked, the first row shown is the MP3, and Delete removes that file.
		Clicca(inv, R.id.chkImmagini);
		assertEquals("Rows: 2", Testo(inv, R.id.txtQuanteRighe));
		TocaRiga(inv, R.id.lstInvalidi, 0);
		assertEquals(vuota.getPath(), Testo(inv, R.id.txtMp31));
		assertEquals(View.VISIBLE, inv.findViewById(R.id.imgSuona1).getVisibility());
		Clicca(inv, R.id.imgElimina1);
		Prove.Conferma();
		// Only the file of the row touched is deleted; rotta.jpg was hidden by the filter and
		// stays.
		assertFalse(vuota.exists());
		assertTrue(rotta.exists());
		assertEquals(Arrays.asList(rotta.getPath() + "^Non valido", muta.getPath() + "^0"), dbl.RitornaInvalidi(inv));

		// Forget keeps the file.
		TocaRiga(inv, R.id.lstInvalidi, 0);
		assertEquals(muta.getPath(), Testo(inv, R.id.txtMp31));
		Clicca(inv, R.id.imgEliminaRiga);
		assertTrue(muta.exists());
		assertEquals(Arrays.asList(rotta.getPath() + "^Non valido"), dbl.RitornaInvalidi(inv));
		// With images hidden and both audio rows gone, no row is left.
		assertEquals("Rows: 0", Testo(inv, R.id.txtQuanteRighe));

		// The preview opens the file of the row in the viewer.
		Clicca(inv, R.id.chkImmagini);
		TocaRiga(inv, R.id.lstInvalidi, 0);
		Clicca(inv, R.id.imageView1);
		assertTrue(Avvio.Prossima(inv) instanceof VisualizzaImmagine);
		// The viewer reads its file from this static.
		assertEquals(rotta.getPath(), MainActivity.NomeImmagineVisualizzata);
	}
}
