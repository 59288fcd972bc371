/*
 * Opens the image viewer by touching the second preview on the Same files screen, for a single
 * pair of 40 x 20 images. The tests then check the viewer's information line, rotation, scaling
 * toggle, rename, delete and exit. The Same files screen finishes as the viewer opens, so leaving
 * the viewer lands on the main screen.
 */
package com.drameno.pulipuli;

import static com.drameno.pulipuli.Prove.Clicca;
import static com.drameno.pulipuli.Prove.Testo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

/** The image viewer, opened from a preview on the Same files screen. */
@RunWith(RobolectricTestRunner.class)
public class VisualizzaImmagineTest {
	File primo, secondo;
	Activity vi;

	@Before
	public void ApreLAnteprima() throws Exception {
		primo = Prove.Png("A/foto.png", 40, 20);
		secondo = Prove.Png("B/foto.png", 40, 20);
		MainActivity m = Avvio.SchermataPrincipale();
		new DBLocale().ScriveUguali(m, Arrays.asList(primo.getPath()), Arrays.asList(secondo.getPath()));
		Clicca(m, R.id.imgUguali);
		Activity u = Avvio.Prossima(m);
		Prove.TocaRiga(u, R.id.lstUguali, 0);
		// The second preview shows the file from the first list, so the viewer opens primo.
		Clicca(u, R.id.imageView2);
		vi = Avvio.Prossima(u);
		assertTrue(u.isFinishing());
	}

	@Test
	public void MostraRuotaEAdattaLImmagine() {
		assertEquals("foto.png\n40 x 20 pixel\nBytes: " + primo.length(), Testo(vi, R.id.txtInfoImm));
		ImageView img = (ImageView) vi.findViewById(R.id.imgImmagineVI);
		Drawable d = img.getDrawable();
		assertEquals(40, d.getIntrinsicWidth());
		assertEquals(20, d.getIntrinsicHeight());

		// Each quarter turn swaps the drawable's sides: a right turn gives 20 x 40, then two left
		// turns add up to one net left turn, which is still 20 wide.
		Clicca(vi, R.id.imgRuotaDx);
		assertEquals(20, img.getDrawable().getIntrinsicWidth());
		assertEquals(40, img.getDrawable().getIntrinsicHeight());
		Clicca(vi, R.id.imgRuotaSx);
		Clicca(vi, R.id.imgRuotaSx);
		assertEquals(20, img.getDrawable().getIntrinsicWidth());

		// The fit button toggles between CENTER and FIT_CENTER, starting with CENTER.
		Clicca(vi, R.id.imgAdatta);
		assertEquals(ImageView.ScaleType.CENTER, img.getScaleType());
		Clicca(vi, R.id.imgAdatta);
		assertEquals(ImageView.ScaleType.FIT_CENTER, img.getScaleType());

		Clicca(vi, R.id.imgUscitaVI);
		assertTrue(Avvio.Prossima(vi) instanceof MainActivity);
	}

	@Test
	public void RinominaEdEliminaIlFile() {
		Clicca(vi, R.id.imgRinominaVI);
		assertEquals("New name of the file", Prove.Messaggio());
		// The renamed file stays in its original folder, and the information line follows the new
		// name.
		Prove.Risponde("nuova.png", DialogInterface.BUTTON_POSITIVE);
		File nuova = new File(primo.getParent(), "nuova.png");
		assertFalse(primo.exists());
		assertTrue(nuova.exists());
		assertTrue(Testo(vi, R.id.txtInfoImm).startsWith("nuova.png\n40 x 20 pixel"));

		Clicca(vi, R.id.imgEliminaVI);
		assertEquals("Do you want to delete the selected file?", Prove.Messaggio());
		// Answering No keeps the file; only the second request, once confirmed, deletes it, and
		// the other file of the pair is left in place.
		Prove.Risponde(null, DialogInterface.BUTTON_NEGATIVE);
		assertTrue(nuova.exists());
		Clicca(vi, R.id.imgEliminaVI);
		Prove.Conferma();
		assertFalse(nuova.exists());
		assertTrue(secondo.exists());
		assertTrue(Avvio.Prossima(vi) instanceof MainActivity);
	}
}
